/*
 * Retrofit calls for an OAuth2 code exchange and a user-info lookup. Both return a raw
 * ResponseBody through a plain Call, so the caller parses the reply and must close each body.
 */
package com.dordetra.yunyizhong.base.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RxApiSimple {
	@GET("/sns/oauth2/access_token")
	Call<ResponseBody> getWechatAccessToken(@Query("appid") String appId, @Query("secret")
	        String secret, @Query("code") String code, @Query("grant_type") String grantType);

	@GET("/sns/userinfo")
	Call<ResponseBody> getWechatUserInfo(@Query("access_token") String token, @Query("openid")
	        String openId, @Query("lang") String language);
}
