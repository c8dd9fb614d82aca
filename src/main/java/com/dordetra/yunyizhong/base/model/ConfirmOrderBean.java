package com.dordetra.yunyizhong.base.model;

/**
 * Answer of the submit-order endpoints (normal, wholesale, group-buy and one-cent orders).
 */
public class ConfirmOrderBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_num;

        public String getOrder_num() {
            return order_num;
        }
    }
}
