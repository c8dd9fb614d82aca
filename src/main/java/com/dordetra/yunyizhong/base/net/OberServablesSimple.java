/*
 * Talks to WeChat's OAuth API for the login. getWxAccessToken swaps an authorization code for a
 * token, and getWxUserInfo then uses that token and the openid to fetch the profile. One lazily
 * built instance holds the Retrofit client, a Gson and a main-thread Handler. Each request is
 * enqueued, and BodyCallback reads its raw body. The body is parsed and checked for a key field,
 * and only then posted to the caller's callback.
 */
package com.dordetra.yunyizhong.base.net;

import android.os.Handler;
import android.os.Looper;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.WxPersonalMessage;
import com.dordetra.yunyizhong.base.model.WxToken;
import com.alvimex.library.base.app.needextends.SuperAppInstance;
import com.dordetra.yunyizhong.wxapi.WXEntryActivity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * WeChat's OAuth API (RxApiSimple) for the WeChat login: the access token for an authorization
 * code, then the user's profile. Answers are parsed with Gson and handed to the callbacks on the
 * main thread; a failed request or an error answer reaches no callback.
 */
public class OberServablesSimple {

    private static OberServablesSimple instance;

    private final RxApiSimple api;
    private final Gson gson = new Gson();
    /**
     * Posting through this Handler runs the callbacks on the main thread, whatever thread onBody
     * ran on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OberServablesSimple() {
        // No converter factory is added, so the interface returns a raw ResponseBody and Gson
        // parses it by hand. The base url gets a trailing "/" because Retrofit requires base urls
        // to end with one.
        api = new Retrofit.Builder()
                .baseUrl(SuperAppInstance.application.getString(R.string.wx_api_url) + "/")
                .build()
                .create(RxApiSimple.class);
    }

    /**
     * synchronized keeps two threads from building two instances. The first call needs
     * SuperAppInstance.application already set, because the constructor reads the base url from
     * its resources.
     */
    public static synchronized OberServablesSimple getInstance() {
        if (instance == null) {
            instance = new OberServablesSimple();
        }
        return instance;
    }

    public void getWxAccessToken(String appId, String secret, String code, String grantType,
                                 final WXEntryActivity.OnGetAccessCode callback) {
        api.getWechatAccessToken(appId, secret, code, grantType).enqueue(new BodyCallback() {
            @Override
            void onBody(String body) {
                final WxToken token = gson.fromJson(body, WxToken.class);
                // A body without access_token, such as an error answer, parses to a WxToken with a
                // null token and is dropped. An empty body makes fromJson return null. In both
                // cases the callback never runs.
                if (token != null && token.getAccess_token() != null) {
                    mainHandler.post(() -> callback.onAccessTokenReceived(token));
                }
            }
        });
    }

    public void getWxUserInfo(String accessToken, String openId,
                              final WXEntryActivity.OnGetPersonalMessage callback) {
        // zh_CN is the lang parameter asking for the profile in simplified Chinese.
        api.getWechatUserInfo(accessToken, openId, "zh_CN").enqueue(new BodyCallback() {
            @Override
            void onBody(String body) {
                final WxPersonalMessage message = gson.fromJson(body, WxPersonalMessage.class);
                // The nickname is taken as the sign of a real profile; without it nothing is
                // posted.
                if (message != null && message.getNickname() != null) {
                    mainHandler.post(() -> callback.onPersonalMessageReceived(message));
                }
            }
        });
    }

    /**
     * Reads and closes the raw body of a successful answer.
     */
    private abstract static class BodyCallback implements Callback<ResponseBody> {

        abstract void onBody(String body);

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Retrofit gives a null body() for an answer outside the 2xx range, so error answers
            // stop here.
            ResponseBody body = response.body();
            if (body == null) {
                return;
            }
            try {
                // string() reads the whole body at once. An IOException while reading drops the
                // answer without calling back.
                onBody(body.string());
            } catch (IOException ignored) {
            } finally {
                // Closed in finally so the body is released whether reading succeeds or throws.
                body.close();
            }
        }

        /**
         * A failed request is ignored, so neither callback learns of it.
         */
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    }
}
