// Part of the stand-in of the app's server (stubs/backend): the WeChat OAuth paths (a plain sign-in stand-in).
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET /sns/oauth2/access_token trades an authorisation code for a token; the WeChat user follows
 * from the code (the same code is always the same openid and unionid). GET /sns/userinfo answers
 * that user's profile for a token it issued. Errors are WeChat's {"errcode","errmsg"} answers.
 */
final class WeChat {

    static final String PREFIX = "/sns/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Seed.WeChatProfile profile;
    /** Issued access tokens and the user each belongs to. */
    private final Map<String, Grant> grants = new HashMap<>();

    WeChat(Seed.WeChatProfile profile) {
        this.profile = profile;
    }

    private static final class Grant {
        final String openid;
        final String unionid;

        Grant(String openid, String unionid) {
            this.openid = openid;
            this.unionid = unionid;
        }
    }

    int serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = Http.params(ex);
        if ("/sns/oauth2/access_token".equals(path)) {
            return Http.sendJson(ex, 200, accessToken(query));
        }
        if ("/sns/userinfo".equals(path)) {
            return Http.sendJson(ex, 200, userInfo(query, Http.baseUrl(ex)));
        }
        return Http.notFound(ex);
    }

    private Map<String, Object> accessToken(Map<String, String> query) {
        String code = trim(query.get("code"));
        if (code.isEmpty()) {
            return error(40029, "invalid code");
        }
        if (!"authorization_code".equals(query.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        // The openid and unionid come from the code alone, and the appid and secret parameters are
        // never read; WeChat checks both and accepts each code only once, while here the same code
        // can be exchanged again and again.
        Grant grant = new Grant("o" + digest("openid:" + code).substring(0, 27),
                "u" + digest("unionid:" + code).substring(0, 27));
        String token = randomHex();
        grants.put(token, grant);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        // Tokens issued here never expire, despite the 7200 seconds this answer announces.
        answer.put("expires_in", 7200);
        answer.put("refresh_token", randomHex());
        answer.put("openid", grant.openid);
        answer.put("scope", "snsapi_userinfo");
        answer.put("unionid", grant.unionid);
        return answer;
    }

    /** The profile follows from the openid: a numbered nickname, sex 1 or 2, the seed's place. */
    private Map<String, Object> userInfo(Map<String, String> query, String baseUrl) {
        Grant grant = grants.get(trim(query.get("access_token")));
        if (grant == null) {
            return error(40001, "invalid credential");
        }
        String openid = trim(query.get("openid"));
        // An empty or missing openid is accepted here, though WeChat's userinfo call requires one.
        if (!openid.isEmpty() && !openid.equals(grant.openid)) {
            return error(40003, "invalid openid");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("openid", grant.openid);
        answer.put("nickname", profile.nickname_prefix + grant.openid.substring(grant.openid.length() - 4));
        answer.put("sex", 1 + (grant.openid.hashCode() & 1));
        answer.put("province", profile.province);
        answer.put("city", profile.city);
        answer.put("country", profile.country);
        answer.put("headimgurl", baseUrl + Images.PREFIX + "wx_" + grant.openid + ".png");
        answer.put("unionid", grant.unionid);
        return answer;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", code);
        answer.put("errmsg", message);
        return answer;
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return hex(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
