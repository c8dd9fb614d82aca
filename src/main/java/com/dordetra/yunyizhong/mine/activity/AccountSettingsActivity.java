/*
 * Account settings screen that shows whether identity verification, a payment password and a
 * receipt account are set up, and opens the screen for each. Every onResume asks the presenter for
 * money info, which comes back through bindMoneyInfo and is kept in moneyInfo and moneyData. The
 * password row reads moneyData, and the identity row hands moneyInfo to the next screen through
 * the static MyDeliverData. A lazily built full-screen popup offers to open the new-password
 * screen when no payment password exists.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.mine.presenter.AccountSettingsPresenter;

public class AccountSettingsActivity extends BaseMVPActivity<AccountSettingsActivity, IView, AccountSettingsPresenter> {

    @BindView(R.id.tvAuthentication_accout_seetings_activity)
    TextView mTvAuthentication;
    @BindView(R.id.tvSetting_password_accout_seetings_activity)
    TextView mTvSettingPassword;
    @BindView(R.id.tvSetting_accout_accout_seetings_activity)
    TextView mTvSettingAccout;
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Last result from the presenter; it stays null until bindMoneyInfo runs, and it is handed on
     * as is to the identity screen.
     */
    private MoneyInfoBean moneyInfo = null;
    /**
     * The data part of moneyInfo, null before the first load, so onViewClicked checks it before
     * reading the password flag and ignores the tap until then.
     */
    private MoneyInfoBean.DataBean moneyData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_settings;
    }

    @Override
    protected AccountSettingsPresenter createPresenter() {
        return new AccountSettingsPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(AccountSettingsActivity.this);
    }


    @OnClick({R.id.ivBack_accout_seetings_activity, R.id.relName_authentication_accout_seetings_activity,
            R.id.relReceipt_payment_password_accout_seetings_activity, R.id.relPayment_receipt_account_accout_seetings_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_accout_seetings_activity:
                onBackPressed();
                break;
            case R.id.relName_authentication_accout_seetings_activity:
                // The identity screen gets its data from the shared static rather than from an
                // intent extra; if no load has finished yet, it receives null.
                MyDeliverData.moneyInfo = moneyInfo;
                UtilsActivity.startActivitySafely(new Intent(this, RealNameAuthenticationActivity.class));
                // This screen closes after launching identity verification, so it is no longer in
                // the back stack behind that screen.
                finish();
                break;
            case R.id.relReceipt_payment_password_accout_seetings_activity:
                if (moneyData == null) {
                    break;
                }
                // A pay password counts as set only when the flag is exactly "yes"; any other
                // value shows the popup offering to create one.
                if (moneyData.getHave_password_pay().equals("yes")) {
                    UtilsActivity.startActivitySafely(new Intent(this, ReceiptPaymentPasswordActivity.class));
                } else {
                    showPasswordPopup();
                }
                break;
            case R.id.relPayment_receipt_account_accout_seetings_activity:
                UtilsActivity.startActivitySafely(new Intent(this, PaymentReceiptAccountSettingActivity.class));
                break;
        }
    }

    void showPasswordPopup() {
        // The popup and its listeners are built once and reused, so later calls only show it
        // again.
        if (popupWindow == null) {

            popupView = View.inflate(this, R.layout.popup_payment_receipt_password, null);
            popupView.findViewById(R.id.tvCancel_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.tvDetermine_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsActivity.startActivitySafely(new Intent(AccountSettingsActivity.this, SettingsNewPasswordActivity.class));
                    popupWindow.dismiss();
                    // Closing here means the new-password screen replaces this one instead of
                    // returning to it.
                    finish();
                }
            });
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            // Translucent black fill behind the popup content; because the popup covers the whole
            // window, it dims everything underneath.
            ColorDrawable cd = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(cd);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.update();
            //dismiss监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the status labels after the user returns from any of
        // the settings screens.
        getPresenter().loadMoneyInfo();
    }

    public void bindMoneyInfo(MoneyInfoBean moneyInfo) {
        this.moneyInfo = moneyInfo;
        // Expects a non-null result with data. Each of the three labels follows one rule: a flag
        // equal to "yes" selects the set label, and anything else selects the unset one.
        moneyData = moneyInfo.getData();


        // Identity counts as filled in only when all three flags (real name, ID number, ID
        // pictures) equal "yes"; for example, yes, yes, no shows the not-filled label.
        if (moneyData.getHave_id_card_real_name().equals("yes") && moneyData.getHave_id_card_num().equals("yes") && moneyData.getHave_id_card_pics().equals("yes")) {
            mTvAuthentication.setText("已填写");
        } else {
            mTvAuthentication.setText("未填写");
        }

        if (moneyData.getHave_password_pay().equals("yes")) {
            mTvSettingPassword.setText("已设置");
        } else {
            mTvSettingPassword.setText("未设置");
        }

        if (moneyData.getHave_alipay_num().equals("yes")) {
            mTvSettingAccout.setText("已设置");
        } else {
            mTvSettingAccout.setText("未设置");
        }

    }
}
