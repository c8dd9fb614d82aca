package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of address/get: the province, city and region tree.
 */
public class ProviceCitySourceBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProviceCityBean> list;

        public List<ProviceCityBean> getList() {
            return list;
        }
    }
}
