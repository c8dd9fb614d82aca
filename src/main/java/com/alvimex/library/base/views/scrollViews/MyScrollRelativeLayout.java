/*
 * RelativeLayout that adds no behaviour and only carries the ForceScrollListener marker, so other
 * code can recognise it by type.
 */
package com.alvimex.library.base.views.scrollViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyScrollRelativeLayout extends RelativeLayout implements ForceScrollListener{

    public MyScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
