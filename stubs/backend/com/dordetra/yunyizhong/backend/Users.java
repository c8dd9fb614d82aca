// Part of the stand-in of the app's server (stubs/backend): users, their sessions and SMS codes.
package com.dordetra.yunyizhong.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users (seeded, then made by logins), their tokens and the SMS codes "sent" to phones.
 * Every endpoint that names a user checks its id and token through {@link #require}: a wrong
 * token answers code 401, which the app reads as "log in again"; no user at all (a guest) is 400.
 */
final class Users {

    static final class User {
        final String id;
        String token = "";
        String phone = "";
        String unionId = "";
        String nickname = "";
        String logo = "";
        String sex = "0";
        String age = "";
        /** "0" guest (not a member), "1" and up members. */
        String level = "0";
        /** The inviter's user id, "0" while none. */
        String pid = "0";
        String pushId = "";
        /** Health values and other profile fields, by the API's field names. */
        final Map<String, String> profile = new HashMap<>();

        User(String id) {
            this.id = id;
        }

        /** A paid membership card (a buyvip/buy_vip_card order of a gift product) makes a guest a member. */
        void becomeMember() {
            if ("0".equals(level)) {
                level = "1";
            }
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, User> byId = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1;

    Users(List<Seed.User> seed) {
        for (Seed.User s : seed) {
            User user = add(s.user_id);
            user.phone = s.phone;
            user.nickname = s.nickname;
            user.sex = s.sex;
            user.age = s.age;
            user.level = s.level;
            user.pid = s.pid;
        }
    }

    private User add(String id) {
        User user = new User(id);
        byId.put(id, user);
        nextId = Math.max(nextId, Integer.parseInt(id) + 1);
        return user;
    }

    /** The user the request names by user_id and user_token. */
    User require(ApiRequest r) {
        if (r.text("user_id").isEmpty()) {
            throw new ApiError(400, "请先登录");
        }
        User user = byId.get(r.text("user_id"));
        if (user == null || user.token.isEmpty() || !user.token.equals(r.text("user_token"))) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return user;
    }

    /** Every user, in the order they came. */
    java.util.Collection<User> all() {
        return byId.values();
    }

    User byId(String id) {
        return byId.get(id);
    }

    User byPhone(String phone) {
        for (User user : byId.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** A user's invitation code, as the app shows it: the user id plus 99, in upper-case hex. */
    static String inviteCode(User user) {
        return Integer.toHexString(Integer.parseInt(user.id) + 99).toUpperCase();
    }

    /** The owner of the invitation code the user entered; refused when empty, unknown or the user's own. */
    User inviterFor(User user, String code) {
        if (code.isEmpty()) {
            throw new ApiError(400, "请输入邀请码");
        }
        for (User owner : byId.values()) {
            if (inviteCode(owner).equalsIgnoreCase(code)) {
                if (owner == user) {
                    throw new ApiError(400, "不能填写自己的邀请码");
                }
                return owner;
            }
        }
        throw new ApiError(400, "邀请码不存在");
    }

    /** v1_0_0.sendmsg/do_sendmsg: checks the sign md5(phone + yzm + datetime), then "sends" a code. */
    Object sendCode(ApiRequest r) {
        String phone = r.text("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ApiError(400, "手机号码格式不正确");
        }
        if (!md5(phone + r.text("yzm") + r.text("datetime")).equals(r.text("sign").toLowerCase())) {
            throw new ApiError(400, "签名错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    /** The code last sent to a phone (what the user reads on the phone), or null. */
    String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code sent to the phone. */
    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new ApiError(400, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** v1_0_0.login/do_login: by phone and SMS code, or by the WeChat profile (login_type "wx"). */
    Object login(ApiRequest r) {
        User user;
        if ("wx".equals(r.text("login_type"))) {
            String unionId = r.text("wx_unionid");
            if (unionId.isEmpty()) {
                throw ApiError.badParam("wx_unionid");
            }
            user = null;
            for (User u : byId.values()) {
                if (u.unionId.equals(unionId)) {
                    user = u;
                }
            }
            if (user == null) {
                user = add(String.valueOf(nextId));
                user.unionId = unionId;
                user.nickname = r.text("nickname");
                user.logo = r.text("logo");
                user.sex = r.text("sex");
            }
        } else {
            String phone = r.text("phone");
            checkCode(phone, r.text("yzm"));
            user = byPhone(phone);
            if (user == null) {
                user = add(String.valueOf(nextId));
                user.phone = phone;
                user.nickname = "用户" + phone.substring(7);
            }
        }
        return session(user);
    }

    /** A new token for the user, and the login answer (LoginBean's data). */
    Map<String, Object> session(User user) {
        user.token = new BigInteger(128, RANDOM).toString(16);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.id);
        data.put("user_token", user.token);
        data.put("rongcloud_token", "rc-" + user.id);
        data.put("user_nickname", user.nickname);
        data.put("user_logo", user.logo);
        data.put("user_level", user.level);
        data.put("need_bind_phone", user.phone.isEmpty() ? "yes" : "no");
        return data;
    }

    /** v1_0_0.userphone/bind_phone: binds (or changes) the user's phone after checking its code. */
    Object bindPhone(ApiRequest r) {
        User user = require(r);
        String phone = r.text("phone");
        checkCode(phone, r.text("yzm"));
        User owner = byPhone(phone);
        if (owner != null && owner != user) {
            throw new ApiError(400, "该手机号已绑定其他账号");
        }
        user.phone = phone;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", phone);
        return data;
    }

    /** v1_0_0.userjpush/bind_jpush_rid: keeps the device's push id. */
    Object bindPushId(ApiRequest r) {
        require(r).pushId = r.text("jpush_rid");
        return null;
    }

    static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
