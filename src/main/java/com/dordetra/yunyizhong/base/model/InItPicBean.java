/*
 * Gson model of the start-up pictures answer: data carries the qidongye and guanggaoye lists, and
 * each entry is a banner_url with a target_url. The two entry types share their fields but remain
 * separate classes, one for each JSON array.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of ad/get_init_pic: the start-up (qidongye) and advertising (guanggaoye) pictures.
 */
public class InItPicBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list is null when the server omits its key, and it may be empty.
         */
        private List<GuanggaoyeBean> guanggaoye;
        private List<QidongyeBean> qidongye;

        public List<GuanggaoyeBean> getGuanggaoye() {
            return guanggaoye;
        }

        public List<QidongyeBean> getQidongye() {
            return qidongye;
        }

        public static class GuanggaoyeBean {

            private String banner_url;
            private String target_url;

            public String getBanner_url() {
                return banner_url;
            }

            public String getTarget_url() {
                return target_url;
            }
        }

        public static class QidongyeBean {

            private String banner_url;
            private String target_url;

            public String getBanner_url() {
                return banner_url;
            }

            public String getTarget_url() {
                return target_url;
            }
        }
    }
}
