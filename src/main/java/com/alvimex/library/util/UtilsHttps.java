/*
 * Starts a download by handing the URL, target path, force-delete flag and callback straight to
 * DownloadManager.download.
 */
package com.alvimex.library.util;

import com.alvimex.library.util.fun.download.DownloadCallback;
import com.alvimex.library.util.fun.download.DownloadManager;

public class UtilsHttps {

    public static void download(String url, String filePath, boolean forceDelete, DownloadCallback callback) {
        DownloadManager.download(url, filePath, forceDelete,callback);
    }
}
