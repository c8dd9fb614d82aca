package com.alvimex.library.util.fun.order;

/**
 * 订单状态
 * <p>
 * {@link #value} is the status code the server uses for an order ("status" of an order, see
 * UtilsOrder.getOrderStatusText) and the "status" sent with the order list query
 * (v1_0_0.order/get_list). The QUERY_ constants and STATE_ALL_QUERIABLE are queries only: their
 * value is a comma-separated list of codes, and the list holds the orders in any of them.
 */
public enum OrderStatus {

    /** 未付款-待付款 */
    STATE_PENDING_PAY_QUERIABLE("1"),
    /** 已付款-待发货 */
    STATE_PENDING_DELIVERY_QUERIABLE("2"),
    /** 已发货-待收货 */
    STATE_PENDING_RECEIVE_QUERIABLE("3"),
    /** 已收货-待评价 */
    STATE_PENDING_COMMENT_QUERIABLE("4"),
    /** 已完成 */
    STATE_COMPLATE_QUERIABLE("5"),
    /** 申请退货 */
    STATE_REFUND("6"),
    /** 退货成功 */
    STATE_REFUND_SUCCESS("7"),
    /** 拒绝退款 */
    STATE_REFUND_REFUSED("8"),

    /** 全部 */
    STATE_ALL_QUERIABLE("1,2,3,4,5,6,7,8"),
    /** 待发货和待收货 */
    QUERY_WAIT_DELIVER_AND_RECEIVE("2,3"),
    /** 售后退款：申请中、退货成功、拒绝退款 */
    QUERY_REFUND_WAITING_AND_FINISH_AND_REFUSED("6,7,8");

    public final String value;

    OrderStatus(String value) {
        this.value = value;
    }
}
