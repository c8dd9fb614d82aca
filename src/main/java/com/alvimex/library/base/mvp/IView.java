package com.alvimex.library.base.mvp;

/**
 * Marks the view side of a screen's presenter (BaseMVPActivity, BaseMVPFragment).
 */
public interface IView {
}
