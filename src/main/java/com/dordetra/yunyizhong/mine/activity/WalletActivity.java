/*
 * Wallet screen that shows the user's balance and monthly bonus and gates withdrawal and account
 * settings behind two setup checks. Each onResume asks the presenter to reload money info, and
 * updateMoneyInfo stores the result in moneyInfo and refreshes both amounts. checkAccountBound
 * reads moneyInfo: a missing payment password opens a popup leading to the new-password screen,
 * and a missing withdrawal account opens a popup that starts CheckPayActivity for a result.
 * onActivityResult turns an accepted result from that check into a launch of
 * BindZhifubaoAccountActivity.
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
import com.alvimex.library.util.UtilsData;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.mine.presenter.WalletPresenter;
import com.dordetra.yunyizhong.pay.CheckPayActivity;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseMVPActivity<WalletActivity, IView, WalletPresenter> {

    @BindView(R.id.tvBalance_wallet_activity)
    TextView mTvBalance;
    @BindView(R.id.tvBonus_wallet_activity)
    TextView mTvBonus;

    private int requestMode = 0;

    /**
     * Null until updateMoneyInfo runs; while null, checkAccountBound lets every gated action
     * through and onActivityResult sends null name and phone extras.
     */
    private MoneyInfoBean.DataBean moneyInfo;
    /**
     * Each popup and its view are built on first show and reused on later shows.
     */
    private PopupWindow passwordPopup, alipayPopup;
    private View passwordPopupView, alipayPopupView;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleMessage2(EventBusMessage wDMessage) {

    }


    /**
     * Builds the password popup once; Cancel only dismisses it, while Determine opens
     * SettingsNewPasswordActivity, dismisses the popup and closes this activity.
     */
    private void showPasswordPopup() {
        if (passwordPopup == null) {
            passwordPopupView = View.inflate(this, R.layout.popup_payment_receipt_password, null);
            passwordPopupView.findViewById(R.id.tvCancel_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordPopup.dismiss();
                }
            });
            passwordPopupView.findViewById(R.id.tvDetermine_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsActivity.startActivitySafely(new Intent(WalletActivity.this, SettingsNewPasswordActivity.class));
                    passwordPopup.dismiss();
                    finish();
                }
            });

            // Fills the whole window so the translucent background covers the screen, and is
            // focusable so taps and the Back key go to the popup rather than the activity.
            passwordPopup = new PopupWindow(passwordPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            passwordPopup.setFocusable(true);
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            // Alpha byte 0xB0 is 176 of 255, about 69 percent opaque black, so the wallet stays
            // faintly visible behind the popup.
            passwordPopup.setBackgroundDrawable(dw);
            // 再设置属性
            passwordPopup.setOutsideTouchable(true);
            // 设置弹出窗体动画效果
            passwordPopup.setAnimationStyle(R.style.popwin_anim_style);
            // 刷新状态
            passwordPopup.update();

            passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        passwordPopup.showAtLocation(passwordPopupView, Gravity.CENTER, 0, 0);
    }



    /**
     * Password comes first: a user missing both a payment password and a withdrawal account sees
     * only the password popup until the password is set. Returns false whenever a popup was shown,
     * so callers skip their navigation.
     */
    private boolean checkAccountBound() {
        if (moneyInfo != null) {
            if (moneyInfo.getHave_password_pay().equals("no")) {
                showPasswordPopup();
                return false;
            } else if (moneyInfo.getHave_alipay_num().equals("no")) {
                showAlipayPopup();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4098 is the request sent from the Alipay prompt, and 4097 the accepted result carrying
        // "pass". moneyInfo may still be null here if the activity was recreated before money
        // info reloaded.
        if (requestCode == 4098 && resultCode == 4097) {
            // Both extras fall back to null when money info has not been reloaded, so in that case
            // the bind screen receives a null name and phone.
            Intent intent = new Intent(WalletActivity.this, BindZhifubaoAccountActivity.class);
            intent.putExtra("id_card_real_name", moneyInfo != null ? moneyInfo.getAlipay_real_name() : null);
            intent.putExtra("phone", moneyInfo != null ? moneyInfo.getAlipay_num() : null);
            intent.putExtra("pass", data.getStringExtra("pass"));
            UtilsActivity.startActivitySafely(intent);
        } else if (requestCode == 4115 && requestMode == 2 && resultCode == 4097) {
            moneyInfo.setHave_alipay_num("yes");
        }
    }

    /**
     * Only the system Back key gets the slide-out animation; the back icon in onViewClicked calls
     * finish without it. The transition call follows finish so it applies to this exit.
     */
    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    /**
     * Reuses the password popup layout with its title replaced; Determine starts CheckPayActivity
     * with request code 4098, whose result onActivityResult handles.
     */
    void showAlipayPopup() {
        if (alipayPopup == null) {
            alipayPopupView = View.inflate(this, R.layout.popup_payment_receipt_password, null);
            ((TextView) alipayPopupView.findViewById(R.id.tvSettingPassword_Popup)).setText("请先绑定提现收款账户");
            alipayPopupView.findViewById(R.id.tvCancel_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alipayPopup.dismiss();
                }
            });
            alipayPopupView.findViewById(R.id.tvDetermine_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsActivity.startActivityForResult(WalletActivity.this, new Intent(WalletActivity.this, CheckPayActivity.class), 4098);
                    alipayPopup.dismiss();
                }
            });


            alipayPopup = new PopupWindow(alipayPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            alipayPopup.setFocusable(true);
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            alipayPopup.setBackgroundDrawable(dw);
            // 再设置属性
            alipayPopup.setOutsideTouchable(true);
            // 设置弹出窗体动画效果
            alipayPopup.setAnimationStyle(R.style.popwin_anim_style);
            // 刷新状态
            alipayPopup.update();
        }
        alipayPopup.showAtLocation(alipayPopupView, Gravity.CENTER, 0, 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * Reloads on every resume, so amounts refresh after returning from withdrawal, bonus or
     * settings screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().loadMoneyInfo();

    }


    /**
     * Handles the five ids listed here, which WalletActivity_ViewBinding wires to this method.
     */
    @OnClick({R.id.ivBack_wallet_activity, R.id.relCashWithdrawal_wallet_activity,
            R.id.tvDetails_wallet_activity, R.id.tvBonus_wallet_activity, R.id.relAccountSettings_wallet_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_wallet_activity:
                finish();
                break;
            case R.id.relCashWithdrawal_wallet_activity:
                // Withdrawal and account settings open only when checkAccountBound finds both
                // setup steps done or has no money info yet.
                if (checkAccountBound()) {
                    UtilsActivity.startActivitySafely(new Intent(WalletActivity.this, LeftMoneyOutputActivity.class));
                }
                break;
            case R.id.tvDetails_wallet_activity:
                // TYPE is passed as the string "0", not an int.
                UtilsActivity.startActivitySafely(new Intent(WalletActivity.this, AllDetailedActivity.class).putExtra("TYPE", "0"));
                break;
            case R.id.tvBonus_wallet_activity:
                UtilsActivity.startActivitySafely(new Intent(WalletActivity.this, MyBonusActivity.class));
                break;
            case R.id.relAccountSettings_wallet_activity:
                if (checkAccountBound()) {
                    UtilsActivity.startActivitySafely(new Intent(WalletActivity.this, AccountSettingsActivity.class));
                }
            break;
        }
    }

    /**
     * Replaces moneyInfo with the bean's data and formats both amounts with
     * UtilsData.formatCentsText; the bonus text, which ends in an arrow, is also the click target
     * that opens MyBonusActivity.
     */
    public void updateMoneyInfo(MoneyInfoBean bean) {
        this.moneyInfo = bean.getData();
        mTvBalance.setText("¥" + UtilsData.formatCentsText(moneyInfo.getMoney_balance()));
        mTvBonus.setText("本月奖金 ¥" + UtilsData.formatCentsText(moneyInfo.getMoney_balance_()) + "＞");
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }
}
