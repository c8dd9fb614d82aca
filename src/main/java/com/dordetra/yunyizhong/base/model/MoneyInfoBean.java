/*
 * Carries the wallet state of the answer: one data object with the balance in two forms, the
 * Alipay account, the id card details and the phone, plus a "yes"/"no" flag for each of them and
 * for the pay password. All values are text, so callers compare the flags with equals and parse
 * the amounts themselves. Only two flags can be changed after parsing, through the setters.
 */
package com.dordetra.yunyizhong.base.model;

/**
 * Answer of usermoneybalance/get_my_money_info: balance, pay password, Alipay and id card state.
 */
public class MoneyInfoBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every have_* field is "yes" or "no". The amounts are cents as text.
     */
    public static class DataBean {

        private String alipay_num;
        private String alipay_real_name;
        private String have_alipay_num;
        private String have_id_card_num;
        private String have_id_card_pics;
        private String have_id_card_real_name;
        private String have_password_pay;
        private String have_phone;
        private String id_card_num;
        private String id_card_pics;
        private String id_card_real_name;
        private String money_balance;
        /**
         * money_balance_ is a separate key from money_balance; both are read as they come, and no
         * relation between them is kept here.
         */
        private String money_balance_;
        private String phone;

        public String getAlipay_num() {
            return alipay_num;
        }

        public String getAlipay_real_name() {
            return alipay_real_name;
        }

        public String getHave_alipay_num() {
            return have_alipay_num;
        }

        public String getHave_id_card_num() {
            return have_id_card_num;
        }

        public String getHave_id_card_pics() {
            return have_id_card_pics;
        }

        public String getHave_id_card_real_name() {
            return have_id_card_real_name;
        }

        public String getHave_password_pay() {
            return have_password_pay;
        }

        public String getHave_phone() {
            return have_phone;
        }

        public String getId_card_num() {
            return id_card_num;
        }

        public String getId_card_pics() {
            return id_card_pics;
        }

        public String getId_card_real_name() {
            return id_card_real_name;
        }

        public String getMoney_balance() {
            return money_balance;
        }

        public String getMoney_balance_() {
            return money_balance_;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Lets a caller bring the flag in line with a change made locally; nothing ties it to
         * alipay_num, which keeps the value the answer sent.
         */
        public void setHave_alipay_num(String have_alipay_num) {
            this.have_alipay_num = have_alipay_num;
        }

        /**
         * As with the Alipay flag, only have_phone changes; phone keeps the value from the answer.
         */
        public void setHave_phone(String have_phone) {
            this.have_phone = have_phone;
        }
    }
}
