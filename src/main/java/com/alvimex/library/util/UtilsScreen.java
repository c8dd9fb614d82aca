package com.alvimex.library.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Size in pixels of the display area the app can use (the display less the system decorations,
 * such as the navigation bar), read from the application's WindowManager.
 */
public final class UtilsScreen {

    private UtilsScreen() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int getScreenWidth() {
        return getScreenSize().x;
    }

    public static int getScreenHeight() {
        return getScreenSize().y;
    }

    private static Point getScreenSize() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }
}
