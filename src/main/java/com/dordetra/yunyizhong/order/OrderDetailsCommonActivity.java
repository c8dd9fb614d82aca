/*
 * Shows the details of one ordered item and lets the buyer act on it. initData either binds an
 * order handed over in MyDeliverData or asks OrderDetailsCommonPresenter to load one by
 * MyDeliverData.orderGoodsNum. In the second case the presenter calls back bindOrderDetails, which
 * stores the order in orderDetails and fills the views. The bottom buttons get their labels from
 * the order's refund flag and status, and a click on either one is dispatched by that label to the
 * refund dialog, the evaluate screen or the presenter's confirm-receipt call. The presenter
 * answers with showReceivedToast or onRefundSubmitted, which hide the button whose label matches.
 */
package com.dordetra.yunyizhong.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsClipboard;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.UtilsGlide;
import com.alvimex.library.util.fun.order.OrderStatus;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.OrderDetails;
import com.dordetra.yunyizhong.mine.activity.DynamicManagementActivity;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.schema.SchemaUtils;
import com.dordetra.yunyizhong.utils.UtilsOrder;

import io.rong.imkit.RongIM;

/**
 * 订单详情
 */

public class OrderDetailsCommonActivity extends BaseMVPActivity<OrderDetailsCommonActivity, IView, OrderDetailsCommonPresenter> {

    /**
     * Status text is filled from the part before "-" in the status string returned by
     * UtilsOrder.getOrderStatusText.
     */
    @BindView(R.id.tvStateText_order_details_activity)
    TextView mTvStateText; //订单状态
    /**
     * Receives the part after the first "-" of the status text, or an empty string when there is
     * no "-".
     */
    @BindView(R.id.tvStateReason_order_details_activity)
    TextView mTvStateReason; //状态说明
    /**
     * Hidden as a whole by bindOrderDetails when the order has no user address id.
     */
    @BindView(R.id.relChange_order_details_activity)
    RelativeLayout mRlytAddr; //收货地址父布局
    @BindView(R.id.tvName_order_details_activity)
    TextView mTvName; //收货人姓名
    @BindView(R.id.tvPhone_order_details_activity)
    TextView mTvPhone; //收货人电话
    /**
     * Shows province, city, region and details joined with no separator.
     */
    @BindView(R.id.tvAddr_order_details_activity)
    TextView mTvAddr; //收货地址
    @BindView(R.id.tvShopName_item_confirm_order)
    TextView mTvShopName; //商家名称
    @BindView(R.id.ivLogo_item_confirm_order)
    ImageView mIvLogo; //商品图片
    @BindView(R.id.tvTittle_item_confirm_order)
    TextView mTvTittle; //商品标题
    @BindView(R.id.tvSelectText_item_confirm_order)
    TextView mTvSelectText; //已选择的型号
    @BindView(R.id.tvMoney_item_confirm_order)
    TextView mTvMoney; //单价
    @BindView(R.id.tvNumText_item_confirm_order)
    TextView mTvSkuNum; //件数
    @BindView(R.id.tvBuyNumber_order_details_activity)
    TextView mTvBuyNumber; //购买件数
    @BindView(R.id.tvRemark_order_details_activity)
    TextView mTvRemark; //订单备注
    @BindView(R.id.tvTotalMoney_order_details_activity)
    TextView mTvTotalMoney; //实付款
    @BindView(R.id.tvOrderCode_order_details_activity)
    TextView mTvOrderCode; //订单编号
    @BindView(R.id.tvCreateTime_order_details_activity)
    TextView mTvCreateTime; //创建时间
    @BindView(R.id.tvSuccessTime_order_details_activity)
    TextView mTvSuccessTime; //支付时间
    @BindView(R.id.tvNums_order_details_activity)
    TextView mTvNums; //件数
    @BindView(R.id.tvDistributionWay_order_details_activity)
    TextView mTvDistributionWay; //配送方式
    @BindView(R.id.tvCoupon_order_details_activity)
    TextView mTvCoupon; //优惠券
    /**
     * The text put on this button and on mTvButtonRight is also what onActionButtonClicked,
     * showReceivedToast and onRefundSubmitted compare against, so a button's label decides its
     * action.
     */
    @BindView(R.id.tvButtonLeft_order_details)
    TextView mTvButtonLeft; //左侧按钮文本
    @BindView(R.id.tvButtonRight_order_details)
    TextView mTvButtonRight; //右侧按钮文本
    /**
     * Made visible at the start of each bind and hidden only when the order allows neither a
     * refund nor an evaluation.
     */
    @BindView(R.id.rlytButtonBars_order_details)
    RelativeLayout mRlytButtonBars; //底部按钮父布局

