// Part of the stand-in of the app's server (stubs/backend): the product details and their share QR codes.
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A product's details page (goodsdetails/index): its pictures, prices, shop, shipping rule, level
 * discounts, attributes and SKUs (seed products, shops, mail_rules, level_discounts), the latest
 * evaluation and products of the same categories. Also the SKUs by goods_stock_id for the areas
 * that sell them, and the QR codes of the share posters.
 */
final class Goods {

    /** The QR code pictures the share poster loads (GET, answered as PNG, not as JSON). */
    static final String QR_PREFIX = Api.PREFIX + "v1_0_0.goodsqrcode/";
    private static final List<String> QR_KINDS = Arrays.asList("get_goods_qrcode", "get_goods_groupbuy_qrcode", "get_goods_bargain_qrcode");
    private static final int RECOMMENDED = 4;
    /** Pieces a group-buy needs before it ships, where the seed names none. */
    private static final String GROUPBUY_NUM = "10";

    /** A shipping rule: first piece and each further piece in cents, the provinces it delivers to. */
    static final class MailRule {
        String mail_rule_id;
        String first_fee;
        String add_one_fee;
        String province_ids;
    }

    /** An attribute of a product (规格, 颜色...) with its values. */
    static final class Attr {
        String name;
        List<AttrValue> sub;
    }

    static final class AttrValue {
        String attr_value_id;
        String attr_value_name;
    }

    /** One SKU and its product. */
    static final class Stock {
        final Seed.Product product;
        final Seed.Sku sku;

        Stock(Seed.Product product, Seed.Sku sku) {
            this.product = product;
            this.sku = sku;
        }

        int left() {
            return Integer.parseInt(sku.stock);
        }

        /** The member's price of this SKU in cents: vip price plus the SKU's increment. */
        int memberPrice() {
            return Integer.parseInt(product.vip_price) + Integer.parseInt(sku.increment);
        }

        /** The SKU's value names in the order of the product's attributes, e.g. "白色,加热版". */
        String values() {
            List<String> ids = Arrays.asList(sku.attr_value_ids.split("_"));
            List<String> names = new ArrayList<>();
            for (Attr attr : product.attr_arr) {
                for (AttrValue value : attr.sub) {
                    if (ids.contains(value.attr_value_id)) {
                        names.add(value.attr_value_name);
                    }
                }
            }
            return String.join(",", names);
        }
    }

    private final List<Seed.Product> products;
    private final List<Seed.Shop> shops;
    private final List<MailRule> mailRules;
    private final Map<String, String> levelDiscounts;
    private final Users users;
    private final Evaluations evaluations;

    Goods(Seed seed, Users users, Evaluations evaluations) {
        this.products = seed.products;
        this.shops = seed.shops;
        this.mailRules = seed.mail_rules;
        this.levelDiscounts = seed.level_discounts;
        this.users = users;
        this.evaluations = evaluations;
    }

    private Seed.Product find(String goodsId) {
        for (Seed.Product product : products) {
            if (product.goods_id.equals(goodsId)) {
                return product;
            }
        }
        return null;
    }

    Seed.Product product(String goodsId) {
        Seed.Product product = find(goodsId);
        if (product == null) {
            throw new ApiError(400, "商品不存在");
        }
        return product;
    }

    /** The SKU of a goods_stock_id. */
    Stock stock(String stockId) {
        for (Seed.Product product : products) {
            for (Seed.Sku sku : product.sku_group) {
                if (sku.goods_stock_id.equals(stockId)) {
                    return new Stock(product, sku);
                }
            }
        }
        throw new ApiError(400, "商品规格不存在");
    }

    Seed.Shop shop(String shopId) {
        for (Seed.Shop shop : shops) {
            if (shop.shop_id.equals(shopId)) {
                return shop;
            }
        }
        throw new IllegalStateException("seed: no shop " + shopId);
    }

    MailRule mailRule(String ruleId) {
        for (MailRule rule : mailRules) {
            if (rule.mail_rule_id.equals(ruleId)) {
                return rule;
            }
        }
        throw new IllegalStateException("seed: no mail rule " + ruleId);
    }

    /** v1_0_0.goodsdetails/index: the details of goods_id. */
    Object details(ApiRequest r) {
        return detail(r, product(r.text("goods_id")));
    }

    /** The details as ProductDetailBean's data reads them. */
    Map<String, Object> detail(ApiRequest r, Seed.Product p) {
        Seed.Shop shop = shop(p.shop_id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goods_id", p.goods_id);
        info.put("goods_name", p.goods_name);
        info.put("desc", p.desc);
        info.put("current_price", p.current_price);
        info.put("old_price", p.old_price);
        info.put("vip_price", p.vip_price);
        info.put("shop_id", shop.shop_id);
        info.put("shop_name", shop.shop_name);
        info.put("is_foreign", p.is_foreign == null ? "no" : p.is_foreign);
        info.put("max_groupbuy_num", p.max_groupbuy_num == null ? GROUPBUY_NUM : p.max_groupbuy_num);
        info.put("goods_logos", images(r, p.goods_logos));
        info.put("goods_desc_logos", images(r, p.goods_desc_logos));
        info.put("guarantee", shop.guarantee);

        List<Object> recommended = new ArrayList<>();
        for (Seed.Product other : products) {
            if (other != p && recommended.size() < RECOMMENDED && !Collections.disjoint(other.type_ids, p.type_ids)) {
                recommended.add(Catalog.listItem(r, other));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_info", info);
        data.put("mail_rule_info", mailRule(p.mail_rule_id));
        data.put("goods_level_arr", levelDiscounts);
        data.put("goods_evaluate_info", evaluations.summary(r, p.goods_id));
        data.put("attr_arr", p.attr_arr);
        data.put("sku_group", p.sku_group);
        data.put("recommend_goods_list", recommended);
        return data;
    }

    static List<String> images(ApiRequest r, List<String> refs) {
        List<String> urls = new ArrayList<>();
        for (String ref : refs) {
            urls.add(r.image(ref));
        }
        return urls;
    }

    /**
     * GET goodsqrcode/get_goods_qrcode, …_groupbuy_qrcode, …_bargain_qrcode: the QR code of the
     * product's plain, group-buy or bargain page, with the sharer's invitation code when a user
     * asks: a placeholder picture named after both. Without user_id it is the page alone; a wrong
     * token is HTTP 401.
     */
    int qrCode(HttpExchange ex) throws IOException {
        String kind = ex.getRequestURI().getPath().substring(QR_PREFIX.length());
        ApiRequest r = new ApiRequest(Http.params(ex), Http.baseUrl(ex));
        Seed.Product product = find(r.text("goods_id"));
        if (!QR_KINDS.contains(kind) || product == null) {
            return Http.notFound(ex);
        }
        String name = kind + "_" + product.goods_id;
        if (!r.text("user_id").isEmpty()) {
            try {
                name += "_" + Users.inviteCode(users.require(r));
            } catch (ApiError e) {
                return Http.send(ex, 401, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        }
        return Http.send(ex, 200, "image/png", Images.png(Images.colour(name), 160, 160));
    }
}
