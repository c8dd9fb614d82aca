/*
 * Shows the user's Alipay payout account and leads into binding or editing it. Every onResume asks
 * the presenter to reload money info. showAccountInfo stores that data in moneyInfo and dataBean
 * and fills the two labels. Tapping the bind row does nothing until data has arrived. After that,
 * it shows a popup offering to set a payment password when none exists; otherwise it opens
 * CheckPayActivity for result 0x1002. When that result comes back as 0x1001, onActivityResult
 * opens BindZhifubaoAccountActivity with the stored name and number and the returned "pass".
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.mine.presenter.PaymentReceiptAccountSettingPresenter;
import com.dordetra.yunyizhong.pay.CheckPayActivity;

/**
 * 收付款设置 界面
 */
public class PaymentReceiptAccountSettingActivity extends BaseMVPActivity<PaymentReceiptAccountSettingActivity, IView, PaymentReceiptAccountSettingPresenter> {



    @BindView(R.id.tvBindAlipay_payment_receipt_account_setting_activity) TextView mTvBindAlipay;
    @BindView(R.id.tvBindAndEditor_payment_receipt_account_setting_activity) TextView mTvBindAndEditor;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_receipt_account_setting;
    }

    @Override
    protected PaymentReceiptAccountSettingPresenter createPresenter() {
        return new PaymentReceiptAccountSettingPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(PaymentReceiptAccountSettingActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs each time the screen becomes visible again, including after returning from
        // screens started here, so the labels are refreshed from a new load.
        getPresenter().loadMoneyInfo();
    }

    @OnClick({R.id.ivBack_payment_receipt_account_setting_activity, R.id.relBindAlipay_payment_receipt_account_setting_activity})
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.ivBack_payment_receipt_account_setting_activity:
                onBackPressed();
                break;
            case R.id.relBindAlipay_payment_receipt_account_setting_activity:
                // dataBean stays null until showAccountInfo has run once, so taps that come before
                // the first load are ignored.
                if (dataBean == null) {
                    break;
                }
                // Only the exact string "no" opens the password popup; any other value goes on to
                // password verification.
                if(dataBean.getHave_password_pay().equals("no")){
                    showPopupWindow();
                }else {
                    Intent intentPay = new Intent(PaymentReceiptAccountSettingActivity.this, CheckPayActivity.class);
                    // Request code 0x1002 is the one onActivityResult checks before it continues
                    // to the binding screen.
                    UtilsActivity.startActivityForResult(PaymentReceiptAccountSettingActivity.this,intentPay,0x1002);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出框是否设置支付密码
     */
    private PopupWindow popupWindow;
    /**
     * The inflated popup content is kept so later calls can reuse it as the anchor for
     * showAtLocation.
     */
    private View popupView;
    void showPopupWindow(){
        // The popup is built on the first call and reused after that. The click listeners read the
        // popupWindow field, which is assigned before the popup can be shown.
        if (null == popupWindow) {
            popupView = View.inflate(PaymentReceiptAccountSettingActivity.this, R.layout.popup_payment_receipt_password, null);

            popupView.findViewById(R.id.tvCancel_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.tvDetermine_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(PaymentReceiptAccountSettingActivity.this,SettingsNewPasswordActivity.class);
                    UtilsActivity.startActivitySafely(intent1);
                    popupWindow.dismiss();
                    // After starting the password-setup screen, this screen finishes, so it is not
                    // left underneath it.
                    finish();
                }
            });

            // The popup fills the whole window, and its mostly opaque black background dims the
            // screen behind the dialog content.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Because it is focusable, the popup takes key events, so the back key dismisses it
            // instead of reaching the activity.
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.update();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        // Each call shows the same centered popup again, with no offset.
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 0x1001 is the success result from CheckPayActivity, which carries the verified "pass".
        // moneyInfo may still be null here if the activity was recreated before it reloaded.
        if (requestCode == 0x1002 && resultCode == 0x1001){
            Intent intentBindK = new Intent(PaymentReceiptAccountSettingActivity.this, BindZhifubaoAccountActivity.class);
            intentBindK.putExtra("id_card_real_name",moneyInfo != null ? moneyInfo.getData().getAlipay_real_name() : null);
            intentBindK.putExtra("phone", moneyInfo != null ? moneyInfo.getData().getAlipay_num() : null);
            intentBindK.putExtra("pass", data.getStringExtra("pass"));
            UtilsActivity.startActivitySafely(intentBindK);
        }
    }

    /**
     * Both fields are set only by showAccountInfo; dataBean is always the data part of moneyInfo.
     */
    private MoneyInfoBean moneyInfo = null;
    private MoneyInfoBean.DataBean dataBean;

    /**
     * When have_alipay_num is "yes", the action label reads 编辑 and the account shows as "name
     * (number)"; any other value shows the bind prompt instead.
     */
    public void showAccountInfo(MoneyInfoBean account_info) {
        this.moneyInfo = account_info;
        dataBean = moneyInfo.getData();
        if(dataBean.getHave_alipay_num().equals("yes")){
            mTvBindAndEditor.setText("编辑");
            mTvBindAlipay.setText(moneyInfo.getData().getAlipay_real_name()+" ("+moneyInfo.getData().getAlipay_num()+")");
        }else {
            mTvBindAndEditor.setText("绑定");
            mTvBindAlipay.setText("请绑定支付宝");
        }
    }
}
