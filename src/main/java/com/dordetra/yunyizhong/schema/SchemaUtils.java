package com.dordetra.yunyizhong.schema;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.h5.WebViewActivity;

public class SchemaUtils {
    public static void registerSchemeListener() {
        WebViewActivity.setOnPageChangeListener(new WebViewActivity.OnPageChangeListener() {
            @Override
            public boolean handleUrl(Context context, String url) {
                // Only custom-scheme URLs are handled here and return true; any other URL returns
                // false and is left to WebViewActivity.
                if (url.startsWith("yunyizhong://")) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    context.startActivity(intent2);
                    return true;
                }
                return false;
            }
        });
    }

    public static boolean openLink(Context context, String urlEvent, boolean hide) {
        // The "http" prefix also matches "https" links; hide adds HIDE_TITTLE_BAR "1" to the web
        // screen intent.
        if (urlEvent.startsWith("http")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("URL", urlEvent);
            if (hide) {
                intent.putExtra("HIDE_TITTLE_BAR", "1");
            }
            SchemaUtils.registerSchemeListener();
            UtilsActivity.startActivitySafely(intent);
            return true;
        } else if (urlEvent.startsWith("yunyizhong://")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlEvent));
            context.startActivity(intent);
            return true;
        } else {
            // Any other string opens nothing; false tells the caller the link was not handled.
            return false;
        }
    }
}
