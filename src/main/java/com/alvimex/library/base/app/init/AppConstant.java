package com.alvimex.library.base.app.init;

/**
 * Values the app hands to the library when it starts (see the app's Application class).
 */
public class AppConstant {

    /**
     * The server's address without a trailing "/"; pages and the API are appended to it.
     */
    public static String baseUrl = "";

    /**
     * The app's folder under the external storage, written with its leading and trailing "/".
     */
    public static String appName = "/";
}
