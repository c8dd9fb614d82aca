/*
 * A menu screen for the payment-receiving password with three actions: going back, opening the
 * change-password screen and opening the forgotten-password screen. The two password actions start
 * another activity while this one stays open, so returning from them lands back here. No data is
 * loaded and no presenter call is made from this screen.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.presenter.ReceiptPaymentPasswordPresenter;

public class ReceiptPaymentPasswordActivity extends BaseMVPActivity<ReceiptPaymentPasswordActivity, IView, ReceiptPaymentPasswordPresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_payment_password;
    }

    @Override
    protected ReceiptPaymentPasswordPresenter createPresenter() {
        return new ReceiptPaymentPasswordPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    /**
     * Each id listed here must also have a matching case below for its click to do anything.
     */
    @OnClick({R.id.ivBack_receipt_payment_password_activity, R.id.relUpdatePassword_authentication_accout_seetings_activity, R.id.relForgetPassWord_authentication_accout_seetings_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_receipt_payment_password_activity:
                onBackPressed();
                break;
            // Opens the change-password screen; this one is not finished.
            case R.id.relUpdatePassword_authentication_accout_seetings_activity://更改收款密码
                UtilsActivity.startActivitySafely(new Intent(ReceiptPaymentPasswordActivity.this, UpdatePaymentPasswordActivity.class));
                break;
            // Opens the forgotten-password flow; this one is not finished.
            case R.id.relForgetPassWord_authentication_accout_seetings_activity:
                UtilsActivity.startActivitySafely(new Intent(ReceiptPaymentPasswordActivity.this, ForgotReceivePaymentPasswordActivity.class));
                break;
        }
    }

    /**
     * Closes the screen and then asks for the slide-out animation for it; the back icon reaches
     * the same path through onViewClicked.
     */
    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }
}
