package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of order/get_list: one page of order lines.
 */
public class OrderListBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrderDetails> list;

        public List<OrderDetails> getList() {
            return list;
        }
    }
}
