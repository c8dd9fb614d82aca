/*
 * Holds one list of expected bonus entries, one for each order line: the order number it comes
 * from, the goods' name and logo, the shop, the price, the count and the bonus, with a creation
 * time. All of them are text, and the amounts are in whole cents.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of usermoneyexpect/get_list: expected bonus per order.
 */
public class UserMoneyExpectBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * price and money are whole cents as text.
         */
        public static class ListBean {

            private String create_time;
            private String from_order_num;
            private String goods_logo;
            private String goods_name;
            /**
             * Whole cents as text, e.g. "350" for 3.50 after dividing by 100.
             */
            private String money;
            /**
             * The count as text; nothing here checks price times num against money.
             */
            private String num;
            private String price;
            private String shop_name;

            public String getCreate_time() {
                return create_time;
            }

            public String getFrom_order_num() {
                return from_order_num;
            }

            public String getGoods_logo() {
                return goods_logo;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getMoney() {
                return money;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getShop_name() {
                return shop_name;
            }
        }
    }
}
