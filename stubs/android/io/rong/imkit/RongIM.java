/*
 * Stand-in for io.rong.imkit.RongIM (RongCloud IMKit, not served; an IM service can't be had):
 * keeps the session token and the user infos in memory, and starts a chat as a conversation
 * intent that names the target and the title.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
     * rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=.., always started; without a
     * conversation screen to take it (there is none here) the start goes nowhere.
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
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no conversation screen installed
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
