// Part of the stand-in of the app's server (stubs/backend): membership (益粉) gift products.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The membership's gift products (seed vip_goods: goods ids of the catalogue). Buying one of them
 * for one cent (buyvip/buy_vip_card) is the membership card; once that order is paid the user
 * becomes a member through {@link Users.User#becomeMember()}.
 */
final class Membership {

    private final List<Seed.Product> gifts = new ArrayList<>();

    Membership(Seed seed) {
        for (String id : seed.vip_goods) {
            for (Seed.Product product : seed.products) {
                if (product.goods_id.equals(id)) {
                    gifts.add(product);
                }
            }
        }
    }

    /** Whether a product is one of the gift products (sold as the one-cent membership card). */
    boolean isGift(String goodsId) {
        for (Seed.Product product : gifts) {
            if (product.goods_id.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    /** goodslist/vip_goods_list: the gift products, in the seed's order. */
    Object giftList(ApiRequest r) {
        List<Object> list = new ArrayList<>();
        for (Seed.Product product : gifts) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goods_id", product.goods_id);
            item.put("name", product.goods_name);
            item.put("logo", r.image(product.goods_logos.get(0)));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }
}
