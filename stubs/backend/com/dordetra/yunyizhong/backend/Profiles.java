// Part of the stand-in of the app's server (stubs/backend): users' profiles, their centre and their fans.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's profile (userinfo/get_user_info, set_user_info), the Mine tab's centre
 * (userinfo/get_my_center_info: level, fans, expected bonus from {@link Bonuses}, banner) and the
 * fans of a user (userinfo/get_fans_by_pid): the users whose inviter (pid) that user is.
 */
final class Profiles {

    /** Level names by user_level ("0" is a guest, not a member). */
    static final String[] LEVEL_NAMES = {"普通用户", "益粉", "益粉达人", "益粉大使", "创客"};
    static final String[] HEALTH_FIELDS = {"health_tall", "health_weight", "health_waist", "health_drink",
            "health_mood", "health_sleep", "health_spirit"};

    private final Users users;
    private final Bonuses bonuses;
    private final List<Seed.Picture> banners;

    Profiles(Seed seed, Users users, Bonuses bonuses) {
        this.users = users;
        this.bonuses = bonuses;
        this.banners = seed.pictures.mine_ad;
    }

    static String levelName(String level) {
        int i = Integer.parseInt(level);
        return i >= 0 && i < LEVEL_NAMES.length ? LEVEL_NAMES[i] : "V" + level;
    }

    /** The users whose inviter is this user. */
    List<Users.User> fansOf(Users.User user) {
        List<Users.User> fans = new ArrayList<>();
        for (Users.User u : users.all()) {
            if (user.id.equals(u.pid)) {
                fans.add(u);
            }
        }
        return fans;
    }

    /** v1_0_0.userinfo/get_user_info: the profile; sex as the app shows it (男 / 女, "" unknown). */
    Object userInfo(ApiRequest r) {
        Users.User user = users.require(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickname", user.nickname);
        data.put("logo", user.logo);
        data.put("sex", "1".equals(user.sex) ? "男" : "2".equals(user.sex) ? "女" : "");
        data.put("age", user.age);
        data.put("pid", user.pid);
        for (String field : HEALTH_FIELDS) {
            data.put(field, user.profile.getOrDefault(field, ""));
        }
        return data;
    }

    /**
     * v1_0_0.userinfo/set_user_info: every non-empty field replaces the stored one (the app sends
     * the field it edits and the others empty). Sex is 男/女 (or 1/2), age a whole number of years.
     */
    Object setUserInfo(ApiRequest r) {
        Users.User user = users.require(r);
        String sex = r.text("sex");
        String sexCode = sex.equals("男") || sex.equals("1") ? "1" : sex.equals("女") || sex.equals("2") ? "2" : null;
        if (!sex.isEmpty() && sexCode == null) {
            throw new ApiError(400, "性别只能是男或女");
        }
        String age = r.text("age");
        if (!age.isEmpty() && !age.matches("[1-9]\\d?|1[0-4]\\d")) {
            throw new ApiError(400, "年龄不符合");
        }
        if (!r.text("nickname").isEmpty()) {
            user.nickname = r.text("nickname");
        }
        if (!r.text("logo").isEmpty()) {
            user.logo = r.text("logo");
        }
        if (sexCode != null) {
            user.sex = sexCode;
        }
        if (!age.isEmpty()) {
            user.age = age;
        }
        for (String field : HEALTH_FIELDS) {
            if (!r.text(field).isEmpty()) {
                user.profile.put(field, r.text(field));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.id);
        return data;
    }

    /** v1_0_0.userinfo/get_my_center_info */
    Object centerInfo(ApiRequest r) {
        Users.User user = users.require(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_nickname", user.nickname);
        data.put("user_logo", user.logo);
        data.put("user_level", user.level);
        data.put("user_level_name", levelName(user.level));
        data.put("fans_count", String.valueOf(fansOf(user).size()));
        int[] expected = bonuses.dayMonthLastMonth(user.id);
        data.put("current_day_money_expect", String.valueOf(expected[0]));
        data.put("current_month_money_expect", String.valueOf(expected[1]));
        data.put("last_month_money_expect", String.valueOf(expected[2]));
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Seed.Picture picture : banners) {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("banner_url", r.image(picture.banner));
            // a path is a page of this server
            ad.put("target_url", picture.target_url.startsWith("/") ? r.baseUrl() + picture.target_url : picture.target_url);
            ads.add(ad);
        }
        data.put("ad_list", ads);
        return data;
    }

    /** v1_0_0.userinfo/get_fans_by_pid: the fans of pid, which is the user or one of the user's fans. */
    Object fansByPid(ApiRequest r) {
        Users.User user = users.require(r);
        Users.User of = users.byId(r.text("pid"));
        if (of == null) {
            throw ApiError.badParam("pid");
        }
        if (of != user && !user.id.equals(of.pid)) {
            throw new ApiError(400, "只能查看自己和粉丝的粉丝");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Users.User fan : fansOf(of)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", fan.id);
            item.put("nickname", fan.nickname);
            item.put("logo", fan.logo);
            item.put("user_level", fan.level);
            item.put("level_name", levelName(fan.level));
            item.put("fans_count", String.valueOf(fansOf(fan).size()));
            list.add(item);
        }
        return Paging.list(list);
    }
}
