package com.dordetra.yunyizhong.base.model;

/**
 * Answer of alipay/unifiedorder.
 */
public class PayZhifubaoBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The signed order string handed to the Alipay SDK.
         */
        private String data;

        public String getData() {
            return data;
        }
    }
}
