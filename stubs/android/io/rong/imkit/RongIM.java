/*
 * Stand-in for io.rong.imkit.RongIM (RongCloud IMKit, not served; an IM service can't be had):
 * keeps the session token and the user infos in memory, and starts a chat as a conversation
 * intent that names the target and the title.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private String token;
    private final Map<String, UserInfo> userInfos = new HashMap<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Signs in with the token the app's server issued (null or empty signs out). */
    public static void connect(String token) {
        INSTANCE.token = token;
    }

    /** Whether connect was given a token. */
    public boolean isConnected() {
        return token != null && !token.isEmpty();
    }

    /** Stores (or replaces) what a chat shows for a user: name and portrait. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (userInfos) {
            userInfos.put(userInfo.getUserId(), userInfo);
        }
    }

    /** The info last stored for userId, or null. */
    public UserInfo getUserInfo(String userId) {
        synchronized (userInfos) {
            return userInfos.get(userId);
        }
    }

    /**
     * Opens the private conversation with targetId: an ACTION_VIEW intent on
     * rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=.., started when an activity
     * of the app resolves it (nothing happens otherwise).
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = new Uri.Builder()
                .scheme("rong")
                .authority(context.getPackageName())
                .appendPath("conversation")
                .appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** A user as a chat shows them. */
    public static class UserInfo {

        private final String userId;
        private final String name;
        private final Uri portraitUri;

        public UserInfo(String userId, String name, Uri portraitUri) {
            this.userId = userId;
            this.name = name;
            this.portraitUri = portraitUri;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public Uri getPortraitUri() {
            return portraitUri;
        }
    }
}
