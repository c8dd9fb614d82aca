/*
 * Binds a list of orders in mixed states to RecyclerView rows, and merges pending-payment items
 * that share an order_num into one row. groupPendingPayOrders runs on the constructor's list and
 * on each appended page. It removes the extra items from the shown list and collects each group in
 * ordersByOrderNum, which onBindViewHolder reads to show up to three thumbnails and summed totals.
 * Items in any other state get one row each, with buttons for that state. Row taps pass data to
 * other screens through static MyDeliverData fields or intent extras. Receipt confirmation goes
 * through the owning fragment, which later calls markPendingComment.
 */
package com.dordetra.yunyizhong.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.fun.UtilsGlide;
import com.alvimex.library.util.fun.order.OrderStatus;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.OrderDetails;
import com.dordetra.yunyizhong.mine.activity.LookLogisticsActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAllStateListAdapter extends RecyclerView.Adapter<OrderAllStateListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, load images and start activities from click handlers.
     */
    public Context context;

    /**
     * Used for confirmReceipt callbacks and as the activity that starts the pay screen for a
     * result.
     */
    private OrderAllStateListFragment fragment;
    /**
     * Holds only pending-payment items, keyed by order_num, and is never cleared, so groups carry
     * on across appended pages; the shown row for a key is one member of its group.
     */
    private Map<String, List<OrderDetails>> ordersByOrderNum = new HashMap<>();
    /**
     * The caller's list after grouping has removed merged items; appendOrders adds to this same
     * list.
     */
    private List<OrderDetails> orders;

    public OrderAllStateListAdapter(Context context, OrderAllStateListFragment fragment, List<OrderDetails> orders) {
        this.context = context;
        this.fragment = fragment;

        // Grouping runs before the list is stored, so orders already holds the collapsed list; the
        // list must not be null, because size() is called on it.
        groupPendingPayOrders(orders);

        this.orders = orders;
    }

    /**
     * Walks backwards so that orders.remove(i) only shifts items already visited. The first item
     * seen for an order_num, which is the last one in the list, stays as the row and starts the
     * group; earlier ones are removed and added after it. Example: [A(#1), B(#1), C(#2)], all
     * pending payment, leaves [B, C], with #1 → [B, A] and #2 → [C]. On a later page, an item
     * whose order_num is already a key is removed and added to that older group.
     */
    private void groupPendingPayOrders(List<OrderDetails> orders) {
        if (orders.size() >= 1) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                OrderDetails orderDetails = orders.get(i);
                // Items in any other status stay in the list untouched and never enter the map.
                if (orderDetails.getStatus().equals(OrderStatus.STATE_PENDING_PAY_QUERIABLE.value)) {
                    List<OrderDetails> orderForSamePayNum;
                    if (ordersByOrderNum.containsKey(orderDetails.getOrder_num())) {
                        orderForSamePayNum = ordersByOrderNum.get(orderDetails.getOrder_num());
                        // Only duplicates are removed, so each order_num keeps exactly one visible
                        // row.
                        orders.remove(i);

                    } else {
                        orderForSamePayNum = new ArrayList<>();
                        ordersByOrderNum.put(orderDetails.getOrder_num(), orderForSamePayNum);
                    }
                    orderForSamePayNum.add(orderDetails);

                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_all_state, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Holders are recycled, so every branch resets visibility, text and click listeners for the
     * views it uses; otherwise a row would keep a previous order's state.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (orders != null && orders.size() >= 1) {
            OrderDetails orderDetails = orders.get(position);
            // A pending-payment row always has a map entry, because grouping puts every such item
            // into ordersByOrderNum.
            if (orderDetails.getStatus().equals(OrderStatus.STATE_PENDING_PAY_QUERIABLE.value)) {
                // A group of two or more shows the thumbnail strip instead of the single-product
                // block, and hides the logistics link.
                if (ordersByOrderNum.get(orderDetails.getOrder_num()).size() > 1) {
                    viewHolder.productWaitingPayLayout.setVisibility(View.VISIBLE);
                    viewHolder.productOneLayout.setVisibility(View.GONE);
                    viewHolder.lookDeliverText.setVisibility(View.GONE);
                    List<OrderDetails> orderForSamePayNum = ordersByOrderNum.get(orderDetails.getOrder_num());
                    // Logos fill from the group's front, e.g. a group of two shows logo1 and logo2
                    // and hides logo3; the group is never empty here.
                    if (orderForSamePayNum.size() >= 3) {
                        viewHolder.logo3Image.setVisibility(View.VISIBLE);
                        UtilsGlide.loadImage(context, orderForSamePayNum.get(2).getGoods_logo(), viewHolder.logo3Image);
                    } else {
                        viewHolder.logo3Image.setVisibility(View.GONE);
                    }

                    if (orderForSamePayNum.size() >= 2) {
                        viewHolder.logo2Image.setVisibility(View.VISIBLE);
                        UtilsGlide.loadImage(context, orderForSamePayNum.get(1).getGoods_logo(), viewHolder.logo2Image);
                    } else {
                        viewHolder.logo2Image.setVisibility(View.GONE);
                    }

                    if (orderForSamePayNum.size() >= 1) {
                        viewHolder.logo1Image.setVisibility(View.VISIBLE);
                        UtilsGlide.loadImage(context, orderForSamePayNum.get(0).getGoods_logo(), viewHolder.logo1Image);
                    } else {
                        viewHolder.logo1Image.setVisibility(View.GONE);
                    }
                } else {
                    // A group of one shows the normal single-product layout, as other statuses do.
                    viewHolder.buttonsLayout.setVisibility(View.VISIBLE);
                    viewHolder.productWaitingPayLayout.setVisibility(View.GONE);
                    viewHolder.productOneLayout.setVisibility(View.VISIBLE);
                }

                String closeTime = orderDetails.getClose_time();
                boolean cancelled = false;
                // close_time is read as a decimal string of seconds, and appending "000" turns it
                // into milliseconds to compare with the device clock, e.g. "12345" becomes
                // 12345000. A null value or one shorter than five characters is never treated as
                // closed; a non-numeric value makes Long.parseLong throw.
                if (closeTime!=null&&closeTime.length() >= 5 && Long.parseLong(closeTime + "000") < (new Date()).getTime()) {
                    cancelled = true;
                }

                // A closed order hides all buttons, so the pay listener below is only set on rows
                // that can still be paid.
                if (cancelled) {
                    viewHolder.statusText.setText("已取消");
                    viewHolder.buttonsLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.statusText.setText("等待买家付款");
                    viewHolder.buttonsLayout.setVisibility(View.VISIBLE);
                    viewHolder.lookDeliverText.setVisibility(View.GONE);
                    viewHolder.confirmReceiveText.setVisibility(View.VISIBLE);
                    viewHolder.confirmReceiveText.setText("付款");

                    // The pay button reuses the confirm-receipt view and replaces its listener on
                    // every bind.
                    viewHolder.confirmReceiveText.setOnClickListener(v -> {
                        // The whole group is handed to the pay screen through static fields, so it
                        // pays every item under this order_num; isFromCart is set to true on this
                        // path.
                        MyDeliverData.orderDetails = ordersByOrderNum.get(orderDetails.getOrder_num());
                        MyDeliverData.isFromCart = true;
                        // Started from the fragment's activity for a result with request code
                        // 0x1014, so the result goes to the activity, not to this adapter.
                        fragment.getActivity().startActivityForResult(new Intent(
                                fragment.getActivity()
                                , OrderDetailsForWaitingPayActivity.class)
                                , 0x1014);
                    });
                }

                // A tap on the row body also gives the group to the same screen, but starts it
                // without a result and leaves isFromCart as it is.
                viewHolder.toDetailsLayout.setOnClickListener(v -> {
                    MyDeliverData.orderDetails = ordersByOrderNum.get(orderDetails.getOrder_num());
                    context.startActivity(new Intent(context, OrderDetailsForWaitingPayActivity.class));
                });

                // The group goes into the shared static field only long enough to sum it and is
                // set back to null after the texts are written, so binding never leaves a group
                // there; only the click handlers do.
                MyDeliverData.orderDetails = ordersByOrderNum.get(orderDetails.getOrder_num());
                int totalPrice = 0;
                int deliverPrice = 0;
                int numAll = 0;
                // Fields are parsed as integers and summed over the group, e.g. fee_actual "1500"
                // and "2500" with fee_mail "500" and "0" give totalPrice 4000 and deliverPrice
                // 500. Integer.parseInt throws on an empty or non-numeric field.
                for (OrderDetails details : MyDeliverData.orderDetails) {
                    totalPrice += Integer.parseInt(details.getFee_actual());
                    deliverPrice += Integer.parseInt(details.getFee_mail());
                    numAll += Integer.parseInt(details.getNum());
                }
                viewHolder.numsWaitingPayText.setText("共计" + numAll + "件商品");

                // The price line uses the group totals, not the visible item's own fees.
                viewHolder.totalPriceText.setText("共" + numAll + "件商品 合计：￥" + UtilsData.formatCents(totalPrice) + "(" + "含运费" + UtilsData.formatCents(deliverPrice) + ")");
                MyDeliverData.orderDetails = null;
            } else {
                // Buttons start out visible; each status below hides them or picks which ones to
                // show.
                viewHolder.buttonsLayout.setVisibility(View.VISIBLE);
                viewHolder.productWaitingPayLayout.setVisibility(View.GONE);
                viewHolder.productOneLayout.setVisibility(View.VISIBLE);

                // Each status sets its own label and buttons; a status that matches none of these
                // branches only hides the buttons.
                if (orderDetails.getStatus().equals(OrderStatus.STATE_PENDING_DELIVERY_QUERIABLE.value)) {
                    viewHolder.statusText.setText("待发货");
                    viewHolder.lookDeliverText.setVisibility(View.GONE);
                    viewHolder.confirmReceiveText.setVisibility(View.GONE);
                    viewHolder.buttonsLayout.setVisibility(View.GONE);

                } else if (orderDetails.getStatus().equals(OrderStatus.STATE_PENDING_RECEIVE_QUERIABLE.value)) {
                    viewHolder.statusText.setText("等待收货");
                    viewHolder.lookDeliverText.setVisibility(View.VISIBLE);
                    viewHolder.confirmReceiveText.setVisibility(View.VISIBLE);
                    viewHolder.confirmReceiveText.setText("确认收货");
                    // Passes the carrier name and tracking code under the extra keys WULIU_NAME
                    // and WULIU_NUMBER, which LookLogisticsActivity reads.
                    viewHolder.lookDeliverText.setOnClickListener(v -> {
                        Intent intent = new Intent(context, LookLogisticsActivity.class);
                        intent.putExtra("WULIU_NAME", orderDetails.getShipping_name());
                        intent.putExtra("WULIU_NUMBER", orderDetails.getShipping_code());
                        context.startActivity(intent);
                    });

                    // Confirmation goes through the fragment's presenter; on success the fragment
                    // calls markPendingComment, which turns this row into the review state.
                    viewHolder.confirmReceiveText.setOnClickListener(v -> fragment.confirmReceipt(orderDetails.getOrder_num(), orderDetails.getGoods_id(), orderDetails.getSku_num(), orderDetails.getOrder_goods_num()));
                } else if (orderDetails.getStatus().equals(OrderStatus.STATE_PENDING_COMMENT_QUERIABLE.value)) {
                    viewHolder.statusText.setText("待评价");
                    viewHolder.lookDeliverText.setVisibility(View.GONE);
                    viewHolder.confirmReceiveText.setVisibility(View.VISIBLE);
                    viewHolder.confirmReceiveText.setText("评价");
                    // The review screen gets this item's order_goods_num, which
                    // EvaluateOrderPresenter sends back as orderGoodsNum.
                    viewHolder.confirmReceiveText.setOnClickListener(v -> {
                        context.startActivity(new Intent(fragment.getActivity(), EvaluateOrderActivity.class).putExtra("ORDER_GOODS_NUM", orderDetails.getOrder_goods_num()));
                    });
                } else if (orderDetails.getStatus().equals(OrderStatus.STATE_COMPLATE_QUERIABLE.value)) {
                    viewHolder.statusText.setText("已完成");
                    viewHolder.lookDeliverText.setVisibility(View.GONE);
                    viewHolder.confirmReceiveText.setVisibility(View.GONE);
                    viewHolder.buttonsLayout.setVisibility(View.GONE);
                } else if (orderDetails.getStatus().equals(OrderStatus.STATE_REFUND.value)) {
                    viewHolder.statusText.setText("申请退货");
                    viewHolder.lookDeliverText.setVisibility(View.GONE);
                    viewHolder.confirmReceiveText.setVisibility(View.GONE);
                    viewHolder.buttonsLayout.setVisibility(View.GONE);
                } else if (orderDetails.getStatus().equals(OrderStatus.STATE_REFUND_SUCCESS.value)) {
                    viewHolder.statusText.setText("退货成功");
                    viewHolder.lookDeliverText.setVisibility(View.GONE);
                    viewHolder.confirmReceiveText.setVisibility(View.GONE);
                    viewHolder.buttonsLayout.setVisibility(View.GONE);
                } else if (orderDetails.getStatus().equals(OrderStatus.STATE_REFUND_REFUSED.value)) {
                    viewHolder.statusText.setText("拒绝退款");
                    viewHolder.lookDeliverText.setVisibility(View.GONE);
                    viewHolder.confirmReceiveText.setVisibility(View.GONE);
                    viewHolder.buttonsLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.buttonsLayout.setVisibility(View.GONE);
                }

                viewHolder.toDetailsLayout.setOnClickListener(v -> {
                    List<OrderDetails> list = new ArrayList<>();
                    list.add(orderDetails);
                    // The detail screen is given this item's order_goods_num through
                    // MyDeliverData.orderGoodsNum.
                    MyDeliverData.orderGoodsNum = orderDetails.getOrder_goods_num();
                    // Unlike the pending-payment rows, the detail screen here identifies the item
                    // by order_goods_num alone.
                    context.startActivity(new Intent(context, OrderDetailsCommonActivity.class));
                });

                // Fees here are the item's own strings formatted with formatCentsText, with no
                // summing.
                viewHolder.totalPriceText.setText("共" + orderDetails.getNum() + "件商品" + " 合计：¥" + UtilsData.formatCentsText(orderDetails.getFee_goods()) + "(" + "含运费" + UtilsData.formatCentsText(orderDetails.getFee_mail()) + ")");
            }

            // Set for every row from the visible item; for a merged group these show the item that
            // stayed in the list.
            UtilsGlide.loadImage(context, orderDetails.getGoods_logo(), viewHolder.logoImage);
            viewHolder.titleText.setText(orderDetails.getGoods_name());
            viewHolder.skuText.setText(orderDetails.getSku_info_values_str());
            viewHolder.shopNameText.setText(orderDetails.getShop_name());
        }
    }

    @Override
    public int getItemCount() {
        if (orders != null) {
            return orders.size();
        }
        return 0;
    }

    /**
     * Grouping against the existing map runs before appending, so items whose order_num already
     * has a row are merged into that row's group and not shown again. The new list is changed in
     * place, and the whole view is refreshed.
     */
    public void appendOrders(List<OrderDetails> orders) {
        groupPendingPayOrders(orders);
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Changes only the local status, so the row redraws in its review state without a new fetch.
     * Only the first matching item is changed; the loop stops there.
     */
    public void markPendingComment(String orderGoodsNum) {
        for (OrderDetails order : orders) {
            if (order.getOrder_goods_num().equals(orderGoodsNum)) {
                order.setStatus(OrderStatus.STATE_PENDING_COMMENT_QUERIABLE.value);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Looks each view up once per inflated row, and onBindViewHolder reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameText;
        TextView statusText;
        TextView titleText;
        TextView skuText;
        TextView totalPriceText;
        ImageView logoImage;
        ImageView logo1Image;
        ImageView logo2Image;
        ImageView logo3Image;
        TextView numsWaitingPayText;
        TextView lookDeliverText;
        TextView confirmReceiveText;
        RelativeLayout productOneLayout;
        RelativeLayout productWaitingPayLayout;
        LinearLayout buttonsLayout;
        LinearLayout toDetailsLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            shopNameText = itemView.findViewById(R.id.tvShopName_item_order_all_state);
            statusText = itemView.findViewById(R.id.tvStatusText_item_order_all_state);
            titleText = itemView.findViewById(R.id.tvTitle_item_order_all_state);
            skuText = itemView.findViewById(R.id.tvSkuText_item_order_all_state);
            totalPriceText = itemView.findViewById(R.id.tvTotalPriceAndDeliver_item_order_all_state);
            logoImage = itemView.findViewById(R.id.ivLogo_item_order_all_state);
            logo1Image = itemView.findViewById(R.id.ivLogo1WaitingPay_item_order_all_state_all_state);
            logo2Image = itemView.findViewById(R.id.ivLogo2WaitingPay_item_order_all_state_all_state);
            logo3Image = itemView.findViewById(R.id.ivLogo3WaitingPay_item_order_all_state_all_state);
            numsWaitingPayText = itemView.findViewById(R.id.tvNumsWaingPay_item_order_all_state_all_state);
            lookDeliverText = itemView.findViewById(R.id.tvLookDeliver_item_order_all_state);
            confirmReceiveText = itemView.findViewById(R.id.tvConfirmReceive_item_order_all_state);
            productOneLayout = itemView.findViewById(R.id.rlytProductOne_item_order_all_state_all_state);
            productWaitingPayLayout = itemView.findViewById(R.id.rlytProductWaitingPay_item_order_all_state);
            buttonsLayout = itemView.findViewById(R.id.llytButtons_item_order_all_state);
            toDetailsLayout = itemView.findViewById(R.id.llytToDetails_item_order_all_state_all_state);
        }
    }
}
