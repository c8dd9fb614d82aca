package com.alvimex.library.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions asked for when a screen opens (Android 6.0+; granted at install below it).
 * Only the permissions not yet granted are requested, through ActivityCompat, so the answers
 * reach the activity's onRequestPermissionsResult with the request codes below.
 */
public final class UtilsPermission {

    /**
     * Storage: downloading the update APK, saving and sharing product images.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Camera: scanning codes and taking photos. The app works without it.
     */
    private static final String[] OPTIONAL = {
            Manifest.permission.CAMERA
    };

    private static final int REQUEST_STARTUP = 1001;
    private static final int REQUEST_OPTIONAL = 1002;
    private static final int REQUEST_SCREEN = 1003;

    private UtilsPermission() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * At app start: requests the storage permissions that are missing.
     */
    public static void requestStartupPermissions(Activity activity) {
        request(activity, STORAGE, REQUEST_STARTUP);
    }

    /**
     * Requests the optional permissions that are missing, except those the user has already
     * refused once (they are not asked again at every start). Skipped while storage is still
     * missing: the startup request is then on screen, and Android handles one request at a time.
     */
    public static void checkOptionalPermissions(Activity activity) {
        if (!missing(activity, STORAGE).isEmpty()) {
            return;
        }
        List<String> toAsk = new ArrayList<>();
        for (String permission : missing(activity, OPTIONAL)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                toAsk.add(permission);
            }
        }
        if (!toAsk.isEmpty()) {
            ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), REQUEST_OPTIONAL);
        }
    }

    /**
     * For the product screens, which save and share images: requests the missing storage
     * permissions.
     */
    public static void requestPermissions(Activity activity) {
        request(activity, STORAGE, REQUEST_SCREEN);
    }

    private static void request(Activity activity, String[] permissions, int requestCode) {
        List<String> toAsk = missing(activity, permissions);
        if (!toAsk.isEmpty()) {
            ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), requestCode);
        }
    }

    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }
}
