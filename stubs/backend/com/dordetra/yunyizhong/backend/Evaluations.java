// Part of the stand-in of the app's server (stubs/backend): the buyers' evaluations of products.
package com.dordetra.yunyizhong.backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The evaluations of the products, newest first: those of the seed (evaluations: by a seeded user
 * or by a past buyer named there) and those buyers add after an order ({@link #add}). An anonymous
 * one shows neither name nor picture of its writer.
 */
final class Evaluations {

    static final String ANONYMOUS = "匿名用户";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** An evaluation of the seed; user_id, or nickname and logo of a buyer who is no user here. */
    static final class Seeded {
        String goods_id;
        String user_id;
        String nickname;
        String logo;
        String evaluate_msg;
        List<String> pictures;
        boolean anonymous;
        String create_time;
    }

    static final class Evaluation {
        final String goodsId;
        final String nickname;
        final String logo;
        final String message;
        final List<String> pictures;
        final boolean anonymous;
        final String createTime;

        Evaluation(String goodsId, String nickname, String logo, String message, List<String> pictures, boolean anonymous, String createTime) {
            this.goodsId = goodsId;
            this.nickname = anonymous ? ANONYMOUS : nickname;
            this.logo = anonymous ? "" : logo;
            this.message = message;
            this.pictures = pictures == null ? new ArrayList<>() : pictures;
            this.anonymous = anonymous;
            this.createTime = createTime;
        }
    }

    private final List<Evaluation> all = new ArrayList<>();

    Evaluations(Seed seed, Users users) {
        for (Seeded s : seed.evaluations) {
            Users.User user = s.user_id == null ? null : users.byId(s.user_id);
            all.add(new Evaluation(s.goods_id, user == null ? s.nickname : user.nickname, user == null ? s.logo : user.logo,
                    s.evaluate_msg, s.pictures, s.anonymous, s.create_time));
        }
        all.sort(Comparator.comparing((Evaluation e) -> e.createTime).reversed());
    }

    /** A buyer's evaluation of a product, written now; pictures are URLs or "img:NAME". */
    void add(String goodsId, Users.User user, String message, List<String> pictures, boolean anonymous) {
        all.add(0, new Evaluation(goodsId, user.nickname, user.logo, message, pictures, anonymous, LocalDateTime.now().format(TIME)));
    }

    List<Evaluation> of(String goodsId) {
        List<Evaluation> list = new ArrayList<>();
        for (Evaluation e : all) {
            if (e.goodsId.equals(goodsId)) {
                list.add(e);
            }
        }
        return list;
    }

    /** v1_0_0.goodsorderevaluate/evaluate_list: a page of goods_id's evaluations, newest first. */
    Object list(ApiRequest r) {
        if (r.text("goods_id").isEmpty()) {
            throw ApiError.badParam("goods_id");
        }
        List<Object> items = new ArrayList<>();
        for (Evaluation e : Paging.page(of(r.text("goods_id")), r)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("nickname", e.nickname);
            item.put("logo", r.image(e.logo));
            item.put("create_time", e.createTime);
            item.put("evaluate_msg", e.message);
            item.put("pictures1", Goods.images(r, e.pictures));
            items.add(item);
        }
        return Paging.list(items);
    }

    /** The details page's summary: the newest evaluation and how many there are (only count when none). */
    Map<String, Object> summary(ApiRequest r, String goodsId) {
        List<Evaluation> list = of(goodsId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goods_id", goodsId);
        info.put("count", list.size());
        if (!list.isEmpty()) {
            Evaluation e = list.get(0);
            info.put("nickname", e.nickname);
            info.put("logo", r.image(e.logo));
            info.put("anonymous", e.anonymous ? "1" : "0");
            info.put("create_time", e.createTime);
            info.put("evaluate_msg", e.message);
            info.put("new_pictures", Goods.images(r, e.pictures));
        }
        return info;
    }
}
