/*
 * Gson model of the invited fans answer: data wraps one list of fans, each with user_id, nickname,
 * logo, fans_count, user_level and level_name, all as text.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of userinfo/get_fans_by_pid: the fans invited by one user.
 */
public class FansByPidBean extends BaseModel {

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
         * user_level "0" is an ordinary user; other levels have a level_name.
         */
        public static class ListBean {

            /**
             * Text, not a number: parse it before any arithmetic, and expect null when the key is
             * absent.
             */
            private String fans_count;
            private String level_name;
            private String logo;
            private String nickname;
            private String user_id;
            /**
             * Kept as a string, so a test for an ordinary user compares against "0" rather than a
             * number.
             */
            private String user_level;

            public String getFans_count() {
                return fans_count;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_level() {
                return user_level;
            }
        }
    }
}
