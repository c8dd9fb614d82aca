package com.alvimex.library.util;

import android.app.Application;
import android.content.Context;

import com.alvimex.library.base.app.needextends.SuperAppInstance;

/**
 * Gives the library's helpers the application, which SuperAppInstance keeps from the moment the
 * app's Application starts.
 */
public final class Utils {

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The running application.
     */
    public static Application getApp() {
        return SuperAppInstance.application;
    }

    /**
     * The application as a Context, for resources and system services that outlive any activity.
     */
    public static Context getContext() {
        return SuperAppInstance.application;
    }
}
