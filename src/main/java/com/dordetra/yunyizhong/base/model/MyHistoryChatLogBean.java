/*
 * Holds the list of doctors in the answer, each entry with the doctor's id, logo, major and name
 * as text; data and its list are null unless the answer carried them.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of doctor/get_my_history_chat_log: the doctors the user has consulted.
 */
public class MyHistoryChatLogBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The id is text and is used as given; it is not parsed into a number here.
             */
            private String doctor_id;
            private String logo;
            private String major;
            private String name;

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
        }
    }
}
