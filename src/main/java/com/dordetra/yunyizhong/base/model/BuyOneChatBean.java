package com.dordetra.yunyizhong.base.model;

/**
 * Answer of doctor/buy_one_chat: the order created for one paid consultation.
 */
public class BuyOneChatBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Amount in cents, as text.
         */
        private String fee_actual;
        private String order_num;

        public String getFee_actual() {
            return fee_actual;
        }

        public String getOrder_num() {
            return order_num;
        }
    }
}
