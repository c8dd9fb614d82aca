package com.alvimex.library.util.fun;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.Random;

/**
 * 阿里云OSS文件上传
 * <p>
 * A subclass supplies the account (endpoint, bucket, credentials) and the folder the objects
 * go to. Each uploaded file becomes a new object and the listener gets its public URL. The
 * listener is always called on the main thread.
 */
public class OssService {

    private static final Random RANDOM = new Random();

    private final OSS oss;
    private final String bucketName;
    private final String folder;
    private final UploadImageListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param endpoint        OSS endpoint, e.g. "http://oss-cn-hangzhou.aliyuncs.com"
     * @param folder          prefix put before each object name as it is, e.g. "images/" ("" for
     *                        the bucket's root)
     * @param listener        told of each upload's result
     */
    protected OssService(Context context, String endpoint, String bucketName,
                         OSSCredentialProvider credentialProvider, String folder, UploadImageListener listener) {
        this.oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider);
        this.bucketName = bucketName;
        this.folder = folder;
        this.listener = listener;
    }

    /**
     * Uploads a local file in the background. The object is named folder + time + random number +
     * the file's extension, so uploads never overwrite each other.
     *
     * @param localPath path of the file on this device
     * @param tag       handed back unchanged to {@link UploadImageListener#onUploadSuccess}
     */
    public void uploadFile(String localPath, final int tag) {
        String fileName = new File(localPath).getName();
        int dot = fileName.lastIndexOf('.');
        String extension = dot >= 0 ? fileName.substring(dot) : "";
        final String objectKey = folder + System.currentTimeMillis() + RANDOM.nextInt(10000) + extension;

        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, localPath);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final String url = oss.presignPublicObjectURL(bucketName, objectKey);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadSuccess(url, tag);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  final ServiceException serviceException) {
                // serviceException is null when the request failed on this side (no network,
                // unreadable file); only then is clientException set.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadFailure(serviceException);
                    }
                });
            }
        });
    }

    /**
     * 上传结果
     */
    public interface UploadImageListener {

        /**
         * @param url public URL of the uploaded object
         * @param tag the tag given to {@link OssService#uploadFile}
         */
        void onUploadSuccess(String url, int tag);

        /**
         * @param e the server's error, or null when the upload failed before reaching the server
         */
        void onUploadFailure(ServiceException e);
    }
}
