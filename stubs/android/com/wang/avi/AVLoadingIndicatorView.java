/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView, not served for the
 * support library): a spinning indeterminate ring with the members the project calls.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

/**
 * Extends ProgressBar and spins the platform's indeterminate ring, unlike the library's class,
 * which extends View and draws a chosen indicator.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        clearAnimation();
        setVisibility(View.GONE);
    }

    public void smoothToShow() {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(200);
        startAnimation(fade);
        show();
    }

    public void smoothToHide() {
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(200);
        startAnimation(fade);
        setVisibility(View.GONE);
    }
}
