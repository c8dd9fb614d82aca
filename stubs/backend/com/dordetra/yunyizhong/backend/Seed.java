// Part of the stand-in of the app's server (stubs/backend): the data model of stubs/backend/seed.json.
package com.dordetra.yunyizhong.backend;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * The seed the store starts from, read with Gson. Field names are the JSON keys. Only the parts
 * the endpoints answered so far are mapped; Gson skips the rest of the file.
 */
final class Seed {

    String search_placeholder;
    Pictures pictures;
    Map<String, Version> versions;
    List<Category> categories;
    List<Product> products;
    WeChatProfile wechat;
    List<User> users;
    OssBucket oss;
    List<Addresses.Region> regions;
    List<Addresses.Address> addresses;
    List<Messages.Message> messages;
    List<Bonuses.Spec> bonuses;
    List<WalletOps.Seeded> wallets;
    List<String> hot_search_words;
    List<Zone.Type> zone_log_types;
    List<Zone.Post> zone_logs;
    List<Doctors.Doctor> doctors;
    Doctors.Terms consultation;
    List<String> vip_goods;
    List<SignIns.Past> sign_ins;
    List<Coupons.Coupon> coupons;
    List<Shop> shops;
    List<String> invite_backgrounds;
    List<Goods.MailRule> mail_rules;
    Map<String, String> level_discounts;
    List<Evaluations.Seeded> evaluations;

    /** A user there from the start. */
    static final class User {
        String user_id;
        String phone;
        String nickname;
        String sex;
        String age;
        String level;
        String pid;
    }

    static Seed parse(String json) {
        return new Gson().fromJson(json, Seed.class);
    }

    /** A shop products and coupons belong to. */
    static final class Shop {
        String shop_id;
        String shop_name;
        List<String> guarantee;
    }

    /** A picture with the link it opens; banner is "img:NAME" or a full URL. */
    static final class Picture {
        String banner;
        String target_url;
    }

    static final class Pictures {
        List<Picture> qidongye;
        List<Picture> guanggaoye;
        List<Picture> mine_ad;
        List<Picture> doctor_list_banner;
        List<Picture> doctor_list_ad;
    }

    /** The latest release of one platform; file is served under /download/. */
    static final class Version {
        String version_name;
        int version_code;
        String is_force_update;
        String file;
        String update_text;
    }

    /** A home tab (top-level category) with its banners and sub-categories. */
    static final class Category {
        String type_id;
        String typename;
        List<Picture> banners1;
        List<Picture> banners2;
        List<Sub> sub;
    }

    /** A sub-category tile; with a target_url it is a link, not a product list. */
    static final class Sub {
        String type_id;
        String typename;
        String typeimg;
        String target_url;
    }

    static final class Product {
        String goods_id;
        String goods_name;
        String desc;
        /** The categories (tabs or sub-categories) the product is listed in. */
        List<String> type_ids;
        String old_price;
        String current_price;
        String vip_price;
        List<String> goods_logos;
        List<Sku> sku_group;
        String shop_id;
        String mail_rule_id;
        String is_foreign;
        String max_groupbuy_num;
        List<String> goods_desc_logos;
        List<Goods.Attr> attr_arr;

        int price() {
            return Integer.parseInt(current_price);
        }

        /** Units sold over all SKUs. */
        int sales() {
            int sum = 0;
            for (Sku sku : sku_group) {
                sum += Integer.parseInt(sku.sales_actual);
            }
            return sum;
        }
    }

    static final class Sku {
        String goods_stock_id;
        String sales_actual;
        /** Its attribute value ids in ascending order, joined by "_". */
        String attr_value_ids;
        String increment;
        String stock;
        String sku_number;
    }

    static final class WeChatProfile {
        String nickname_prefix;
        String province;
        String city;
        String country;
    }

    static final class OssBucket {
        String bucket;
    }
}
