package com.dordetra.yunyizhong.base.net;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alvimex.library.util.fun.OssService;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

/**
 * Uploads the app's pictures (avatars, ID photos, evaluations, posts) to the app's OSS bucket.
 * The app holds no key: the server hands the signed-in user short-lived credentials at oss_sts_url.
 */
public class MyOssService extends OssService {

    public MyOssService(Context context, UploadImageListener listener) {
        super(context,
                context.getString(R.string.oss_endpoint),
                context.getString(R.string.oss_bucket),
                new OSSAuthCredentialsProvider(context.getString(R.string.oss_sts_url) + "?user_id="
                        + UtilsSPLogin.getUserId() + "&user_token=" + UtilsSPLogin.getUserToken()),
                context.getString(R.string.oss_folder),
                listener);
    }
}
