// Part of the stand-in of the app's server (stubs/backend): each user's shopping cart.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's cart: one line per SKU with its count, by cart id in the order first added (the
 * cart tab lists them and deletes them by cart id). A line's count stays between 1 and the SKU's
 * stock. Clearing a cart keeps what it removed, until it is brought back.
 */
final class Cart {

    static final class Line {
        final String cartId;
        final Goods.Stock stock;
        int count;

        Line(String cartId, Goods.Stock stock) {
            this.cartId = cartId;
            this.stock = stock;
        }
    }

    private final Users users;
    private final Goods goods;
    private final Map<String, Map<String, Line>> byUser = new HashMap<>();
    private final Map<String, Map<String, Line>> cleared = new HashMap<>();
    private int nextId = 1;

    Cart(Users users, Goods goods) {
        this.users = users;
        this.goods = goods;
    }

    /** The user's lines by cart id, in the order first added. */
    Map<String, Line> lines(Users.User user) {
        return byUser.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
    }

    /**
     * v1_0_0.cart/add: count is a change: it starts the SKU's line or is added to it (the details
     * page sends the chosen quantity, the cart tab's -/+ send -1 and 1).
     */
    Object add(ApiRequest r) {
        Users.User user = users.require(r);
        Goods.Stock stock = goods.stock(r.text("goods_stock_id"));
        if (r.text("count").isEmpty()) {
            throw ApiError.badParam("count");
        }
        Map<String, Line> lines = lines(user);
        Line line = null;
        for (Line l : lines.values()) {
            if (l.stock.sku == stock.sku) {
                line = l;
            }
        }
        int count = (line == null ? 0 : line.count) + r.number("count", 0);
        if (count < 1) {
            throw new ApiError(400, "购买数量不能少于1件");
        }
        if (count > stock.left()) {
            throw new ApiError(400, "库存不足");
        }
        if (line == null) {
            line = new Line(String.valueOf(nextId++), stock);
            lines.put(line.cartId, line);
        }
        line.count = count;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cart_id", line.cartId);
        data.put("goods_stock_id", stock.sku.goods_stock_id);
        data.put("count", String.valueOf(count));
        return data;
    }

    /**
     * v1_0_0.cart/get_list: the user's lines, each with its product, SKU values, shop, shipping
     * rule and the user's unit price ({@link Orders#price}).
     */
    Object list(ApiRequest r) {
        Users.User user = users.require(r);
        List<Object> list = new ArrayList<>();
        for (Line line : lines(user).values()) {
            Goods.Stock stock = line.stock;
            Seed.Shop shop = goods.shop(stock.product.shop_id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cart_id", line.cartId);
            item.put("count", String.valueOf(line.count));
            item.put("goods_id", stock.product.goods_id);
            item.put("goods_logo", r.image(stock.product.goods_logos.get(0)));
            item.put("goods_name", stock.product.goods_name);
            item.put("goods_stock_id", stock.sku.goods_stock_id);
            item.put("mail_rule_info", goods.mailRule(stock.product.mail_rule_id));
            item.put("price", String.valueOf(Orders.price(Orders.Type.NORMAL, user, stock)));
            item.put("shop_id", shop.shop_id);
            item.put("shop_name", shop.shop_name);
            item.put("sku_number", stock.sku.sku_number);
            item.put("values_str", stock.values());
            list.add(item);
        }
        return Paging.list(list);
    }

    /** v1_0_0.cart/delete: removes the user's lines cart_id ("3,5"); ids no longer in the cart are skipped. */
    Object delete(ApiRequest r) {
        Users.User user = users.require(r);
        if (r.text("cart_id").isEmpty()) {
            throw new ApiError(400, "请选择要删除的商品");
        }
        List<String> deleted = new ArrayList<>();
        for (String id : r.text("cart_id").split(",")) {
            if (lines(user).remove(id.trim()) != null) {
                deleted.add(id.trim());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cart_id", String.join(",", deleted));
        return data;
    }

    /** v1_0_0.cart/clear: type "0" empties the user's cart, "1" brings back what the last clear removed (beside SKUs added since). */
    Object clear(ApiRequest r) {
        Users.User user = users.require(r);
        Map<String, Line> lines = lines(user);
        if ("0".equals(r.text("type"))) {
            cleared.put(user.id, new LinkedHashMap<>(lines));
            lines.clear();
        } else if ("1".equals(r.text("type"))) {
            for (Line line : cleared.getOrDefault(user.id, new HashMap<>()).values()) {
                if (lines.values().stream().noneMatch(l -> l.stock.sku == line.stock.sku)) {
                    lines.put(line.cartId, line);
                }
            }
            cleared.remove(user.id);
        } else {
            throw ApiError.badParam("type");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(lines.size()));
        return data;
    }

    /** Takes ordered pieces of a SKU off the user's cart: its line loses count pieces, and goes when none are left. */
    void take(Users.User user, Goods.Stock stock, int count) {
        for (Line line : lines(user).values()) {
            if (line.stock.sku == stock.sku) {
                line.count -= count;
            }
        }
        lines(user).values().removeIf(line -> line.count < 1);
    }
}
