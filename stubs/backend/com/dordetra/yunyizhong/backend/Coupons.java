// Part of the stand-in of the app's server (stubs/backend): the users' coupons.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The coupons every user holds: each seeded coupon, valid from the stand-in's start for its
 * valid_days. A coupon takes money (cents) off an order of at least use_limit (cents), in every
 * shop (shop_id "0") or in its shop only. Times are Unix seconds.
 */
final class Coupons {

    /** A coupon, as seeded. */
    static final class Coupon {
        String coupon_id;
        String money;
        String use_limit;
        String shop_id;
        int valid_days;
    }

    private final List<Coupon> coupons;
    private final List<Seed.Shop> shops;
    private final Users users;
    private final SignIns signIns;
    private final long issued = System.currentTimeMillis() / 1000;
    /** The coupons each user has used on an order, by user id: a coupon serves one order. */
    private final Map<String, Set<String>> used = new HashMap<>();

    Coupons(Seed seed, Users users, SignIns signIns) {
        this.coupons = seed.coupons;
        this.shops = seed.shops;
        this.users = users;
        this.signIns = signIns;
    }

    /** coupon/get_all_can_use: the user's coupons still valid now, and the sign-in strip of the page. */
    Object allUsable(ApiRequest r) {
        Users.User user = users.require(r);
        long now = System.currentTimeMillis() / 1000;
        List<Object> list = new ArrayList<>();
        for (Coupon coupon : coupons) {
            long end = issued + coupon.valid_days * 86400L;
            if (end > now && !usedBy(user).contains(coupon.coupon_id)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("coupon_id", coupon.coupon_id);
                item.put("money", coupon.money);
                item.put("use_limit", coupon.use_limit);
                item.put("shop_id", coupon.shop_id);
                item.put("shop_name", shopName(coupon.shop_id));
                item.put("start_time", String.valueOf(issued));
                item.put("end_time", String.valueOf(end));
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("sign_days", signIns.recentDays(user));
        return data;
    }

    /**
     * coupon/get_list: the user's coupons usable now on an order of money cents (goods and
     * shipping, as the confirm screen shows it) from the shops shop_ids ("1,2").
     */
    Object usableFor(ApiRequest r) {
        Users.User user = users.require(r);
        int money = r.number("money", 0);
        List<String> shopIds = Arrays.asList(r.text("shop_ids").split(","));
        List<Object> list = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (usable(user, coupon, money, shopIds)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("coupon_id", coupon.coupon_id);
                item.put("money", coupon.money);
                item.put("use_limit", coupon.use_limit);
                item.put("shop_id", coupon.shop_id);
                item.put("shop_name", shopName(coupon.shop_id));
                item.put("end_time", String.valueOf(issued + coupon.valid_days * 86400L));
                list.add(item);
            }
        }
        return Paging.list(list);
    }

    /** Uses up the user's coupon on an order of money cents from those shops; refused when it can't serve it. */
    Coupon use(Users.User user, String couponId, int money, Collection<String> shopIds) {
        for (Coupon coupon : coupons) {
            if (coupon.coupon_id.equals(couponId) && usable(user, coupon, money, shopIds)) {
                usedBy(user).add(couponId);
                return coupon;
            }
        }
        throw new ApiError(400, "优惠券不可用");
    }

    private boolean usable(Users.User user, Coupon coupon, int money, Collection<String> shopIds) {
        return issued + coupon.valid_days * 86400L > System.currentTimeMillis() / 1000
                && !usedBy(user).contains(coupon.coupon_id)
                && Integer.parseInt(coupon.use_limit) <= money
                && ("0".equals(coupon.shop_id) || shopIds.contains(coupon.shop_id));
    }

    private Set<String> usedBy(Users.User user) {
        return used.computeIfAbsent(user.id, id -> new HashSet<>());
    }

    private String shopName(String shopId) {
        for (Seed.Shop shop : shops) {
            if (shop.shop_id.equals(shopId)) {
                return shop.shop_name;
            }
        }
        return "";
    }
}
