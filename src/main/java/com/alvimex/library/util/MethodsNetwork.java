package com.alvimex.library.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network connection, kept up to date for views that act only when online.
 */
public final class MethodsNetwork {

    private static final int NONE = 0;
    private static final int MOBILE = 1;
    private static final int WIFI = 2;

    /**
     * 0 when offline, 1 on a mobile (or other non-Wi-Fi) connection, 2 on Wi-Fi: any value of 1 or
     * more means connected. Read when the class is first used, then updated on every connectivity
     * broadcast (ACCESS_NETWORK_STATE is needed).
     */
    public static int networkState;

    static {
        Context app = Utils.getApp();
        networkState = readState(app);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                networkState = readState(context);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private MethodsNetwork() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static int readState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
