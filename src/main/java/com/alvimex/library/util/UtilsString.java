package com.alvimex.library.util;

/**
 * String helpers.
 */
public final class UtilsString {

    private UtilsString() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The string resource, read from the application.
     */
    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
