/*
 * Copies plain text to the system clipboard through the application context held in
 * SuperAppInstance.
 */
package com.alvimex.library.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alvimex.library.base.app.needextends.SuperAppInstance;

/**
 * 剪切板操作工具类
 */

public final class UtilsClipboard {

    private UtilsClipboard() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void copyText(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) SuperAppInstance.application.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the label "text" and replaces whatever clip was primary before.
        ClipData clipData = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clipData);
    }

}
