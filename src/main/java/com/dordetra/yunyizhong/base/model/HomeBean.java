/*
 * Gson model of the home screen answer. data holds the search_placeholder text and a list of
 * TabBean categories. Each tab nests two banner lists, banners1 and banners2, and a sub list of
 * SubBean entries. A reader walks from data to list and then into each tab's lists, checking every
 * level for null. Each nested class mirrors one level of the JSON object nesting.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of home/index: the product category tabs and the search box placeholder.
 */
public class HomeBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TabBean> list;
        /**
         * Null when absent, so a screen showing it needs its own fallback text.
         */
        private String search_placeholder;

        public List<TabBean> getList() {
            return list;
        }

        public String getSearch_placeholder() {
            return search_placeholder;
        }

        /**
         * One top-level category with its banners and sub-categories. Any list may be null.
         */
        public static class TabBean {

            /**
             * Both banner lists share the BannerBean type, so both JSON arrays map to objects with
             * banner_url and target_url.
             */
            private List<BannerBean> banners1;
            private List<BannerBean> banners2;
            private List<SubBean> sub;
            /**
             * Kept as text exactly as sent; nothing here parses it into a number.
             */
            private String type_id;
            private String typename;

            public List<BannerBean> getBanners1() {
                return banners1;
            }

            public List<BannerBean> getBanners2() {
                return banners2;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public String getType_id() {
                return type_id;
            }

            public String getTypename() {
                return typename;
            }

            public static class BannerBean {

                private String banner_url;
                private String target_url;

                public String getBanner_url() {
                    return banner_url;
                }

                public String getTarget_url() {
                    return target_url;
                }
            }

            /**
             * A sub-category. An empty target_url means an ordinary product list.
             */
            public static class SubBean {

                /**
                 * Null when the key is missing and "" when it is sent empty, so an emptiness test
                 * should cover both.
                 */
                private String target_url;
                private String type_id;
                private String typeimg;
                private String typename;

                public String getTarget_url() {
                    return target_url;
                }

                public String getType_id() {
                    return type_id;
                }

                public String getTypeimg() {
                    return typeimg;
                }

                public String getTypename() {
                    return typename;
                }
            }
        }
    }
}
