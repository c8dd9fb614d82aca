/*
 * Gson model of the doctor list answer: the envelope's data wraps one list, and each entry gives a
 * doctor's doctor_id, logo, major, name and status. All fields are text and stay null when the
 * server leaves them out, so readers check them before use.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of doctor/get_list.
 */
public class DoctorListBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the answer has no list key, just as data itself is.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * status is "online" when the doctor can take a chat now.
         */
        public static class ListBean {

            private String doctor_id;
            private String logo;
            private String major;
            private String name;
            private String status;

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getMajor() {
                return major;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
