/*
 * Gson model of the order evaluation list: data wraps one list whose entries give the evaluator's
 * nickname and logo, the evaluate_msg text, its create_time and optional pictures.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of goodsorderevaluate/evaluate_list.
 */
public class EvaluateListBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * pictures1 holds up to three picture URLs and may be null.
         */
        public static class ListBean {

            private String create_time;
            private String evaluate_msg;
            private String logo;
            private String nickname;
            /**
             * Gson fills a List<String> straight from a JSON array of strings, so check it for
             * null before taking its size.
             */
            private List<String> pictures1;

            public String getCreate_time() {
                return create_time;
            }

            public String getEvaluate_msg() {
                return evaluate_msg;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public List<String> getPictures1() {
                return pictures1;
            }
        }
    }
}
