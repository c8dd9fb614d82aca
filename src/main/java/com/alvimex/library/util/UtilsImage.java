/*
 * Image helpers built on Glide, BitmapFactory and Bitmap: load a remote image and size a view to
 * it, decode and scale bitmaps, and write bitmaps to disk. saveBitmapToPath goes through toFile
 * and then compressToFile, which calls prepareFile and ensureDir to clear the target and create
 * its parent before compressing. saveBitmapToCache writes into the folder from UtilsFile.getAppDir
 * instead.
 */
package com.alvimex.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alvimex.library.util.fun.UtilsGlide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p/>
 * Description:图像的处理
 */
public final class UtilsImage {
    private UtilsImage() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // ==============Glide=========================

    /**
     * 加载网络图片，并按屏幕宽度等比调整img_length的尺寸
     */
    public static void loadImage(final Context context, String url, ImageView required_img_view, final View img_length) {
        UtilsGlide.loadImage(context, url, required_img_view, new RequestListener<BitmapDrawable>() {
            @Override
            public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = resource.getBitmap();
                ViewGroup.LayoutParams vl_length = img_length.getLayoutParams();
                int screen_width = UtilsScreen.getScreenWidth();
                // Height keeps the bitmap's aspect ratio at full screen width, in integer math: an
                // 800×600 bitmap on a 1080-wide screen gives 600*1080/800 = 810.
                vl_length.height = bitmap.getHeight() * screen_width / bitmap.getWidth();
                vl_length.width = screen_width;
                // Returning false lets Glide still put the image into required_img_view; the
                // failure callback also returns false, so Glide handles the error itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        });
    }

    private static boolean ensureDir(File directory) {
        // True when the directory already exists as a directory or mkdirs creates it; an existing
        // plain file, or a null directory, gives false.
        return directory != null && (directory.exists() ? directory.isDirectory() : directory.mkdirs());
    }

    /**
     * 转化位图
     */
    public static Bitmap decodeFile(File file) {
        if (file == null) return null;
        // BitmapFactory returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Return bitmap with new size.
     *
     * @param src       The source of bitmap.
     * @param newWidth  The new width.
     * @param newHeight The new height.
     * @param recycle   True to recycle the source of bitmap, false otherwise.
     * @return the bitmap with new size
     */
    public static Bitmap scaleBitmap(Bitmap src,
                                     int newWidth,
                                     int newHeight,
                                     boolean recycle) {
        if (isEmptyBitmap(src)) return null;
        Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
        // createScaledBitmap may hand back src itself when the size is unchanged, so src is
        // recycled only if a different bitmap came back.
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }

    private static boolean isBlank(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保存到缓存文件夹
     *
     * @return 返回图片路径
     */
    public static String saveBitmapToCache(Bitmap croppedImage) {
        String path = UtilsFile.getAppDir();
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdir();
        }
        // The name is the current time in milliseconds plus .jpg, and the returned path joins the
        // folder and that name with "/".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(folder, fileName);

        try {
            // The inner finally closes the stream even if compress or flush throws; any
            // IOException makes the method return null.
            FileOutputStream out = new FileOutputStream(file);
            try {
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return path + "/" + fileName;
    }

    /**
     * 保存位图文件到图片
     */
    public static boolean saveBitmapToPath(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return compressToFile(bitmap, toFile(path), format, false);
    }

    public static boolean compressToFile(Bitmap bitmap,
                                         File file,
                                         Bitmap.CompressFormat format,
                                         boolean recycle) {
        if (isEmptyBitmap(bitmap) || !prepareFile(file)) return false;
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality is 100, and the bitmap is recycled only after compress is done with it. The
            // result is compress's own boolean, or false after an IOException.
            ret = bitmap.compress(format, 100, os);
            if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * 转化位图
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        return scaleBitmap(src, newWidth, newHeight, false);
    }

    /**
     * 转化为文件
     */
    private static File toFile(String filePath) {
        // A null or all-whitespace path gives null, which prepareFile rejects, so saveBitmapToPath
        // returns false.
        return isBlank(filePath) ? null : new File(filePath);
    }

    /**
     * 准备文件
     */
    private static boolean prepareFile(File file) {
        if (file == null) return false;
        // An existing file is deleted first so createNewFile can succeed. A bare name like "a.png"
        // has no parent, so ensureDir(null) fails and false is returned.
        if (file.exists() && !file.delete()) return false;
        if (!ensureDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
