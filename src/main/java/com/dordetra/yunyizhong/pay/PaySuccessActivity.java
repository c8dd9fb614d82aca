/*
 * Shows the amount just paid and offers three exits: back, the order list, or the home tab.
 * initData reads the amount from the static MyDeliverData.paidAmount and then clears it, so
 * whoever opens this screen must set that field first. All three buttons route to onViewClicked.
 */
package com.dordetra.yunyizhong.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.order.OrderListActivity;
import com.dordetra.yunyizhong.start.MainActivity;

public class PaySuccessActivity extends BaseMVPActivity<PaySuccessActivity, IView, PaySuccessPresenter> {


    @BindView(R.id.tvPrice_successful_payment_activity)
    TextView mTvPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_successful_payment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mTvPrice.setText(MyDeliverData.paidAmount);
        // Clearing after reading means the amount is used once; opening the screen again without
        // setting it shows a null text.
        MyDeliverData.paidAmount = null;

    }

    @OnClick({R.id.ivBack_successful_payment_activity, R.id.tvLookOrderDetails_successful_payment_activity, R.id.tvBackHome_successful_payment_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_successful_payment_activity:
                finish();
                UtilsActivity.overrideSlideOutTransition(this);
                break;
            case R.id.tvLookOrderDetails_successful_payment_activity:
                // Opens the order list with the LAZY_INIT extra and then closes this screen, so
                // back from the list skips it.
                UtilsActivity.startActivitySafely(new Intent(this, OrderListActivity.class).putExtra("LAZY_INIT", "LAZY_INIT"));
                finish();
                break;
            case R.id.tvBackHome_successful_payment_activity:
                finish();
                // Closes every activity above MainActivity, then switches the main screen to the
                // home tab through its static reference, which must be set or this line throws.
                UtilsActivity.finishActivitiesAboveClass(MainActivity.class);
                AppInstance.mainActivity.selectHomeTab();
                break;
        }
    }

    @Override
    protected PaySuccessPresenter createPresenter() {
        return new PaySuccessPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage messageEvent) {

    }
}
