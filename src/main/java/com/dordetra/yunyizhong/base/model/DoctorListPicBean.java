/*
 * Gson model of the doctor list's pictures: data carries two separate lists, doctor_list_ad and
 * doctor_list_banner, and each entry pairs a banner_url with a target_url. DoctorListAdBean and
 * DoctorListBannerBean hold the same two fields, yet code typed for one cannot take the other.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of ad/get_doctor_list_pic: the two picture carousels of the doctor list.
 */
public class DoctorListPicBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list is null when its key is absent from the JSON, and it may be empty.
         */
        private List<DoctorListAdBean> doctor_list_ad;
        private List<DoctorListBannerBean> doctor_list_banner;

        public List<DoctorListAdBean> getDoctor_list_ad() {
            return doctor_list_ad;
        }

        public List<DoctorListBannerBean> getDoctor_list_banner() {
            return doctor_list_banner;
        }

        public static class DoctorListAdBean {

            private String banner_url;
            private String target_url;

            public String getBanner_url() {
                return banner_url;
            }

            public String getTarget_url() {
                return target_url;
            }
        }

        public static class DoctorListBannerBean {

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
