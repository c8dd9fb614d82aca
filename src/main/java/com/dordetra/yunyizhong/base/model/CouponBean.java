package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of coupon/get_list: the coupons usable for one order.
 */
public class CouponBean extends BaseModel {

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
         * Also built by hand (coupon_id "-1", money "0") as the "no coupon" entry.
         */
        public static class ListBean {

            private String coupon_id;
            private String money;

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getMoney() {
                return money;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
