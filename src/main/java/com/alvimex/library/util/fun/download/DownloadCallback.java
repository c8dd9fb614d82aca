package com.alvimex.library.util.fun.download;

/**
 * 下载回调，在下载线程上调用
 */
public interface DownloadCallback {

    /**
     * @param success true when the file is saved
     * @param message the saved file's path on success, otherwise the reason of the failure
     */
    void onComplete(boolean success, String message);

    /**
     * @param total size of the file in bytes, -1 when the server does not tell it
     * @param done  bytes written so far
     */
    void onProgress(int total, int done);
}
