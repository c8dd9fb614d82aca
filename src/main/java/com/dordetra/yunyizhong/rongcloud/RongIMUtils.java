package com.dordetra.yunyizhong.rongcloud;

import android.net.Uri;

import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import io.rong.imkit.RongIM;

/**
 * The app's use of RongCloud IM: connect with the token the login gave, and keep the names and
 * pictures of the people the user chats with.
 */
public class RongIMUtils {

    public static void init() {
        RongIM.connect(UtilsSPLogin.getRongcloudToken());
    }

    public static void refreshUserInfo(String userId, String name, Uri portrait) {
        RongIM.getInstance().refreshUserInfoCache(new RongIM.UserInfo(userId, name, portrait));
    }
}
