/*
 * A HorizontalScrollView whose scrolling can be switched off with setStoped. While stoped is
 * false, every dispatched touch asks the parent not to intercept, so this view keeps the gesture.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 能够停止滚动的HorizontalScrollView
 */
public class HorizontalScrollViewCanStop extends HorizontalScrollView {


    public HorizontalScrollViewCanStop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalScrollViewCanStop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewCanStop(Context context) {
        super(context);
    }
    private boolean stoped=false;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(!stoped) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When stoped is true, returning false makes the view ignore the gesture, and the parent
        // may take it.
        if(stoped){
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setStoped(boolean stoped) {
        this.stoped = stoped;
    }
}
