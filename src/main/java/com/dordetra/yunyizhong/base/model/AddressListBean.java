package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of useraddress/get_my_address_list. data and list are null until set.
 */
public class AddressListBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Also built by hand (with setList) to hand a single chosen address to the checkout screen.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One address. The ids and names are separate strings; is_default is "yes" for the default
         * address.
         */
        public static class ListBean {

            private String city_id;
            private String city_name;
            private String details;
            private String is_default;
            private String name;
            private String phone;
            private String province_id;
            private String province_name;
            private String region_id;
            private String region_name;
            private String user_address_id;

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDetails() {
                return details;
            }

            public String getIs_default() {
                return is_default;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getRegion_id() {
                return region_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public String getUser_address_id() {
                return user_address_id;
            }
        }
    }
}
