/*
 * Button that refuses clicks for delayTime milliseconds after each click. performClick clears
 * clickability, posts a task that restores it after the delay, then runs the normal click
 * handling.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.alvimex.library.util.UtilsLog;

/**
 * 点击后在一段时间内不可再次点击的按钮
 */
public class DelayedClickButton extends AppCompatButton {
    /**
     * Delay in milliseconds, 500 by default; a new value from setTime applies to later clicks.
     */
    private int delayTime = 500;

    public DelayedClickButton(Context context) {
        super(context);
    }

    public DelayedClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayedClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTime() {
        return delayTime;
    }

    public void setTime(int delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public boolean performClick() {
        // While the view is not clickable, its touch handling does not turn taps into clicks, so
        // repeats during the delay are dropped.
        setClickable(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setClickable(true);
                } catch (Exception e) {
                    UtilsLog.error("连续点击按钮触发异常");
                }
            }
        }, delayTime);
        return super.performClick();
    }
}
