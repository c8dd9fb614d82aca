package com.alvimex.library.util;

/**
 * dp to px with the application's display density, rounded to the nearest pixel.
 */
public final class UtilsSize {

    private UtilsSize() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int dp2px(float dp) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
