package com.alvimex.library.util;

import android.util.Log;

/**
 * Logcat output of the library and the app, under one tag.
 */
public final class UtilsLog {

    private static final String TAG = "alvimex";

    private UtilsLog() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
