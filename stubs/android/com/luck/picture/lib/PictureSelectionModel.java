/*
 * Stand-in for com.luck.picture.lib.PictureSelectionModel (PictureSelector, not served for the
 * support library): the options of one pick or shot, then forResult. Options that only tune the
 * real library's own gallery, preview and crop screens are accepted and have no effect here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;

public class PictureSelectionModel {

    private final Activity activity;
    private final boolean camera;
    private int selectionMode = PictureConfig.SINGLE;
    private boolean compress;
    private String imageFormat = ".jpg";

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** PictureConfig.SINGLE for one picture; any other mode lets the gallery return several. */
    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /** On: each result's compress path is set (to the picture itself; nothing is recompressed). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** The suffix the camera's picture is saved under, e.g. PictureMimeType.PNG. */
    public PictureSelectionModel imageFormat(String suffix) {
        imageFormat = suffix;
        return this;
    }

    /** No effect: the real library's gallery grid. */
    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    /** No effect: nothing is recompressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    /** No effect: the real library's preview screen. */
    public PictureSelectionModel previewImage(boolean enabled) {
        return this;
    }

    /** No effect: the camera tile in the real library's gallery. */
    public PictureSelectionModel isCamera(boolean enabled) {
        return this;
    }

    /** No effect: the real library's crop screen (pictures come back uncropped). */
    public PictureSelectionModel enableCrop(boolean enabled) {
        return this;
    }

    /** No effect: the real library's crop screen. */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    /** No effect: the real library's crop screen. */
    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    /** No effect: the real library's crop screen. */
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    /** No effect: the real library's crop screen. */
    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    /** No effect: the real library's crop screen. */
    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    /** No effect: the real library's gallery. */
    public PictureSelectionModel openClickSound(boolean enabled) {
        return this;
    }

    /** No effect: the real library's preview screen. */
    public PictureSelectionModel previewEggs(boolean enabled) {
        return this;
    }

    /** No effect: nothing is recompressed. */
    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    /** No effect: the real library's crop screen. */
    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    /** No effect: the real library's crop screen. */
    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    /** No effect: the real library's crop screen. */
    public PictureSelectionModel isDragFrame(boolean enabled) {
        return this;
    }

    /**
     * Starts the system camera or image picker; its answer reaches the activity's
     * onActivityResult under requestCode, where PictureSelector.obtainMultipleResult reads it.
     */
    public void forResult(int requestCode) {
        boolean single = selectionMode == PictureConfig.SINGLE;
        if (camera) {
            startCamera(requestCode, single);
        } else {
            PictureSelector.remember(activity, null, single, compress);
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            if (!single) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The camera writes a new file in the app's cache dir, shared through the app's FileProvider
     * when the manifest declares one. Without one the camera gets no output uri (a file uri would
     * be refused from Android 7 on) and returns its small "data" picture, which
     * obtainMultipleResult saves to that file.
     */
    private void startCamera(int requestCode, boolean single) {
        File dir = new File(activity.getCacheDir(), PictureSelector.CACHE_FOLDER);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + imageFormat);
        PictureSelector.remember(activity, file, single, compress);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String authority = fileProviderAuthority();
        if (authority != null) {
            Uri output = FileProvider.getUriForFile(activity, authority, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            int grant = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            intent.addFlags(grant);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Before 5.0 the flags do not reach EXTRA_OUTPUT: grant each camera app directly.
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    activity.grantUriPermission(info.activityInfo.packageName, output, grant);
                }
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The authority of a FileProvider in the app's manifest, or null when there is none. */
    private String fileProviderAuthority() {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (FileProvider.class.getName().equals(provider.name)) {
                        return provider.authority.split(";")[0];
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always there.
        }
        return null;
    }
}
