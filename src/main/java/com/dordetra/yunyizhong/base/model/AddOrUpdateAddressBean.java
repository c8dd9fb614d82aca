package com.dordetra.yunyizhong.base.model;

/**
 * Answer of useraddress/set_my_address, for both a new and an edited address.
 */
public class AddOrUpdateAddressBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_address_id;

        public String getUser_address_id() {
            return user_address_id;
        }
    }
}
