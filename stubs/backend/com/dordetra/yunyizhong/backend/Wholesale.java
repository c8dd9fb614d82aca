// Part of the stand-in of the app's server (stubs/backend): wholesale (创客) products.
package com.dordetra.yunyizhong.backend;

import java.util.Map;

/**
 * A wholesale product is sold by one SKU, to members at the member's price (vip price plus the
 * SKU's increment) and to level-0 buyers at the current price (see Orders.price), to a buyer bound
 * to an inviter: the page shows whether the buyer is, and the buyer binds one with an invitation
 * code before the first order.
 */
final class Wholesale {

    private final Goods goods;
    private final Users users;

    Wholesale(Goods goods, Users users) {
        this.goods = goods;
        this.users = users;
    }

    /**
     * v3_0_0.goodsdetails/index: the details of goods_id for its SKU goods_stock_id, with that SKU's
     * values (stock_value) and price (stock_price), and the buyer's level and inviter (is_bind_pid
     * "1" when bound). Without user_id the buyer is a guest with no inviter.
     */
    @SuppressWarnings("unchecked")
    Object details(ApiRequest r) {
        Users.User user = r.text("user_id").isEmpty() ? null : users.require(r);
        Goods.Stock stock = goods.stock(r.text("goods_stock_id"));
        if (!stock.product.goods_id.equals(r.text("goods_id"))) {
            throw new ApiError(400, "商品规格不存在");
        }
        Map<String, Object> data = goods.detail(r, stock.product);
        Map<String, Object> info = (Map<String, Object>) data.get("goods_info");
        info.put("stock_value", stock.values());
        info.put("stock_price", String.valueOf(stock.memberPrice()));
        info.put("user_level", user == null ? "0" : user.level);
        info.put("is_bind_pid", user != null && !"0".equals(user.pid) ? "1" : "0");
        return data;
    }

    /** v3_0_0.bindpid/index: the owner of invite_code becomes the inviter of the user buying goods_id. */
    Object bindPid(ApiRequest r) {
        Users.User user = users.require(r);
        goods.product(r.text("goods_id"));
        Users.User inviter = users.inviterFor(user, r.text("invite_code"));
        if (!"0".equals(user.pid)) {
            throw new ApiError(400, "已绑定邀请人，不能重复绑定");
        }
        user.pid = inviter.id;
        return null;
    }
}
