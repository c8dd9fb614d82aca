package com.alvimex.library.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context. Every name below shows the same plain toast; they may
 * be called from any thread, the toast is always shown from the main thread.
 */
public final class UtilsToast {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UtilsToast() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void show(String text) {
        showText(text);
    }

    public static void showShort(String text) {
        showText(text);
    }

    public static void showToast(String text) {
        showText(text);
    }

    public static void showMessage(String text) {
        showText(text);
    }

    public static void showError(String text) {
        showText(text);
    }

    public static void showSuccess(String text) {
        showText(text);
    }

    public static void showWarning(String text) {
        showText(text);
    }

    public static void showTip(String text) {
        showText(text);
    }

    /**
     * Shows the text for Toast.LENGTH_SHORT; off the main thread the toast is posted to it.
     */
    public static void showText(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