    /**
     * Stays null until bindOrderDetails receives a non-null order, which is why the logistics and
     * contact-seller clicks check it first.
     */
    private OrderDetails orderDetails = null;
    /**
     * Replaced on every showRefundDialog call, and dismissed by onRefundSubmitted and onDestroy.
     */
    private AlertDialog refundDialog;

    /**
     * 显示商品已经确认收货的Toast，并且设置按钮不可见
     */
    public void showReceivedToast() {
        UtilsToast.show("商品已经确认收货~");
        // Only one button is hidden: the left one wins if both carried the same label.
        if (mTvButtonLeft.getText().equals("确认收货")) {
            mTvButtonLeft.setVisibility(View.GONE);
        } else if (mTvButtonRight.getText().equals("确认收货")) {
            mTvButtonRight.setVisibility(View.GONE);
        }
    }

    /**
     * 显示对话框
     */
    public void showRefundDialog() {
        // A new dialog is built each time, so an earlier selection or typed reason is not kept.
        refundDialog = new AlertDialog.Builder(this).create();
        final View mRootView = LayoutInflater.from(this).inflate(R.layout.dialog_order_refund, null);
        refundDialog.setView(mRootView);
        refundDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//关键是这句，这样就可以无视xml里设置的背景颜色，直接加载我们的xml，自定义背景
        final EditText etReason = mRootView.findViewById(R.id.etReason_dialog_order_refund);
        mRootView.findViewById(R.id.ivClose_dialog_order_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundDialog.dismiss();
            }
        });
        final RadioGroup radioGroup = mRootView.findViewById(R.id.radioGoup_dialog_order_refund);
        mRootView.findViewById(R.id.tvSubmit_dialog_order_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing checked, getCheckedRadioButtonId returns -1 (View.NO_ID),
                // findViewById returns null, and the user is asked to pick a type.
                RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                if (rb == null) {
                    UtilsToast.show("请选择退款类型~");
                    return;
                }

                // Each radio button's tag holds the refund type string that is sent to the
                // presenter unchanged.
                String status = (String) rb.getTag();
                String etReasonText = "";
                // Starts from an empty string, so the length check below works when the field has
                // no text.
                if (etReason.getText() != null) {
                    etReasonText = etReason.getText().toString();
                }

                // A reason is required only for refund type "3"; other types may be submitted with
                // an empty reason.
                if (status.equals("3") && etReasonText.length() == 0) {
                    UtilsToast.show("请输入退款原因~");
                    return;
                }

                // Uses the order number of the bound order. On success the presenter calls
                // onRefundSubmitted and then reloads the order by MyDeliverData.orderGoodsNum.
                getPresenter().submitRefund(orderDetails.getOrder_goods_num(), status, etReasonText);
            }
        });
        refundDialog.show();

    }

    /**
     * 退款提交成功后执行的操作
     */
    public void onRefundSubmitted() {
        // Reached from the presenter after a submission made from this dialog, so refundDialog has
        // been set.
        refundDialog.dismiss();
        UtilsToast.show("退款申请已经提交~");
        if (mTvButtonLeft.getText().equals("申请退款")) {
            mTvButtonLeft.setVisibility(View.GONE);
        } else if (mTvButtonRight.getText().equals("申请退款")) {
            mTvButtonRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The slide-out transition is applied right after finish() so that it replaces the default
        // exit animation.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected OrderDetailsCommonPresenter createPresenter() {
        return new OrderDetailsCommonPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * No EventBus messages are handled on this screen.
     */
    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-open refund dialog from outliving the activity's window.
        if (refundDialog != null) {
            refundDialog.dismiss();
            refundDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An order handed over in MyDeliverData is preferred, and only its first element is used.
        // It is cleared after binding so a later opening loads fresh data. Otherwise the order is
        // fetched using MyDeliverData.orderGoodsNum.
        if (MyDeliverData.orderDetails != null && MyDeliverData.orderDetails.size() >= 1) {
            bindOrderDetails(MyDeliverData.orderDetails.get(0));
            MyDeliverData.orderDetails = null;//清空临时订单的信息
        } else {//通过订单编号获取订单信息
            getPresenter().loadOrderDetails(MyDeliverData.orderGoodsNum);

        }
    }

    @OnClick({R.id.ivBack_order_details_activity, R.id.ivMessage_order_details_activity, R.id.llytLookDeliver_order_details_activity, R.id.tvButtonLeft_order_details, R.id.tvButtonRight_order_details, R.id.llytContactSeller_order_details_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_order_details_activity: //返回
                onBackPressed();
                break;
            case R.id.ivMessage_order_details_activity: //查看消息
                UtilsActivity.startActivitySafely(new Intent(this, DynamicManagementActivity.class));
                break;
            case R.id.llytLookDeliver_order_details_activity: //查看物流
                // The shipping code is copied to the clipboard and also sent as the postid query
                // parameter of the tracking page, so the user can paste it if needed.
                if (orderDetails == null) break;
                UtilsClipboard.copyText(orderDetails.getShipping_code());
                SchemaUtils.openLink(this, "https://m.kuaidi100.com/index_all.html?type=&postid=" + orderDetails.getShipping_code() + "#result", false);
                break;
            // Both bottom buttons share one handler, because their action depends on their label
            // rather than on which side was clicked.
            case R.id.tvButtonLeft_order_details: //左侧按钮
                onActionButtonClicked((TextView) view);
                break;
            case R.id.tvButtonRight_order_details: //右侧按钮
                onActionButtonClicked((TextView) view);
                break;
            case R.id.llytContactSeller_order_details_activity:
                if (orderDetails == null) break;
                // An empty picture URL is passed, so the chat header gets an empty avatar Uri.
                startShopChat(orderDetails.getShop_id(), orderDetails.getShop_name(), "");
                break;
        }
    }

    /**
     * 底部按钮响应事件
     *
     * @param textView 被点击的按钮
     */
    private void onActionButtonClicked(TextView textView) {
        // Labels are trimmed before comparison, so extra whitespace from the layout does not stop
        // a match. A label not in this chain does nothing.
        if ("申请退款".equals(textView.getText().toString().trim())) { //申请退款
            showRefundDialog();
        } else if ("评价".equals(textView.getText().toString().trim())) { //评价
            // The evaluate screen receives the order goods number under the extra key
            // "ORDER_GOODS_NUM".
            UtilsActivity.startActivitySafely(new Intent(this, EvaluateOrderActivity.class).putExtra("ORDER_GOODS_NUM", orderDetails.getOrder_goods_num()));
        } else if ("确认收货".equals(textView.getText().toString().trim())) { //确认收货
            // On success the presenter calls showReceivedToast, which hides whichever button is
            // labelled "确认收货".
            getPresenter().confirmReceipt(orderDetails.getOrder_num(), orderDetails.getGoods_id(), orderDetails.getSku_num(), orderDetails.getOrder_goods_num());
        }
    }

    /**
     * 开始聊天
     *
     * @param targetId    对方的id
     * @param title       标题
     * @param pictureUrml 头像
     */
    public void startShopChat(String targetId, String title, String pictureUrml) {

        // Shops are addressed in chat as "shop_" plus their id, e.g. shop id 42 becomes "shop_42".
        // The same id is stored in MyDeliverData.receiverId before the chat opens.
        final String shopUserIdText = "shop_" + targetId;

        // Stored in shared MyDeliverData before the chat opens, so code reading receiverId sees
        // this shop's chat id.
        MyDeliverData.receiverId = shopUserIdText;

        // The shop's display name and avatar are registered under the chat id before the private
        // chat starts.
        RongIMUtils.refreshUserInfo(shopUserIdText, title, Uri.parse(pictureUrml));
        RongIM.getInstance().startPrivateChat(this, shopUserIdText, title);

    }

    /**
     * 填充订单数据
     *
     * @param details 订单详情
     */
    public void bindOrderDetails(OrderDetails details) {
        // A null result is ignored, so the previous order and views stay as they were.
        if (details == null) {
            return;
        }

        orderDetails = details;

        // For example, a status text of "A-B" shows "A" as the state and "B" as the reason. Any
        // parts after a second "-" are not shown.
        String[] split = UtilsOrder.getOrderStatusText(orderDetails.getStatus()).split("-");

        mTvStateText.setText(split[0]);
        if (split.length >= 2) {
            mTvStateReason.setText(split[1]);
        } else {
            mTvStateReason.setText("");
        }

        //收货地址相关
        String addrId = orderDetails.getUser_address_id();
        // A null or empty address id hides the name, phone and address block instead of showing
        // blank fields.
        if (addrId == null || addrId.length() == 0) {
            mRlytAddr.setVisibility(View.GONE);
        } else {
            mTvName.setText(orderDetails.getUser_address_name());
            String phone = orderDetails.getUser_address_phone();
            // Numbers of ten or more characters keep their first three characters and everything
            // from index 8 on. For example, "12345678901" becomes "123*****901". Shorter or null
            // values are shown as they are.
            if (phone != null && phone.length() >= 10) {
                phone = phone.substring(0, 3) + "*****" + phone.substring(8);
            }
            mTvPhone.setText(phone);
            mTvAddr.setText(orderDetails.getUser_address_province_name() +
                    orderDetails.getUser_address_city_name() +
                    orderDetails.getUser_address_region_name() +
                    orderDetails.getUser_address_details());
        }

        //商品相关
        mTvShopName.setText(orderDetails.getShop_name());
        // The product image is loaded into mIvLogo through UtilsGlide.
        UtilsGlide.load(this, orderDetails.getGoods_logo(), mIvLogo);
        mTvTittle.setText(orderDetails.getGoods_name());
        mTvSelectText.setText(orderDetails.getSku_info_values_str());
        // Unit price and paid total are both formatted by UtilsData.formatCentsText.
        mTvMoney.setText(UtilsData.formatCentsText(orderDetails.getFee_goods()));
        // The quantity appears twice, prefixed with "x" in the item row and in the buy-number row.
        mTvSkuNum.setText("x" + orderDetails.getNum());

        //购买件数-数量-总计
        mTvBuyNumber.setText("x" + orderDetails.getNum());
        mTvNums.setText(orderDetails.getNum());
        mTvRemark.setText(orderDetails.getLeave_msg());
        mTvTotalMoney.setText(UtilsData.formatCentsText(orderDetails.getFee_actual()));

        //配送方式
        if (orderDetails.getFee_mail().equals("0")) {
            // A mail fee of exactly "0" shows free shipping. Any other value, including "0.00", is
            // formatted as a postage amount.
            mTvDistributionWay.setText("快递 包邮");
        } else {
            mTvDistributionWay.setText("邮费：￥" + UtilsData.formatCentsText(orderDetails.getFee_mail()));
        }

        //优惠券
        String fee_coupon = orderDetails.getFee_coupon();
        // A null or whitespace-only coupon fee shows that no coupon was used.
        if (fee_coupon == null || fee_coupon.trim().length() == 0) {
            mTvCoupon.setText("未使用优惠券");
        } else {
            mTvCoupon.setText(UtilsData.formatCentsText(orderDetails.getFee_coupon()) + "元优惠券");
        }

        //订单相关
        mTvOrderCode.setText("订单编号：" + orderDetails.getOrder_goods_num());
        // Both timestamps go through UtilsOrder.formatTime.
        mTvCreateTime.setText("创建时间：" + UtilsOrder.formatTime(orderDetails.getCreate_time()));
        mTvSuccessTime.setText("付款时间：" + UtilsOrder.formatTime(orderDetails.getPay_time()));

        //设置申请退款和评价
        mRlytButtonBars.setVisibility(View.VISIBLE);
        // With refunds allowed, the right button offers a refund, and the left one also offers
        // evaluation when the status equals the pending-comment value. Without refunds, only
        // evaluation can appear, or the bar is hidden. This method never hides a button that an
        // earlier bind made visible.
        if (orderDetails.getOrder_refund().equals("yes")) {
            mTvButtonRight.setVisibility(View.VISIBLE);
            mTvButtonRight.setText("申请退款");
            if (orderDetails.getStatus().equals(OrderStatus.STATE_PENDING_COMMENT_QUERIABLE.value)) {
                mTvButtonLeft.setVisibility(View.VISIBLE);
                mTvButtonLeft.setText("评价");
            }
        } else {
            if (orderDetails.getStatus().equals(OrderStatus.STATE_PENDING_COMMENT_QUERIABLE.value)) {
                mTvButtonLeft.setVisibility(View.VISIBLE);
                mTvButtonLeft.setText("评价");
            } else {
                mRlytButtonBars.setVisibility(View.GONE);
            }
        }

    }

}
