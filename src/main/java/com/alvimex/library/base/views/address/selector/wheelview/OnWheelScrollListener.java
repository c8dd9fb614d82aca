package com.alvimex.library.base.views.address.selector.wheelview;

/**
 * Told when a touch scroll of a {@link WheelView} starts and when the wheel has come to rest on an
 * item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
