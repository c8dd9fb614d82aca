package com.dordetra.yunyizhong.base.model;

/**
 * WeChat answer of /sns/oauth2/access_token. Not a server envelope, so it has no code or msg.
 */
public class WxToken {

    private String access_token;
    private String openid;
    private String refresh_token;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUnionid() {
        return unionid;
    }
}
