/*
 * LinearLayout that adds no behaviour and only carries the ForceScrollListener marker, so other
 * code can recognise it by type.
 */
package com.alvimex.library.base.views.scrollViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyScrollLinearLayout extends LinearLayout implements ForceScrollListener {
    public MyScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
