// Part of the stand-in of the app's server (stubs/backend): bargains (砍价) started by users.
package com.dordetra.yunyizhong.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bargain: a user asks friends to cut the price of one SKU. A user has one bargain per SKU.
 */
final class Bargains {

    static final class Bargain {
        final String id;
        final Users.User user;
        final Goods.Stock stock;

        Bargain(String id, Users.User user, Goods.Stock stock) {
            this.id = id;
            this.user = user;
            this.stock = stock;
        }
    }

    private final Users users;
    private final Goods goods;
    private final Map<String, Bargain> byId = new LinkedHashMap<>();

    Bargains(Users users, Goods goods) {
        this.users = users;
        this.goods = goods;
    }

    Bargain bargain(String id) {
        return byId.get(id);
    }

    /**
     * v2_0_0.goodsbargain/create_bargain: the user's bargain on goods_stock_id, started now or the
     * one already started; a SKU out of stock can't be bargained for.
     */
    Object create(ApiRequest r) {
        Users.User user = users.require(r);
        Goods.Stock stock = goods.stock(r.text("goods_stock_id"));
        Bargain bargain = null;
        for (Bargain b : byId.values()) {
            if (b.user == user && b.stock.sku == stock.sku) {
                bargain = b;
            }
        }
        if (bargain == null) {
            if (stock.left() < 1) {
                throw new ApiError(400, "库存不足");
            }
            bargain = new Bargain(String.valueOf(byId.size() + 1), user, stock);
            byId.put(bargain.id, bargain);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_bargain_id", bargain.id);
        return data;
    }
}
