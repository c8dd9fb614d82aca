/*
 * Holds the post types of the answer, each a name and a numeric id.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of zonelog/get_zone_log_type_list: the types a post can be published under.
 */
public class ZoneLogTypeListBean extends BaseModel {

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

            private String name;
            /**
             * Unlike most ids in these answers this one is an int, so a missing key reads as 0 and
             * not as null.
             */
            private int zone_log_type_id;

            public String getName() {
                return name;
            }

            public int getZone_log_type_id() {
                return zone_log_type_id;
            }
        }
    }
}
