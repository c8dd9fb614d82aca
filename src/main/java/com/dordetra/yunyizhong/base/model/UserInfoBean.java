/*
 * Holds the user's profile from the answer: age, sex, nickname and logo, the inviter id, and seven
 * health entries such as drinking, mood, sleep, height, waist and weight. Every value is text, so
 * numeric ones are parsed by the caller.
 */
package com.dordetra.yunyizhong.base.model;

/**
 * Answer of userinfo/get_user_info: profile and health data.
 */
public class UserInfoBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * pid is the id of the inviting user, "0" when there is none.
     */
    public static class DataBean {

        private String age;
        private String health_drink;
        private String health_mood;
        private String health_sleep;
        private String health_spirit;
        /**
         * Height as text; like the waist and weight entries it carries no unit here, and it is
         * parsed only by whoever reads it.
         */
        private String health_tall;
        private String health_waist;
        private String health_weight;
        private String logo;
        private String nickname;
        /**
         * Compared as text with "0" to tell whether there is an inviter; a missing key leaves it
         * null, which matches neither case.
         */
        private String pid;
        /**
         * The sex as text, as the server sends it; unlike WxPersonalMessage it is not an int.
         */
        private String sex;

        public String getAge() {
            return age;
        }

        public String getHealth_drink() {
            return health_drink;
        }

        public String getHealth_mood() {
            return health_mood;
        }

        public String getHealth_sleep() {
            return health_sleep;
        }

        public String getHealth_spirit() {
            return health_spirit;
        }

        public String getHealth_tall() {
            return health_tall;
        }

        public String getHealth_waist() {
            return health_waist;
        }

        public String getHealth_weight() {
            return health_weight;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPid() {
            return pid;
        }

        public String getSex() {
            return sex;
        }
    }
}
