/*
 * TextView whose three constructors each call applyLightFont after the superclass constructor, so
 * what that method applies takes effect whether the view is created in code or inflated from XML
 * with or without a default style.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontLightTextView extends TextView {
    public FontLightTextView(Context context) {
        super(context);
        applyLightFont();
    }

    public FontLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLightFont();
    }

    public FontLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLightFont();
    }

    private void applyLightFont() {
    }
}
