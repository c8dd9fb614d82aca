package com.alvimex.library.base.views.address.selector.wheelview;

/**
 * Told whenever the current item of a {@link WheelView} changes, by a scroll or by
 * {@link WheelView#setCurrentItem(int)}.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose current item changed
     * @param oldValue the previous current item
     * @param newValue the new current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
