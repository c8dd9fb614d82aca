// Part of the stand-in of the app's server (stubs/backend): the bonus users expect from their fans' orders.
package com.dordetra.yunyizhong.backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's expected bonus, one entry per order it comes from (usermoneyexpect/get_list, newest
 * first), and its sums for today, this month and last month (the Mine tab's centre).
 */
final class Bonuses {

    /** Seed: one product ordered on several days (days before the server's start) with the bonus it brings. */
    static final class Spec {
        String user_id;
        String goods_id;
        String shop_id;
        int num;
        String money;
        List<Integer> days_ago;
    }

    private static final class Entry {
        String userId;
        Map<String, Object> row;
        long time;
        int money;
    }

    private final Users users;
    private final List<Entry> entries = new ArrayList<>();

    Bonuses(Seed seed, Users users) {
        this.users = users;
        long now = System.currentTimeMillis() / 1000;
        int n = 0;
        for (Spec spec : seed.bonuses) {
            Seed.Product product = null;
            for (Seed.Product p : seed.products) {
                if (p.goods_id.equals(spec.goods_id)) {
                    product = p;
                }
            }
            String shopName = "";
            for (Seed.Shop shop : seed.shops) {
                if (shop.shop_id.equals(spec.shop_id)) {
                    shopName = shop.shop_name;
                }
            }
            for (int days : spec.days_ago) {
                Entry e = new Entry();
                e.userId = spec.user_id;
                e.time = now - days * 86400L;
                e.money = Integer.parseInt(spec.money);
                e.row = new LinkedHashMap<>();
                e.row.put("from_order_num", String.format("YZ%d%04d", e.time, ++n));
                e.row.put("goods_name", product.goods_name);
                e.row.put("goods_logo", product.goods_logos.get(0));
                e.row.put("shop_name", shopName);
                e.row.put("price", String.valueOf(product.price() * spec.num));
                e.row.put("num", String.valueOf(spec.num));
                e.row.put("money", spec.money);
                e.row.put("create_time", String.valueOf(e.time));
                entries.add(e);
            }
        }
        entries.sort(Comparator.comparingLong((Entry e) -> e.time).reversed());
    }

    /** The sums (cents) of the user's entries of today, this month and last month. */
    int[] dayMonthLastMonth(String userId) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        int[] sums = new int[3];
        for (Entry e : entries) {
            if (!e.userId.equals(userId)) {
                continue;
            }
            LocalDate day = Instant.ofEpochSecond(e.time).atZone(zone).toLocalDate();
            if (day.equals(today)) {
                sums[0] += e.money;
            }
            if (day.withDayOfMonth(1).equals(today.withDayOfMonth(1))) {
                sums[1] += e.money;
            }
            if (day.withDayOfMonth(1).equals(today.withDayOfMonth(1).minusMonths(1))) {
                sums[2] += e.money;
            }
        }
        return sums;
    }

    /** v1_0_0.usermoneyexpect/get_list: the user's entries, newest first, paged. */
    Object list(ApiRequest r) {
        Users.User user = users.require(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Entry e : entries) {
            if (e.userId.equals(user.id)) {
                Map<String, Object> row = new LinkedHashMap<>(e.row);
                row.put("goods_logo", r.image((String) row.get("goods_logo")));
                rows.add(row);
            }
        }
        return Paging.list(Paging.page(rows, r));
    }
}
