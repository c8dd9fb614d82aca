/*
 * Models one product's detail data as a tree of mutable beans: the outer class wraps a single
 * DataBean holding goods info, an evaluation summary, four level discounts, a mail rule, attribute
 * groups, SKU stock entries and a list of recommended products. Each nested type is a static class
 * with its own getters and setters, so any of them can be built on its own and filled through
 * setters. No method computes anything: prices, counts and ids stay as Strings, and nothing
 * cross-checks SKU entries against attributes. Unset object fields read null, with the exceptions
 * noted below.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Adds one data field to BaseModel; data is null until setData runs, so readers must check it
 * before reaching any nested section.
 */
public class ProductDetailBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each section field stays null until its setter runs. The list getters hand back the stored
     * list itself, so adding to or clearing it changes this bean.
     */
    public static class DataBean {

        private GoodsEvaluateInfoBean goods_evaluate_info;
        /**
         * goods_info carries most of what describes the product, including the SKU selection
         * fields; it is null until setGoods_info runs.
         */
        private GoodsInfoBean goods_info;
        private GoodsLevelArr goods_level_arr;
        private MailRuleInfoBean mail_rule_info;
        private List<AttrArrBean> attr_arr;

        /**
         * Placed among the field declarations, this getter still just returns the stored attr_arr,
         * or null if setAttr_arr was never called.
         */
        public List<AttrArrBean> getAttr_arr() {
            return attr_arr;
        }

        /**
         * Reuses ProductListBean's ProductSimpleBean, so each recommended item gets that class's
         * logo and name fallback getters and can be written to a Parcel.
         */
        private List<ProductListBean.DataBean.ProductSimpleBean> recommend_goods_list;
        /**
         * sku_group and attr_arr are separate lists; no method here relates an entry in one to an
         * entry in the other.
         */
        private List<SkuGroupBean> sku_group;

        public GoodsEvaluateInfoBean getGoods_evaluate_info() {
            return goods_evaluate_info;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public GoodsLevelArr getGoods_level_arr() {
            return goods_level_arr;
        }

        public MailRuleInfoBean getMail_rule_info() {
            return mail_rule_info;
        }

        public List<ProductListBean.DataBean.ProductSimpleBean> getRecommend_goods_list() {
            return recommend_goods_list;
        }

        public List<SkuGroupBean> getSku_group() {
            return sku_group;
        }

        /**
         * Setters replace the stored list reference, and passing null clears the section.
         */
        public void setAttr_arr(List<AttrArrBean> attr_arr) {
            this.attr_arr = attr_arr;
        }

        public void setGoods_evaluate_info(GoodsEvaluateInfoBean goods_evaluate_info) {
            this.goods_evaluate_info = goods_evaluate_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public void setGoods_level_arr(GoodsLevelArr goods_level_arr) {
            this.goods_level_arr = goods_level_arr;
        }

        public void setMail_rule_info(MailRuleInfoBean mail_rule_info) {
            this.mail_rule_info = mail_rule_info;
        }

        /**
         * The list passed in is stored as-is, so later changes the caller makes to it show through
         * getRecommend_goods_list.
         */
        public void setRecommend_goods_list(List<ProductListBean.DataBean.ProductSimpleBean> recommend_goods_list) {
            this.recommend_goods_list = recommend_goods_list;
        }

        public void setSku_group(List<SkuGroupBean> sku_group) {
            this.sku_group = sku_group;
        }


        /**
         * One named attribute group whose possible values are in sub; nothing here enforces unique
         * attr_value_id values within a group or across groups.
         */
        public static class AttrArrBean {

            private String name;
            private List<SubBean> sub;

            public String getName() {
                return name;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            /**
             * Pairs an attr_value_id with its attr_value_name; the id is a String and is not
             * parsed.
             */
            public static class SubBean {

                private String attr_value_id;
                private String attr_value_name;

                public String getAttr_value_id() {
                    return attr_value_id;
                }

                public String getAttr_value_name() {
                    return attr_value_name;
                }

                public void setAttr_value_id(String attr_value_id) {
                    this.attr_value_id = attr_value_id;
                }

                public void setAttr_value_name(String attr_value_name) {
                    this.attr_value_name = attr_value_name;
                }
            }
        }

        /**
         * count is the only int field in this file, so it reads 0 rather than null when never set,
         * while anonymous and create_time stay as unparsed text.
         */
        public static class GoodsEvaluateInfoBean {

            private String anonymous;
            private int count;
            private String create_time;
            private String evaluate_msg;
            private String goods_id;
            private String logo;
            private String nickname;
            /**
             * new_pictures is null until set, and callers see an empty list and a missing list as
             * different values.
             */
            private List<String> new_pictures;

            public String getAnonymous() {
                return anonymous;
            }

            public int getCount() {
                return count;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getEvaluate_msg() {
                return evaluate_msg;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getLogo() {
                return logo;
            }

            public List<String> getNew_pictures() {
                return new_pictures;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * setAnonymous takes any text; the class defines no values for it and derives no flag
             * from it.
             */
            public void setAnonymous(String anonymous) {
                this.anonymous = anonymous;
            }

            /**
             * setCount stores any int, including negatives; nothing clamps it.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setEvaluate_msg(String evaluate_msg) {
                this.evaluate_msg = evaluate_msg;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setNew_pictures(List<String> new_pictures) {
                this.new_pictures = new_pictures;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * current_price, old_price, stock_price and vip_price are separate Strings. None is
         * computed from another or from GoodsLevelArr, so a displayed price depends on which
         * getter the caller picks.
         */
        public static class GoodsInfoBean {

            private String current_price;
            private String desc;
            private String goods_id;
            private String goods_name;
            /**
             * is_bind_pid and is_foreign are Strings rather than booleans, so a caller must
             * compare their text to test them.
             */
            private String is_bind_pid;
            private String is_foreign;
            /**
             * max_groupbuy_num is text, and no method here limits skuNums by it.
             */
            private String max_groupbuy_num;
            /**
             * old_price has no link to current_price here; a caller showing a discount must
             * compare the parsed values itself.
             */
            private String old_price;
            private String shop_id;
            private String shop_name;
            /**
             * The camelCase sku fields change only through their setters. No method here fills
             * them from sku_group or attr_arr, so they keep whatever a caller last assigned.
             */
            private String skuGoods_stock_id;
            private String skuIds;
            private String skuIdsOrdered;
            private String skuIncrement;
            private String skuLeftNums;
            /**
             * This is the only field in this file with a non-null default: getSkuNums returns "1"
             * until setSkuNums runs, and setSkuNums(null) replaces it with null rather than
             * restoring "1".
             */
            private String skuNums = "1";
            private String skuPrice;
            private String skuText;
            private String stock_price;
            private String stock_value;
            /**
             * user_level is plain text; no method uses it to pick one of the v1 to v4 discounts.
             */
            private String user_level;
            private String vip_price;
            /**
             * goods_desc_logos, goods_logos and guarantee are null until set, and their getters
             * return the stored lists, not copies.
             */
            private List<String> goods_desc_logos;
            private List<String> goods_logos;
            private List<String> guarantee;

            public String getCurrent_price() {
                return current_price;
            }

            public String getDesc() {
                return desc;
            }

            public List<String> getGoods_desc_logos() {
                return goods_desc_logos;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public List<String> getGoods_logos() {
                return goods_logos;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public List<String> getGuarantee() {
                return guarantee;
            }

            public String getIs_bind_pid() {
                return is_bind_pid;
            }

            public String getIs_foreign() {
                return is_foreign;
            }

            public String getMax_groupbuy_num() {
                return max_groupbuy_num;
            }

            public String getOld_price() {
                return old_price;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getSkuGoods_stock_id() {
                return skuGoods_stock_id;
            }

            public String getSkuIds() {
                return skuIds;
            }

            public String getSkuIdsOrdered() {
                return skuIdsOrdered;
            }

            public String getSkuIncrement() {
                return skuIncrement;
            }

            public String getSkuLeftNums() {
                return skuLeftNums;
            }

            public String getSkuNums() {
                return skuNums;
            }

            public String getSkuPrice() {
                return skuPrice;
            }

            public String getSkuText() {
                return skuText;
            }

            public String getStock_price() {
                return stock_price;
            }

            public String getStock_value() {
                return stock_value;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setGoods_desc_logos(List<String> goods_desc_logos) {
                this.goods_desc_logos = goods_desc_logos;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_logos(List<String> goods_logos) {
                this.goods_logos = goods_logos;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGuarantee(List<String> guarantee) {
                this.guarantee = guarantee;
            }

            public void setIs_bind_pid(String is_bind_pid) {
                this.is_bind_pid = is_bind_pid;
            }

            public void setIs_foreign(String is_foreign) {
                this.is_foreign = is_foreign;
            }

            public void setMax_groupbuy_num(String max_groupbuy_num) {
                this.max_groupbuy_num = max_groupbuy_num;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setSkuGoods_stock_id(String skuGoods_stock_id) {
                this.skuGoods_stock_id = skuGoods_stock_id;
            }

            public void setSkuIds(String skuIds) {
                this.skuIds = skuIds;
            }

            public void setSkuIdsOrdered(String skuIdsOrdered) {
                this.skuIdsOrdered = skuIdsOrdered;
            }

            public void setSkuIncrement(String skuIncrement) {
                this.skuIncrement = skuIncrement;
            }

            public void setSkuLeftNums(String skuLeftNums) {
                this.skuLeftNums = skuLeftNums;
            }

            public void setSkuNums(String skuNums) {
                this.skuNums = skuNums;
            }

            public void setSkuPrice(String skuPrice) {
                this.skuPrice = skuPrice;
            }

            public void setSkuText(String skuText) {
                this.skuText = skuText;
            }

            public void setStock_price(String stock_price) {
                this.stock_price = stock_price;
            }

            public void setStock_value(String stock_value) {
                this.stock_value = stock_value;
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }
        }

        /**
         * Four fixed discount fields with no lookup by level. A caller that has a level must map
         * it to the right getter itself, and an unset discount reads null.
         */
        public static class GoodsLevelArr {

            private String v1_discount;
            private String v2_discount;
            private String v3_discount;
            private String v4_discount;

            /**
             * Each getter returns its own discount only; there is no fallback from one level to
             * another.
             */
            public String getV1_discount() {
                return v1_discount;
            }

            public String getV2_discount() {
                return v2_discount;
            }

            public String getV3_discount() {
                return v3_discount;
            }

            public String getV4_discount() {
                return v4_discount;
            }

            public void setV1_discount(String v1_discount) {
                this.v1_discount = v1_discount;
            }

            public void setV2_discount(String v2_discount) {
                this.v2_discount = v2_discount;
            }

            public void setV3_discount(String v3_discount) {
                this.v3_discount = v3_discount;
            }

            public void setV4_discount(String v4_discount) {
                this.v4_discount = v4_discount;
            }
        }

        /**
         * first_fee and add_one_fee are separate Strings, and no method combines them into a
         * postage total; a caller doing so must parse both.
         */
        public static class MailRuleInfoBean {

            private String add_one_fee;
            private String first_fee;
            private String mail_rule_id;
            /**
             * province_ids is one String; nothing here splits it or checks a province against it.
             */
            private String province_ids;

            public String getAdd_one_fee() {
                return add_one_fee;
            }

            public String getFirst_fee() {
                return first_fee;
            }

            public String getMail_rule_id() {
                return mail_rule_id;
            }

            public String getProvince_ids() {
                return province_ids;
            }

            public void setAdd_one_fee(String add_one_fee) {
                this.add_one_fee = add_one_fee;
            }

            public void setFirst_fee(String first_fee) {
                this.first_fee = first_fee;
            }

            public void setMail_rule_id(String mail_rule_id) {
                this.mail_rule_id = mail_rule_id;
            }

            public void setProvince_ids(String province_ids) {
                this.province_ids = province_ids;
            }
        }

        /**
         * Holds one stock entry's ids and counts as text. attr_value_ids is a single String that
         * no method here splits or matches against AttrArrBean.SubBean ids, and goods_stock_id is
         * not checked against GoodsInfoBean's skuGoods_stock_id.
         */
        public static class SkuGroupBean {

            private String attr_value_ids;
            private String goods_stock_id;
            /**
             * increment, sales_actual and stock are Strings, so any stock check or quantity step
             * needs the caller to parse them and handle null.
             */
            private String increment;
            private String sales_actual;
            private String sku_number;
            private String stock;

            public String getAttr_value_ids() {
                return attr_value_ids;
            }

            public String getGoods_stock_id() {
                return goods_stock_id;
            }

            public String getIncrement() {
                return increment;
            }

            public String getSales_actual() {
                return sales_actual;
            }

            public String getSku_number() {
                return sku_number;
            }

            public String getStock() {
                return stock;
            }

            public void setAttr_value_ids(String attr_value_ids) {
                this.attr_value_ids = attr_value_ids;
            }

            public void setGoods_stock_id(String goods_stock_id) {
                this.goods_stock_id = goods_stock_id;
            }

            public void setIncrement(String increment) {
                this.increment = increment;
            }

            public void setSales_actual(String sales_actual) {
                this.sales_actual = sales_actual;
            }

            public void setSku_number(String sku_number) {
                this.sku_number = sku_number;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }
}
