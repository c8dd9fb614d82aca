/*
 * Lays out one pending-payment order as a list with one header, one item per order row and one
 * footer. The constructor builds the header and footer from the first row. bindHeaderViewHolder
 * shows the status, the address and whether the order has timed out, and on timeout it hides the
 * activity's pay bar. bindFooterViewHolder adds up the fees over all rows, shows them, and copies
 * the total into the activity's mTvMoney, which goToPay later reads. It may also start payment
 * right away when MyDeliverData.isFromCart is set. startShopChat opens a RongIM chat with the
 * seller.
 */
package com.dordetra.yunyizhong.order;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.OrderDetails;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.utils.UtilsOrder;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

import io.rong.imkit.RongIM;

import java.util.Date;
import java.util.List;

public class OrderDetailsForWaitingPayRecyclerViewAdapter extends RecyclerViewAdapterWithHeaderAndFooter {

    /**
     * The activity is used for inflating and image loading, and also to reach its public mTvMoney
     * and mButtonBar.
     */
    OrderDetailsForWaitingPayActivity activity;

    /**
     * These hold the most recently bound header and footer holders.
     */
    private MyHeaderViewHolder headerViewHolder;
    private MyFooterViewHolder footerViewHolder;

    /**
     * This is the full row list, which the footer sums over no matter which row it was bound with.
     */
    private List<OrderDetails> orderDetails;

    public OrderDetailsForWaitingPayRecyclerViewAdapter(OrderDetailsForWaitingPayActivity activity,
                                                        RecyclerView recyclerView, List<OrderDetails> orderDetails) {
        super(recyclerView);
        this.activity = activity;
        this.orderDetails = orderDetails;
        // The header and footer both use the first row, so the list must not be empty.
        addHeader(orderDetails.get(0));
        addFooter(orderDetails.get(0));
        for (OrderDetails details : orderDetails) {
            addItem(details);
        }
    }

    @Override
    public void bindSingleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyGeneralViewHolder h = (MyGeneralViewHolder) holder;

        // The row is looked up by the position passed in, inside the item list.
        OrderDetails orderDetails = (OrderDetails) items.get(position).getData();
        h.shopNameText.setText(orderDetails.getShop_name());

        UtilsGlide.loadImage(activity.getApplicationContext(), orderDetails.getGoods_logo(), h.logoImage);
        h.titleText.setText(orderDetails.getGoods_name());
        h.selectText.setText(orderDetails.getSku_info_values_str());
        h.moneyText.setText(UtilsData.formatCentsText(orderDetails.getFee_goods()));
        h.numText.setText("x" + orderDetails.getNum());

        // It is set back to visible on every bind because recycled holders may still have the bar
        // hidden from an earlier row.
        h.titleBarLayout.setVisibility(View.VISIBLE);
        // From the third item on, the shop title bar is hidden when the item before it has the
        // same shop id, so a run of one shop shows its title once. Items at positions 0 and 1
        // always show it.
        if (position >= 2) {
            OrderDetails before = (OrderDetails) items.get(position - 1).getData();
            if (before.getShop_id().equals(orderDetails.getShop_id())) {
                h.titleBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        headerViewHolder = (MyHeaderViewHolder) holder;

        OrderDetails orderDetails = (OrderDetails) headers.get(position).getData();
        // 待支付订单
        String state = UtilsOrder.getOrderStatusText(orderDetails.getStatus());
        // The status text must contain a '-'. The part before it is the state and the part after
        // it is the reason, which may be empty.
        String[] s = state.split("-");
        headerViewHolder.stateText.setText(s[0]);
        headerViewHolder.stateReasonText.setText(s.length > 1 ? s[1] : "");
        headerViewHolder.nameText.setText(orderDetails.getUser_address_name());
        headerViewHolder.phoneText.setText(orderDetails.getUser_address_phone());
        String addrText = orderDetails.getUser_address_province_name() + orderDetails.getUser_address_city_name()
                + orderDetails.getUser_address_region_name() + orderDetails.getUser_address_details();
        headerViewHolder.addressText.setText(addrText);

        // 待支付订单是否超时
        String closeTimeStr = orderDetails.getClose_time();
        boolean isTimeout = false;
        if (closeTimeStr != null && closeTimeStr.length() >= 5) {
            long closeTimeMillis = Long.parseLong(closeTimeStr + "000");
            if (closeTimeMillis < new Date().getTime()) {
                isTimeout = true;
            }
        }

        // On timeout the split status text is overwritten and the activity's button bar is hidden,
        // so a closed order cannot be paid from here.
        if (isTimeout) {
            headerViewHolder.stateText.setText("交易关闭");
            headerViewHolder.stateReasonText.setText("超时关闭");
            activity.mButtonBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyFooterViewHolder h = (MyFooterViewHolder) holder;
        footerViewHolder = h;

        final OrderDetails orderDetails = (OrderDetails) items.get(position).getData();
        footerViewHolder.remarkText.setText(orderDetails.getLeave_msg());

        // 计算订单总额
        int totalMoney = 0;
        int totalPostage = 0;
        int totalCoupon = 0;
        int totalNum = 0;
        for (OrderDetails o : this.orderDetails) {
            totalMoney += Integer.parseInt(o.getFee_actual());
            totalPostage += Integer.parseInt(o.getFee_mail());
            totalCoupon += Integer.parseInt(o.getFee_coupon());
            totalNum += Integer.parseInt(o.getNum());
        }
        footerViewHolder.totalMoneyText.setText(UtilsData.formatCents(totalMoney));
        footerViewHolder.orderCodeText.setText("订单编号：" + orderDetails.getOrder_goods_num());
        footerViewHolder.createTimeText.setText("创建时间：" + UtilsOrder.formatTime(orderDetails.getCreate_time()));
        footerViewHolder.successTimeText.setVisibility(View.GONE);
        footerViewHolder.numsText.setText(totalNum + "");
        // Zero total postage shows the free-shipping text instead of an amount. In the same way,
        // zero coupon total shows that no coupon was used.
        if (totalPostage == 0) {
            footerViewHolder.distributionWayText.setText("快递 包邮");
        } else {
            footerViewHolder.distributionWayText.setText("邮费：￥" + UtilsData.formatCents(totalPostage));
        }
        if (totalCoupon == 0) {
            footerViewHolder.couponText.setText("未使用优惠券");
        } else {
            footerViewHolder.couponText.setText("￥" + UtilsData.formatCents(totalCoupon));
        }

        // 赋值到Activity, 更新按钮
        activity.mTvMoney.setText(footerViewHolder.totalMoneyText.getText().toString());

        // The flag is cleared before goToPay, so binding the footer again does not start a second
        // payment.
        if (MyDeliverData.isFromCart) {
            MyDeliverData.isFromCart = false;
            activity.goToPay();
        }

        // The chat opens with the shop of the row this footer was bound with, and passes an empty
        // portrait URL.
        h.contactSellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShopChat(orderDetails.getShop_id(), orderDetails.getShop_name(), "");
            }
        });

