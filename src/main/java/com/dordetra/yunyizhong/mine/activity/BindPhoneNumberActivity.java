/*
 * Binds a phone number by verification code. Send-code validates the phone, signs the request and
 * asks the presenter for a code, and commit passes the trimmed phone and code to the presenter.
 * The presenter drives the feedback: startCountDown locks the send button for 60 seconds, and
 * finishWithSuccess or setBindResult sets the result code read by the caller. The back key always
 * returns 4098, and a successful bind returns 4097.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsEncrypt;
import com.alvimex.library.util.UtilsRegex;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.presenter.BindPhoneNumberPresenter;

import java.util.Date;

/**
 * 绑定手机号码页面
 */

public class BindPhoneNumberActivity extends BaseMVPActivity<BindPhoneNumberActivity, IView, BindPhoneNumberPresenter> {


    @BindView(R.id.editPhone_bind_phone_number_activity)
    EditText editPhone;
    @BindView(R.id.editCode_bind_phone_number_activity)
    EditText editCode;
    @BindView(R.id.tvSendCode_bind_phone_number_activity)
    TextView tvSendCode;
    /**
     * At most one timer exists; startCountDown cancels the old one and onDestroy cancels the
     * current one so no tick touches the views after the screen is gone.
     */
    private CountDownTimer countDownTimer;


    @OnClick({R.id.ivBack_bind_phone_number_activity, R.id.tvSendCode_bind_phone_number_activity,R.id.butCommit_bind_phone_number_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_bind_phone_number_activity:
                onBackPressed();
                break;
            case R.id.tvSendCode_bind_phone_number_activity:
                sendCode();
                break;
            case R.id.butCommit_bind_phone_number_activity:
                // No phone check here; the presenter receives the trimmed inputs as typed, even if
                // empty.
                getPresenter().bindPhoneNumber(editPhone.getText().toString().trim(),editCode.getText().toString().trim());
                break;

        }
    }

    /**
     * 检查合法的手机号
     *
     * @param phone  手机号
     * @param isTips 是否提示
     * @return true 合法， false 非法
     */
    private boolean checkPhone(String phone, boolean isTips) {
        // With isTips false, the method only returns the result and shows no toast.
        if (phone == null) {
            if (isTips)
                UtilsToast.show("手机号不能为空");
            return false;
        } else {
            // Format checking is delegated to UtilsRegex.isMobile; any string it rejects gives
            // false.
            if (!UtilsRegex.isMobile(phone)) {
                if (isTips)
                    UtilsToast.show("请输入正确的手机号码");
                return false;
            }
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String mobile = editPhone.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        if (checkPhone(mobile, true)) {
            Date nowTime = new Date(System.currentTimeMillis());
            long time = nowTime.getTime();

            // Signature is the MD5 hex of the phone, the code and the millisecond time joined as
            // text. The same time value is sent, so the time and the signature must stay in step.
            String sign = UtilsEncrypt.md5Hex(mobile + code + time);//签名：手机号码+code+当前时间

            getPresenter().sendVerificationCode(mobile, code, time + "", sign.toLowerCase());
        }
    }

    /**
     * 4097 goes back to the caller with the original intent and closes the screen.
     */
    public void finishWithSuccess() {
        setResult(4097, getIntent());
        finish();
    }


    @Override
    protected BindPhoneNumberPresenter createPresenter() {
        return new BindPhoneNumberPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleMessage2(EventBusMessage event) {

    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Sixty seconds at one-second ticks. The button stays disabled from the first tick until
        // onFinish re-enables it with the retry label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long l) {

                tvSendCode.setEnabled(false);
                // Integer division truncates, e.g. 59,400 ms remaining shows "59s".
                tvSendCode.setText("已发送(" + l / 1000 + "s)");
            }

            @Override
            public void onFinish() {

                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新获取验证码");

            }
        }.start();
    }

    /**
     * Every back exit, including the back icon, reports 4098 rather than the success code.
     */
    @Override
    public void onBackPressed() {
        setResult(4098, getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so a pending tick cannot update tvSendCode afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Sets 4098 but leaves the screen open, so the result only reaches the caller once the
     * activity finishes.
     */
    public void setBindResult(String string) {
        setResult(4098, getIntent());
    }
}
