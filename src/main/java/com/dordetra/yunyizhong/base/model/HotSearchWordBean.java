package com.dordetra.yunyizhong.base.model;

/**
 * Answer of hotsearchword/get_hot_search_word.
 */
public class HotSearchWordBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All hot words in one comma-separated string.
         */
        private String hot_search_word;

        public String getHot_search_word() {
            return hot_search_word;
        }
    }
}
