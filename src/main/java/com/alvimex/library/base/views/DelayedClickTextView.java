/*
 * Text view that refuses clicks for delayTime milliseconds after each click. performClick clears
 * clickability and posts a task that restores it after the delay, then runs the normal click
 * handling.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alvimex.library.util.UtilsLog;

/**
 * 点击后在一段时间内不可再次点击的文本控件
 */
public class DelayedClickTextView extends AppCompatTextView {
    /**
     * Delay in milliseconds; each constructor sets it to 600, and setTime can replace it for later
     * clicks.
     */
    private long delayTime;

    public DelayedClickTextView(Context context) {
        super(context);
        setTime(600L);
    }

    public DelayedClickTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTime(600L);
    }

    public DelayedClickTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTime(600L);
    }

    public void setTime(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public boolean performClick() {
        // Taps on a non-clickable view are not turned into clicks, so repeats within the delay are
        // ignored.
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
