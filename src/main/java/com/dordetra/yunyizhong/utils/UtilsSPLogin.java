/*
 * Static accessors for the "yunyizhong" preference store, which holds login profile, search text
 * and startup-page values. Each getter reads one key, clearLoginInfo removes the login and profile
 * keys together, and putValue writes any supported value type under a key.
 */
package com.dordetra.yunyizhong.utils;

import com.alvimex.library.util.UtilsSP;

import java.util.Set;

public class UtilsSPLogin {

    /**
     * A single shared store, opened when the class loads, through which every method here reads or
     * writes.
     */
    private final static UtilsSP prefs = UtilsSP.getInstance("yunyizhong");

    public static void clearSearchText(){
        prefs.remove("SearchText");
    }
    /**
     * Removes fourteen keys. "unionid", "SearchText", "search_text" and the startup-page keys are
     * not in the list, so they survive this call.
     */
    public static void clearLoginInfo() {
        prefs.remove("user_id");
        prefs.remove("user_token");
        prefs.remove("nickname");
        prefs.remove("sex");
        prefs.remove("headimgurl");
        prefs.remove("privilege");
        prefs.remove("province");
        prefs.remove("city");
        prefs.remove("country");
        prefs.remove("rongcloud_token");
        prefs.remove("user_nickname");
        prefs.remove("user_logo");
        prefs.remove("user_level");
        prefs.remove("pid");
    }

    /**
     * "SearchText" and "search_text" are separate keys: getSearchText and clearSearchText use the
     * first, and getSearchKeyword reads the second.
     */
    public static String getSearchText() {return prefs.getString("SearchText");}
    public static String getStartupImage() {return prefs.getString("IMAGE_QIDONGYE");}

    /**
     * 用户等级为 0 时为游客
     */
    public static boolean isGuest(){
        // Only the exact level "0" counts as a guest. A missing level is handled without error by
        // "0".equals and, like any other value, counts as not a guest.
        if ("0".equals(getUserLevel())){
            return true;
        }
        return false;
    }

    public static String getStartupLink() {return prefs.getString("LINK_QIDONGYE");}
    public static String getPid() {return prefs.getString("pid");}
    public static String getRongcloudToken() {return prefs.getString("rongcloud_token");}
    public static String getSearchKeyword() {return prefs.getString("search_text");}
    public static String getUserId() {return prefs.getString("user_id");}
    public static String getUserToken() {return prefs.getString("user_token");}

    /** 用户等级 */
    public static String getUserLevel() {return prefs.getString("user_level");}

    public static String getUserLogo() {return prefs.getString("user_logo");}
    public static String getUserNickname() {return prefs.getString("user_nickname");}

    public static String getHeadImgUrl() {return prefs.getString("headimgurl");}
    public static String getNickname() {return prefs.getString("nickname");}
    public static String getSex() {return prefs.getString("sex");}
    public static String getUnionId() {return prefs.getString("unionid");}

    /**
     * 按值的类型保存
     */
    public static void putValue(String key, Object value){
        // Dispatches on the runtime type to the matching typed put. Values of any other type,
        // including Boolean and null, are not stored. The Set cast is unchecked, so its elements
        // must be Strings.
        if (value instanceof String){
            prefs.put(key, (String) value);
        }else if (value instanceof Integer){
            prefs.put(key, (int) value);
        }else if (value instanceof Long){
            prefs.put(key, (long) value);
        }else if (value instanceof Float){
            prefs.put(key, (float) value);
        }else if (value instanceof Set<?>){
            prefs.put(key, (Set<String>) value);//仅支持String
        }
    }
}
