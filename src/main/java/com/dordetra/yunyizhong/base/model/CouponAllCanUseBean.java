package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of coupon/get_all_can_use: the user's usable coupons and the recent sign-in days.
 */
public class CouponAllCanUseBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private List<SignDaysBean> sign_days;

        public List<ListBean> getList() {
            return list;
        }

        public List<SignDaysBean> getSign_days() {
            return sign_days;
        }

        /**
         * Amounts are cents and times are Unix seconds, all as text. shop_id "0" marks a coupon
         * valid in every shop.
         */
        public static class ListBean {

            private String end_time;
            private String money;
            private String shop_id;
            private String shop_name;
            private String start_time;
            private String use_limit;

            public String getEnd_time() {
                return end_time;
            }

            public String getMoney() {
                return money;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getUse_limit() {
                return use_limit;
            }
        }

        /**
         * have_sign is "yes" or "no".
         */
        public static class SignDaysBean {

            private String have_sign;

            public String getHave_sign() {
                return have_sign;
            }
        }
    }
}
