/*
 * Lets the user pay an order from their balance, by WeChat Pay or by Alipay. initData takes the
 * order number and amount from MyDeliverData or from saved state, and asks the presenter for
 * account info, which showMoneyInfo stores and displays. The pay-now key picks a path from
 * whichever selection icon is visible. WeChat and Alipay fetch payment parameters that come back
 * in startWechatPay and startAlipayPay. The balance path first needs a bound phone and a payment
 * password, reached through popups and request codes 4100 and 4101. It then runs CheckPayActivity
 * under 4102, whose returned password goes to submitPayment. Each success path stores the shown
 * amount in MyDeliverData.paidAmount and finishes with 4097.
 */
package com.dordetra.yunyizhong.pay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.ConstantWeiChat;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.model.PayWeichatBean;
import com.dordetra.yunyizhong.base.model.PayZhifubaoBean;
import com.dordetra.yunyizhong.mine.activity.BindPhoneNumberActivity;
import com.dordetra.yunyizhong.mine.activity.SettingsNewPasswordActivity;

import java.util.Map;

public class PayActivity extends BaseMVPActivity<PayActivity, IView, PayPeresenter> {
    private PopupWindow passwordPopup;
    private PopupWindow phonePopup;
    private View passwordPopupView;
    private View phonePopupView;
    /**
     * The popup is built once and reused. Its confirm button opens SettingsNewPasswordActivity
     * under request 4101, which onActivityResult handles.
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
                    UtilsActivity.startActivityForResult(PayActivity.this, new Intent(PayActivity.this,
                                                                                       SettingsNewPasswordActivity.class), 4101);

                    passwordPopup.dismiss();
                }
            });
            // The popup covers the whole window behind its tinted background.
            passwordPopup = new PopupWindow(passwordPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            passwordPopup.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(-1342177280);
            passwordPopup.setBackgroundDrawable(dw);

            passwordPopup.setOutsideTouchable(true);
            passwordPopup.setAnimationStyle(R.style.popwin_anim_style);
            passwordPopup.update();
            passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                }
            });

        }
        // Each call shows the same instance, centered in the window.
        passwordPopup.showAtLocation(passwordPopupView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 4101 with 4097 means a password was just set, so password entry starts straight away.
        // Any other 4101 result reloads the money info so the account flags are refreshed. 4100
        // with 4097 means a phone was bound; the local flag is updated and the checks run again,
        // so the password popup can follow. 4102 with 4097 carries the verified password under
        // "pass".
        if (requestCode == 4101 && resultCode == 4097) {
            UtilsActivity.startActivityForResult(this, new Intent(this, CheckPayActivity.class), 4102);
        } else if (requestCode == 4101) {
            getPresenter().loadMoneyInfo();
        } else if (requestCode == 4100 && resultCode == 4097) {
            moneyInfo.setHave_phone("yes");
            checkPayPrerequisites();
        } else if (requestCode == 4102 && resultCode == 4097) {
            getPresenter().submitPayment(orderNo, data.getStringExtra("pass"));
        }
    }

    /**
     * Checks the phone before the password, and only one popup is shown per call. When moneyInfo
     * has not loaded yet, no check runs and the method returns true.
     */
    private boolean checkPayPrerequisites() {
        if (moneyInfo != null) {
            if (moneyInfo.getHave_phone().equals("no")) {
                showBindPhonePopup();
                return false;
            } else if (moneyInfo.getHave_password_pay().equals("no")) {
                showPasswordPopup();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Returns the launching intent with 4098, the same result the close icon gives.
        setResult(4098, getIntent());
        finish();
    }

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * These fields are assigned by PayActivity_ViewBinding.
     */
    @BindView(R.id.tvMoney_pop_pay) TextView        mTvMoney;
    @BindView(R.id.tvPayNow_pop_pay) TextView       mTvPayNow;
    @BindView(R.id.tvLeftMoney_pop_pay) TextView    mTvLeftMoney;
    @BindView(R.id.ivSelectLeftMoney_pop_pay) ImageView mIvLeftMoney;
    @BindView(R.id.ivSelectWeichat_pop_pay) ImageView mIvWeichat;
    @BindView(R.id.ivSelectZhifubao_pop_pay) ImageView mIvZhifubao;

    @OnClick({R.id.tvPayNow_pop_pay, R.id.rlytLeftMoney_pop_pay, R.id.rlytPayWeichat_pop_pay,
              R.id.rlytPayZhifubao_pop_pay, R.id.ivClose_pop_pay, R.id.ivSelectLeftMoney_pop_pay})
    public void onClickView(final View v) {
        // The chosen method lives only in the visibility of the three icons. WeChat is checked
        // first and Alipay second, and the balance is used when neither is visible.
        switch (v.getId()) {
            case R.id.tvPayNow_pop_pay:
                if (mIvWeichat.getVisibility() == View.VISIBLE) {
                    getPresenter().loadWechatPayInfo(orderNo);
                } else if (mIvZhifubao.getVisibility() == View.VISIBLE) {
                    getPresenter().loadAlipayInfo(orderNo);
                } else {
                    if (checkPayPrerequisites()) {
                        UtilsActivity.startActivityForResult(PayActivity.this, new Intent(PayActivity.this,
                                                                                           CheckPayActivity.class), 4102);
                    }

                }

                break;
            // Each row click leaves exactly one of the three icons visible, which keeps the
            // pay-now dispatch unambiguous.
            case R.id.rlytLeftMoney_pop_pay:
                mIvLeftMoney.setVisibility(View.VISIBLE);
                mIvWeichat.setVisibility(View.GONE);
                mIvZhifubao.setVisibility(View.GONE);

                break;


            case R.id.rlytPayWeichat_pop_pay:
                mIvLeftMoney.setVisibility(View.GONE);
                mIvWeichat.setVisibility(View.VISIBLE);
                mIvZhifubao.setVisibility(View.GONE);
                break;
            case R.id.rlytPayZhifubao_pop_pay:
                mIvLeftMoney.setVisibility(View.GONE);
                mIvWeichat.setVisibility(View.GONE);
                mIvZhifubao.setVisibility(View.VISIBLE);
                break;
            case R.id.ivClose_pop_pay:
                // Closing behaves like back and finishes with 4098.
                onBackPressed();
                break;


        }
    }

    /**
     * A wxPayErrCode of zero or below in MyDeliverData is consumed once: it is reset to 10010 so
     * later resumes skip this block. Zero finishes with 4097, and a negative value shows wxPayErrStr
     * as a toast.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int code = MyDeliverData.wxPayErrCode;
        if (code <= 0) {
            MyDeliverData.wxPayErrCode = 10010;
            // wxPayErrStr is read and cleared before branching, so it is shown at most once.
            String errStr = MyDeliverData.wxPayErrStr;
            MyDeliverData.wxPayErrStr = null;
            if (code == 0) {
                MyDeliverData.paidAmount = mTvMoney.getText().toString();
                setResult(4097, getIntent());
                finish();
            } else {
                UtilsToast.showText(errStr);
            }
        }
    }

    private String orderNo;  //订单号
    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread even though the Alipay result is posted from a worker thread.
     */
    private MyHandler handler = new MyHandler();
    private class MyHandler
            extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 is the Alipay result sent by the thread started in startAlipayPay.
            if (msg.what == 1) {
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                // Only resultStatus "9000" counts as success. Any other status shows the returned
                // "memo".
                if (payResult != null && "9000".equals(payResult.get("resultStatus"))) {

                    setResult(4097, getIntent());
                    MyDeliverData.paidAmount = mTvMoney.getText().toString();
                    finish();
                } else {
                    UtilsToast.showText(payResult.get("memo"));
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Account info is requested on every creation, including after recreation.
        getPresenter().loadMoneyInfo();

        // After recreation the values come from the saved state, because the MyDeliverData fields
        // were cleared on first use.
        if (savedInstanceState != null) {
            mTvMoney.setText(savedInstanceState.getString("money"));
            orderNo = savedInstanceState.getString("orderNo");
            return;
        }
        // The currency sign is stripped, so "￥12.50" shows as "12.50". The shared field is then
        // cleared so a later screen does not pick it up.
        mTvMoney.setText(MyDeliverData.payAmount.replace("￥", ""));
        MyDeliverData.payAmount = null;
        orderNo = MyDeliverData.orderCode;
        MyDeliverData.orderCode = null;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so initData can restore them after recreation.
        outState.putString("orderNo", orderNo);
        outState.putString("money", mTvMoney.getText().toString());
    }

    @Override
    protected PayPeresenter createPresenter() {
        return new PayPeresenter(PayActivity.this);
    }

    private MoneyInfoBean.DataBean moneyInfo;

    public void showMoneyInfo(MoneyInfoBean infoBean) {
        // The data object is kept for checkPayPrerequisites, and the balance is shown as formatted
        // by UtilsData.formatCentsText.
        moneyInfo = infoBean.getData();
        mTvLeftMoney.setText(
                "余额（剩余:￥" + UtilsData.formatCentsText(moneyInfo.getMoney_balance()) + ")");
    }

    public void onPaySuccess(BaseModel baseModel) {
        // paidAmount takes the displayed amount before finishing with 4097, the same as the
        // Alipay and onResume success paths.
        MyDeliverData.paidAmount = mTvMoney.getText().toString();
        // Unlike the other success paths, this result carries no intent.
        setResult(4097);
        finish();

    }

    public void showMessage(String message) {
        UtilsToast.showToast(message);
    }

    public void startWechatPay(PayWeichatBean.DataBean data) {

        // A WeChat API object is created and registered on every call, then kept in
        // ConstantWeiChat.
        ConstantWeiChat.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        ConstantWeiChat.wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The request fields are copied from the server response, and the numeric timestamp
        // becomes a string by concatenation. No result is handled here; onResume reads
        // MyDeliverData.wxPayErrCode when this screen comes back.
        PayReq request = new PayReq();

        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp() + "";
        request.sign = data.getSign();

        ConstantWeiChat.wxApi.sendReq(request);
    }

    public void startAlipayPay(final PayZhifubaoBean.DataBean data) {

        // If either permission is missing, both are requested under code 10010 and no payment
        // starts on this call.
        if (ContextCompat.checkSelfPermission(PayActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(PayActivity.this,
                                              new String[]{Manifest.permission.READ_PHONE_STATE,
                                                           Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                              10010);
        } else {

            final String payInfo = data.getData();
            // payV2 blocks until Alipay returns, so it runs on a new thread, and the result map is
            // posted to handler with what 1.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Reuses the password popup layout with its tip text replaced. The confirm button opens
     * BindPhoneNumberActivity under request 4100.
     */
    void showBindPhonePopup() {
        if (phonePopup == null) {
            phonePopupView = View.inflate(this, R.layout.popup_payment_receipt_password, null);
            TextView tvTip = (TextView) phonePopupView.findViewById(R.id.tvSettingPassword_Popup);
            tvTip.setText("是否绑定手机号？");
            phonePopupView.findViewById(R.id.tvCancel_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phonePopup.dismiss();
                }
            });
            phonePopupView.findViewById(R.id.tvDetermine_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsActivity.startActivityForResult(PayActivity.this,new Intent(PayActivity.this, BindPhoneNumberActivity.class),4100);

                    phonePopup.dismiss();
                }
            });
            phonePopup = new PopupWindow(phonePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            phonePopup.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(-1342177280);
            phonePopup.setBackgroundDrawable(dw);

            phonePopup.setOutsideTouchable(true);
            //加载动画
            phonePopup.setAnimationStyle(R.style.popwin_anim_style);
            phonePopup.update();
        }
        phonePopup.showAtLocation(phonePopupView, Gravity.CENTER, 0, 0);
    }
}
