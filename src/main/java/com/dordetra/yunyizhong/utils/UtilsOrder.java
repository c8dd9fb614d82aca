/*
 * Provides two display helpers for orders. One maps a status code to a Chinese label; the other
 * turns a Unix timestamp in seconds into a date-time string.
 */
package com.dordetra.yunyizhong.utils;

import com.alvimex.library.util.fun.order.OrderStatus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilsOrder {

    /**
     * 获取订单状态
     */
    public static final String getOrderStatusText(String status){
        // status must be non-null, since equals is called on it. Unknown codes return null, and
        // both "cancel" and "cancel " (with a trailing space) map to the cancelled label.
        if (status.equals(OrderStatus.STATE_PENDING_PAY_QUERIABLE.value)){
            return "未付款-待付款";
        }else if (status.equals(OrderStatus.STATE_PENDING_DELIVERY_QUERIABLE.value)){
            return "已付款-待发货";
        }else if (status.equals(OrderStatus.STATE_PENDING_RECEIVE_QUERIABLE.value)){
            return "已发货-待收货";
        }else if (status.equals(OrderStatus.STATE_PENDING_COMMENT_QUERIABLE.value)){
            return "已收货-待评价";
        }else if (status.equals(OrderStatus.STATE_COMPLATE_QUERIABLE.value)){
            return "已完成-";
        }else if (status.equals(OrderStatus.STATE_REFUND.value)){
            return "申请退货-";
        }else if (status.equals(OrderStatus.STATE_REFUND_SUCCESS.value)){
            return "退货成功-";
        }else if(status.equals("cancel") || status.equals("cancel ")){
            return "已经取消-";
        }else if(status.equals("finish")){
            return "已经完成-";
        }
        return null;
    }

    /**
     * 格式化时间戳
     */
    public static final String formatTime(String tamp){
        Date date;
        // A null or empty value falls back to the current time.
        if (tamp == null ||tamp.length() ==0){
            date = new Date();
        }else {
            // Appending "000" turns seconds into milliseconds; for example, "1500000000" becomes
            // 1500000000000. Non-numeric text throws NumberFormatException.
            long l = Long.parseLong(tamp + "000");
            date = new Date(l);
        }
         // Formats in the device's default time zone as year-month-day and 24-hour
         // hours:minutes:seconds.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = sdf.format(date);
        return times;
    }
}
