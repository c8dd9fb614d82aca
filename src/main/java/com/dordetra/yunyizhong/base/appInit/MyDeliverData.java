package com.dordetra.yunyizhong.base.appInit;

import com.alvimex.library.util.fun.order.OrderStatus;
import com.dordetra.yunyizhong.base.model.AddressListBean;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.model.OrderDetails;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.base.model.ShopCarListBean;

import java.util.List;

/**
 * Values handed from one screen to the next; the receiving screen reads them and clears them.
 */
public class MyDeliverData {

    public static ProductDetailBean.DataBean productDetail;
    public static List<ShopCarListBean.DataBean.ListBean> shopCarItems;
    public static ShopCarListBean.DataBean.ListBean cartItem;
    public static List<OrderDetails> orderDetails;
    public static AddressListBean.DataBean address;
    public static MoneyInfoBean moneyInfo;
    public static OrderStatus orderStatus;

    /** The order number to pay. */
    public static String orderCode;
    /** The amount text shown by the pay screen. */
    public static String payAmount;
    /** The order's goods number (order_goods_num) for the order details screen. */
    public static String orderGoodsNum;
    /** The paid amount text shown by the pay success screen. */
    public static String paidAmount;
    /** WeChat Pay's error text. */
    public static String wxPayErrStr;
    /** WeChat Pay's error code: 0 success, below 0 failed or cancelled; 10010 while no answer came. */
    public static int wxPayErrCode = 10010;

    /** The chat target (shop_, doctor_ or sys_ id). */
    public static String receiverId;
    public static String receiverName;

    /** The address list was opened to pick an address for an order. */
    public static boolean isPickingAddress;
    /** The order comes from the cart or the order list: pay at once on the waiting-pay screen. */
    public static boolean isFromCart;
}
