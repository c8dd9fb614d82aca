package com.dordetra.yunyizhong.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of wxpay/unifiedorder: the fields of a WeChat Pay request.
 */
public class PayWeichatBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String noncestr;
        /**
         * Sent as "package", which is a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * Unix seconds; PayReq wants it as text.
         */
        private long timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
