/*
 * Holds what the answer carries for the user's own page: banners as a list of picture and link
 * pairs, the nickname, logo and level, the fans count and three expected-money figures for today,
 * this month and last month. Everything but the banner list is text, so amounts and counts are
 * parsed by the caller.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of userinfo/get_my_center_info: the data of the "mine" page.
 */
public class MyCenterInfoBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The money_expect amounts are cents as text. user_level "0" is an ordinary user.
     */
    public static class DataBean {

        /**
         * Null unless the answer carried ad_list, and it may also be empty, so check both before
         * showing a banner.
         */
        private List<AdListBean> ad_list;
        /**
         * Cents as text, so "1999" reads as 19.99 once divided by 100.
         */
        private String current_day_money_expect;
        private String current_month_money_expect;
        private String fans_count;
        private String last_month_money_expect;
        /**
         * Compared as text, so the ordinary-user check is an equals against "0" and not a numeric
         * test.
         */
        private String user_level;
        private String user_level_name;
        private String user_logo;
        private String user_nickname;

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public String getCurrent_day_money_expect() {
            return current_day_money_expect;
        }

        public String getCurrent_month_money_expect() {
            return current_month_money_expect;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getLast_month_money_expect() {
            return last_month_money_expect;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_level_name() {
            return user_level_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        /**
         * One banner entry: two plain strings, neither of them checked here.
         */
        public static class AdListBean {

            private String banner_url;
            private String target_url;

            public String getBanner_url() {
                return banner_url;
            }

            public String getTarget_url() {
                return target_url;
            }
        }
    }
}
