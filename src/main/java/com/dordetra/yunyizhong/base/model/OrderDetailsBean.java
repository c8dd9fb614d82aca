/*
 * Unwraps the answer's data into a single OrderDetails, the same type that OrderListBean lists for
 * a page of orders.
 */
package com.dordetra.yunyizhong.base.model;

/**
 * Answer of order/get_details.
 */
public class OrderDetailsBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderDetails details;

        public OrderDetails getDetails() {
            return details;
        }
    }
}
