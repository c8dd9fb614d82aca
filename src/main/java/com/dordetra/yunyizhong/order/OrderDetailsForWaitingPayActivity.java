/*
 * Shows the details of an order that is still waiting for payment. initData reads the order rows
 * left in MyDeliverData, puts rows of the same shop next to each other, and gives them to the
 * adapter. The adapter fills the header, item and footer rows and writes the order total into
 * mTvMoney. The pay button copies the order number and that shown total into MyDeliverData, then
 * starts PayActivity. A returned result of 4097 opens the success screen and closes this one, so
 * goToPay depends on the footer having been bound first.
 */
package com.dordetra.yunyizhong.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.OrderDetails;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.pay.PaySuccessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsForWaitingPayActivity extends BaseMVPActivity<OrderDetailsForWaitingPayActivity, IView, OrderDetailsForWaitingPayPresenter> {

    @BindView(R.id.recyclerView_order_details_for_waiting_pay_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvMoney_order_details_for_waiting_pay_activity)
    public TextView mTvMoney;
    @BindView(R.id.rlytToBuy_order_details_for_waiting_pay_activity)
    public RelativeLayout mButtonBar;

    private OrderDetailsForWaitingPayRecyclerViewAdapter adapter;

    private List<OrderDetails> orderDetailsList;

    private String orderNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_for_waiting_pay;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTittle_tittle_bar)).setText("订单详情");

        // MyDeliverData.orderDetails must be set and hold at least one entry before this screen
        // starts. It is cleared right after reading so a later screen cannot pick up the same
        // list. When the screen is recreated the list is gone, so the screen closes instead.
        if (MyDeliverData.orderDetails == null) {
            finish();
            return;
        }
        // Grouping is needed because the adapter shows a shop's title bar only when the shop id
        // changes from one row to the next.
        orderDetailsList = groupByShop(MyDeliverData.orderDetails);
        MyDeliverData.orderDetails = null;

        // The order number comes from the first row after grouping, so it is taken from whichever
        // shop the map put first.
        orderNum = orderDetailsList.get(0).getOrder_num();

        adapter = new OrderDetailsForWaitingPayRecyclerViewAdapter(this, mRecyclerView, orderDetailsList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    public void goToPay() {
        MyDeliverData.orderCode = orderNum;
        // The amount is the text the footer copied into mTvMoney, so it is only filled in once the
        // footer row has been bound.
        MyDeliverData.payAmount = mTvMoney.getText().toString();
        Intent intent = new Intent(this, PayActivity.class);
        // Request code 4099 is the one onActivityResult matches to treat a return as a finished
        // payment.
        UtilsActivity.startActivityForResult(this, intent, 4099);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need result code 4097. Request 4116 only closes this screen, while request
        // 4099 (from goToPay) opens the success screen before closing.
        if (requestCode == 4116 && resultCode == 4097) {
            finish();
        } else if (requestCode == 4099 && resultCode == 4097) {
            // returned from payment
            Intent intent = new Intent(this, PaySuccessActivity.class);
            UtilsActivity.startActivitySafely(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();

        // The transition is applied right after finish so that the back icon, which routes here,
        // closes with the same slide-out.
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected OrderDetailsForWaitingPayPresenter createPresenter() {
        return new OrderDetailsForWaitingPayPresenter(this);
    }

    @OnClick({R.id.ivBack_tittle_bar, R.id.tvPay_order_details_for_waiting_pay_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_tittle_bar:
                onBackPressed();
                break;
            case R.id.tvPay_order_details_for_waiting_pay_activity:
                goToPay();
                break;
        }
    }

    /**
     * Buckets rows by shop id and then concatenates the buckets. Rows keep their input order
     * within a shop, but the shops come out in HashMap order. For example, rows A1, B1, A2 become
     * A1, A2, B1 or B1, A1, A2. Two rows with the same shop id always end up next to each other.
     * An empty input gives an empty list.
     */
    private List<OrderDetails> groupByShop(List<OrderDetails> all) {
        Map<String, List<OrderDetails>> map = new HashMap<>();
        for (OrderDetails d : all) {
            List<OrderDetails> temp = map.get(d.getShop_id());
            if (temp == null) {
                temp = new ArrayList<>();
                map.put(d.getShop_id(), temp);
            }
            temp.add(d);
        }

        List<OrderDetails> result = new ArrayList<>();
        for (String key : map.keySet()) {
            result.addAll(map.get(key));
        }

        return result;
    }
}
