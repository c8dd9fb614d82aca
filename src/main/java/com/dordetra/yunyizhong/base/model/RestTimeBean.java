package com.dordetra.yunyizhong.base.model;

/**
 * Answer of doctor/get_rest_time.
 */
public class RestTimeBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Remaining consultation time as a whole number in text; empty or below 1 means none.
         */
        private String time_long;

        public String getTime_long() {
            return time_long;
        }
    }
}
