/*
 * Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector, not served for the support
 * library): instead of its own gallery, camera and crop screens it starts the system image picker
 * or camera for a result, and turns the answer into local file paths.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Sub-folder of the cache dirs for camera pictures and copies of picked ones. */
    static final String CACHE_FOLDER = "picture_selector";

    // The last request started by forResult; obtainMultipleResult has no Context of its own.
    private static Context sContext;
    private static File sCameraFile;
    private static boolean sSingle = true;
    private static boolean sCompress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Picks from the system gallery.
     *
     * @param mimeType PictureMimeType.ofImage(), the only kind offered
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /**
     * Takes a picture with the system camera.
     *
     * @param mimeType PictureMimeType.ofImage(), the only kind offered
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** Kept by PictureSelectionModel.forResult for the answer that comes back. */
    static void remember(Context context, File cameraFile, boolean single, boolean compress) {
        sContext = context.getApplicationContext();
        sCameraFile = cameraFile;
        sSingle = single;
        sCompress = compress;
    }

    /**
     * The pictures of a result to the last forResult: the camera's file (or the small picture it
     * returned, saved there), or the picked items (content:// items are copied into the app's
     * cache so each has a file path). Empty when the user cancelled. With compress on, the
     * compress path is the same file.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (sCameraFile != null) {
            if (sCameraFile.length() == 0 && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                // The camera had no output uri and answered with its small picture.
                saveBitmap((Bitmap) data.getExtras().get("data"), sCameraFile);
            }
            if (sCameraFile.length() > 0) {
                paths.add(sCameraFile.getAbsolutePath());
            }
        } else if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                String path = localPath(uri);
                if (path != null) {
                    paths.add(path);
                    if (sSingle) {
                        break;
                    }
                }
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            result.add(new LocalMedia(path, sCompress ? path : null));
        }
        return result;
    }

    private static void saveBitmap(Bitmap bitmap, File file) {
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The file behind a file:// uri, or a cache copy of a content:// one; null if unreadable. */
    private static String localPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (sContext == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = sContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(sContext.getCacheDir(), CACHE_FOLDER);
        dir.mkdirs();
        File copy = new File(dir, "PICK_" + System.nanoTime() + (extension != null ? "." + extension : ""));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            copy.delete();
            return null;
        }
        return copy.getAbsolutePath();
    }
}
