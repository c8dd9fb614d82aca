/*
 * TextView that adds no behaviour and only carries the ForceScrollListener marker, so other code
 * can recognise it by type.
 */
package com.alvimex.library.base.views.scrollViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyScrollTextView extends TextView implements ForceScrollListener {
    public MyScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
