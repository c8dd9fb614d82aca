package com.alvimex.library.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar drawn over the top of the content: setStatusBarColor lets the layout run up behind a
 * status bar of the given colour, and fitStatusBar moves a view's content back below it.
 */
public final class UtilsBar {

    /**
     * Tag of the view that paints the status bar colour below Android 5.0, where the window cannot
     * colour the bar itself. Added to the decor view by setStatusBarColor.
     */
    static final String FAKE_STATUS_BAR_TAG = "UtilsBar.fakeStatusBar";

    private UtilsBar() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Colours the status bar (the colour may be translucent) and lays the content out from the top
     * of the screen, behind the bar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
        } else {
            // Android 4.4: a translucent bar over the content, coloured by a view of its height.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) decorView;
            View fakeBar = decor.findViewWithTag(FAKE_STATUS_BAR_TAG);
            if (fakeBar == null) {
                fakeBar = new View(activity);
                fakeBar.setTag(FAKE_STATUS_BAR_TAG);
                decor.addView(fakeBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity.getResources()), Gravity.TOP));
            }
            fakeBar.setBackgroundColor(color);
            fakeBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the status bar height to the view's top padding, so that its content starts below the
     * bar while its background still fills the area behind it.
     */
    public static void fitStatusBar(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getResources()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
