/*
 * Gson model of the login answer: data carries the user_token, the rongcloud_token, the user's id,
 * level, logo and nickname, and the need_bind_phone flag. Every field is text and is null when the
 * server leaves it out.
 */
package com.dordetra.yunyizhong.base.model;

/**
 * Answer of login/do_login.
 */
public class LoginBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * need_bind_phone is "yes" when the account still has no phone number.
     */
    public static class DataBean {

        /**
         * A string test against "yes" reads null, or any other value, as not needing a phone.
         */
        private String need_bind_phone;
        private String rongcloud_token;
        private String user_id;
        private String user_level;
        private String user_logo;
        private String user_nickname;
        private String user_token;

        public String getNeed_bind_phone() {
            return need_bind_phone;
        }

        public String getRongcloud_token() {
            return rongcloud_token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_token() {
            return user_token;
        }
    }
}
