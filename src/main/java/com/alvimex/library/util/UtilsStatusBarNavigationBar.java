package com.alvimex.library.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar styles of the app's screens.
 *
 * - default (most tabs of the main screen): a white bar with dark icons above the content;
 * - alternate (the "mine" tab): a transparent bar with light icons, the content's top (its header)
 *   running up behind it;
 * - product details: like alternate, with a light dark scrim so the icons stay readable over the
 *   product photo;
 * - bonus screen: like alternate, the screen's root padded so only its background goes behind the
 *   bar.
 * Dark icons exist from Android 6.0 and a coloured bar from 5.0; below those the closest the system
 * allows is used (see each method).
 */
public final class UtilsStatusBarNavigationBar {

    /**
     * Black at 20% over the product photo.
     */
    private static final int PHOTO_SCRIM = Color.argb(0x33, 0, 0, 0);

    private UtilsStatusBarNavigationBar() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * White bar with dark icons, content laid out below it. Android 5.x keeps the theme's status bar
     * colour instead (its icons are always light), Android 4.4 the system's black bar.
     */
    public static void applyDefaultStyle(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = decorView.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.setStatusBarColor(Color.WHITE);
            } else {
                window.setStatusBarColor(getThemeStatusBarColor(activity));
            }
            decorView.setSystemUiVisibility(flags);
        } else {
            // Android 4.4: hide the colour view UtilsBar may have put over the content's top.
            View fakeBar = decorView.findViewWithTag(UtilsBar.FAKE_STATUS_BAR_TAG);
            if (fakeBar != null) {
                fakeBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Transparent bar with light icons over the content (Android 4.4: the system's translucent
     * bar).
     */
    public static void applyAlternateStyle(Activity activity) {
        UtilsBar.setStatusBarColor(activity, Color.TRANSPARENT);
        useLightIcons(activity);
    }

    /**
     * Product details: the photo runs up behind the bar, under a light dark scrim, with light icons.
     */
    public static void initStatusBar(Activity activity) {
        UtilsBar.setStatusBarColor(activity, PHOTO_SCRIM);
        useLightIcons(activity);
    }

    /**
     * The VIP product details screen, laid out like the other one: see {@link #initStatusBar}.
     */
    public static void setStatusBarStyle(Activity activity) {
        initStatusBar(activity);
    }

    /**
     * Alternate style, with the activity's root view padded by the status bar height: its
     * background fills the area behind the bar and its content starts below it. Call it once,
     * after setContentView.
     */
    public static void setupStatusBar(Activity activity) {
        applyAlternateStyle(activity);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        UtilsBar.fitStatusBar(content.getChildAt(0));
    }

    private static void useLightIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static int getThemeStatusBarColor(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        int color = a.getColor(0, Color.BLACK);
        a.recycle();
        return color;
    }
}
