package com.dordetra.yunyizhong.base.net;

import android.content.Context;

import com.alvimex.library.util.fun.OssService;
import com.dordetra.yunyizhong.R;

/**
 * Uploads the app's pictures (avatars, ID photos, evaluations, posts) to the app's OSS bucket.
 */
public class MyOssService extends OssService {

    public MyOssService(Context context, UploadImageListener listener) {
        super(context,
                context.getString(R.string.oss_endpoint),
                context.getString(R.string.oss_bucket),
                context.getString(R.string.oss_access_key_id),
                context.getString(R.string.oss_access_key_secret),
                context.getString(R.string.oss_folder),
                listener);
    }
}
