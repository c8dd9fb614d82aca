/*
 * TextView whose three constructors each call applyBoldFont after the superclass constructor, so
 * what that method applies takes effect whether the view is created in code or inflated from XML
 * with or without a default style.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontBoldTextView extends TextView {
    public FontBoldTextView(Context context) {
        super(context);
        applyBoldFont();
    }

    public FontBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldFont();
    }

    public FontBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBoldFont();
    }

    private void applyBoldFont() {
    }
}