        // Delivery tracking is hidden on this screen.
        h.lookDeliverLayout.setVisibility(View.GONE);

    }

    /**
     * Builds the chat id as "shop_" plus the shop id, so shop 42 gives "shop_42". It stores that
     * id in MyDeliverData.receiverId, refreshes the RongIM user info for it, and then opens a
     * private chat titled with the shop name.
     */
    public void startShopChat(String shopId, String shopName, String shopPortraitUrl) {
        String chatId = "shop_" + shopId;
        MyDeliverData.receiverId = chatId;
        RongIMUtils.refreshUserInfo(chatId, shopName, Uri.parse(shopPortraitUrl));
        RongIM.getInstance().startPrivateChat(activity, chatId, shopName);
    }

    @Override
    public RecyclerView.ViewHolder createSingleColumnViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_confirm_order, parent, false);
        return new MyGeneralViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createDoubleColumnViewHolder(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public void bindDoubleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_detail_header, parent, false);
        return new MyHeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_footer_order_details, parent, false);
        return new MyFooterViewHolder(view);
    }

    /**
     * Caches the views of one order-row layout so that binding does not search the tree again.
     */
    private static class MyGeneralViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameText;
        ImageView logoImage;
        TextView titleText;
        TextView selectText;
        TextView moneyText;
        TextView numText;
        LinearLayout titleBarLayout;

        public MyGeneralViewHolder(@NonNull View v) {
            super(v);
            shopNameText = (TextView) v.findViewById(R.id.tvShopName_item_confirm_order);
            logoImage = (ImageView) v.findViewById(R.id.ivLogo_item_confirm_order);
            titleText = (TextView) v.findViewById(R.id.tvTittle_item_confirm_order);
            selectText = (TextView) v.findViewById(R.id.tvSelectText_item_confirm_order);
            moneyText = (TextView) v.findViewById(R.id.tvMoney_item_confirm_order);
            numText = (TextView) v.findViewById(R.id.tvNumText_item_confirm_order);
            titleBarLayout = (LinearLayout) v.findViewById(R.id.llytTittleBar_item_confirm_order);
        }
    }

    /**
     * Caches the status and delivery-address views of the header layout.
     */
    private static class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView phoneText;
        TextView addressText;
        TextView stateText;
        TextView stateReasonText;


        public MyHeaderViewHolder(@NonNull View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.tvName_order_details_activity);
            phoneText = (TextView) v.findViewById(R.id.tvPhone_order_details_activity);
            addressText = (TextView) v.findViewById(R.id.tvAddr_order_details_activity);
            stateText = (TextView) v.findViewById(R.id.tvStateText_order_details_activity);
            stateReasonText = (TextView) v.findViewById(R.id.tvStateReason_order_details_activity);
        }
    }

    /**
     * Caches the footer's totals, order info and seller-contact views.
     */
    private static class MyFooterViewHolder extends RecyclerView.ViewHolder {

        TextView remarkText;
        TextView totalMoneyText;
        TextView orderCodeText;
        TextView createTimeText;
        TextView successTimeText;
        TextView numsText;
        TextView couponText;
        TextView distributionWayText;
        LinearLayout contactSellerLayout;
        LinearLayout lookDeliverLayout;

        public MyFooterViewHolder(@NonNull View v) {
            super(v);
            remarkText = (TextView) v.findViewById(R.id.tvRemark_order_details_activity);
            totalMoneyText = (TextView) v.findViewById(R.id.tvTotalMoney_order_details_activity);
            orderCodeText = (TextView) v.findViewById(R.id.tvOrderCode_order_details_activity);
            createTimeText = (TextView) v.findViewById(R.id.tvCreateTime_order_details_activity);
            successTimeText = (TextView) v.findViewById(R.id.tvSuccessTime_order_details_activity);
            numsText = (TextView) v.findViewById(R.id.tvNums_order_details_activity);
            couponText = (TextView) v.findViewById(R.id.tvCoupon_order_details_activity);
            distributionWayText = (TextView) v.findViewById(R.id.tvDistributionWay_order_details_activity);
            contactSellerLayout = (LinearLayout) v.findViewById(R.id.llytContactSeller_order_details_activity);
            lookDeliverLayout = (LinearLayout) v.findViewById(R.id.llytLookDeliver_order_details_activity);
        }
    }
}
