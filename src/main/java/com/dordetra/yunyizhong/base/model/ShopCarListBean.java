/*
 * Holds the cart lines of the answer, each with its goods, stock and shop ids, names, logo, price,
 * count, spec text and the shop's shipping rule. Besides the answer's values each line keeps a
 * local tick. count and select are the only fields that can change after parsing, so the list also
 * serves as the cart's editable state. All amounts and ids are text.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of cart/get_list.
 */
public class ShopCarListBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the answer carried a list; an empty cart may also arrive as an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One cart line. price is cents as text. count is changed locally when the user edits the
         * quantity.
         */
        public static class ListBean {

            private String cart_id;
            /**
             * Text, not a number: to change the quantity a caller parses it, adds or subtracts,
             * and writes it back with setCount, e.g. "2" becomes "3".
             */
            private String count;
            private String goods_id;
            private String goods_logo;
            private String goods_name;
            private String goods_stock_id;
            /**
             * Null when the answer has no mail_rule_info for the line, so check it before reading
             * the fees.
             */
            private MailRuleInfoBean mail_rule_info;
            private String price;
            private String shop_id;
            private String shop_name;
            private String sku_number;
            private String values_str;
            /**
             * Local state, not part of the answer: whether the line is ticked in the cart. Starts
             * false.
             */
            private boolean select;

            public String getCart_id() {
                return cart_id;
            }

            public String getCount() {
                return count;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_logo() {
                return goods_logo;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_stock_id() {
                return goods_stock_id;
            }

            public MailRuleInfoBean getMail_rule_info() {
                return mail_rule_info;
            }

            public String getPrice() {
                return price;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getSku_number() {
                return sku_number;
            }

            public String getValues_str() {
                return values_str;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes only this object; the value is not sent anywhere from here.
             */
            public void setCount(String count) {
                this.count = count;
            }

            /**
             * Ticks or unticks the line. Nothing else in the bean follows from it, so totals over
             * the ticked lines are worked out by the caller.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Shipping rule: fees in cents as text, province_ids comma-separated, mail_rule_id "0"
             * for free shipping.
             */
            public static class MailRuleInfoBean {

                /**
                 * first_fee and add_one_fee are cents as text, e.g. "1000" for 10.00; how they add
                 * up over a count is left to the caller.
                 */
                private String add_one_fee;
                private String first_fee;
                private String mail_rule_id;
                /**
                 * A comma-separated list such as "1,5,9": split it on commas to test one province
                 * id against it.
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
            }
        }
    }
}
