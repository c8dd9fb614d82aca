/*
 * File and path helpers. They take the text after the last slash, create directories, and build
 * the app folder. That folder goes under external storage, or under the download cache directory
 * when isSdCardMounted reports no mounted card. getAppDir creates the folder on every call.
 */
package com.alvimex.library.util;

import android.os.Environment;

import com.alvimex.library.base.app.init.AppConstant;

import java.io.File;

/**
 * <pre>
 * desc  : 关于文件工具
 * </pre>
 */
public final class UtilsFile {

    private static String LINE_SEP = System.getProperty("line.separator");

    private UtilsFile() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String url) {
        // Only a slash after the first character triggers the split: "a/b/c.apk" gives "c.apk",
        // while "/c.apk" comes back unchanged.
        if(url.indexOf("/") > 0) {
            String[] ss = url.split("/");

            return ss[ss.length - 1];
        }

        return url;
    }

    /**
     * 创建文件夹
     */
    public static void createDirs(String fileName) {
        File file = new File(fileName);
        if (file.isDirectory() && !file.exists()) {
            file.mkdirs();
        } else if (file.getParentFile() != null) {
            // Creates the whole parent chain, so "x/y/z.txt" creates x/y.
            file.getParentFile().mkdirs();
        }
    }

    /**
     * Return the path of app
     *
     * @return the path of app
     */
    public static String getAppDir() {
        String file;

        if (isSdCardMounted()) {
            // appName is appended directly, with no separator inserted here.
            file = Environment.getExternalStorageDirectory().getPath() + AppConstant.appName;
        } else {
            file = Environment.getDownloadCacheDirectory() + AppConstant.appName ;
        }

        new File(file).mkdirs();

        return file;
    }

    /**
     * 判断SD卡是否挂载
     * @return 是否挂载
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
