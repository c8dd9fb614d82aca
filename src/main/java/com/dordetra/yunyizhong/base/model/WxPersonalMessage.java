package com.dordetra.yunyizhong.base.model;

/**
 * WeChat answer of /sns/userinfo. Not a server envelope, so it has no code or msg.
 */
public class WxPersonalMessage {

    private String city;
    private String country;
    private String headimgurl;
    private String nickname;
    private String province;
    /**
     * 1 male, 2 female, 0 unknown.
     */
    private int sex;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public int getSex() {
        return sex;
    }
}
