package com.alvimex.library.util.fun.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载
 * <p>
 * The body is written to "filePath.tmp" and renamed to filePath once complete, so a file found at
 * filePath is always a finished download.
 */
public final class DownloadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DownloadManager() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Downloads url to filePath on OkHttp's background thread; the callback is called there.
     *
     * @param forceDelete true: an existing file is deleted and downloaded again; false: an existing
     *                    file counts as done and is reported at once, without a request
     */
    public static void download(String url, final String filePath, boolean forceDelete, final DownloadCallback callback) {
        final File file = new File(filePath);
        if (file.exists()) {
            if (!forceDelete) {
                callback.onComplete(true, filePath);
                return;
            }
            file.delete();
        }

        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onComplete(false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onComplete(false, "HTTP " + response.code() + " " + response.message());
                        return;
                    }
                    save(body, file, callback);
                    callback.onComplete(true, filePath);
                } catch (IOException e) {
                    callback.onComplete(false, e.toString());
                }
            }
        });
    }

    private static void save(ResponseBody body, File file, DownloadCallback callback) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        int total = (int) body.contentLength();
        int done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                callback.onProgress(total, done);
            }
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot rename " + tmp + " to " + file);
        }
    }
}
