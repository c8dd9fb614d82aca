/*
 * Screen for resetting a payment password by phone. Send-code validates the phone and asks the
 * presenter for a verification code, signing the request with a timestamp and an MD5 digest.
 * Confirm validates the phone, code and new password, then passes all three to the presenter for
 * the reset. onPayPasswordResult and startCountDown are public entry points for results: the first
 * moves on to ReceiptPaymentPasswordActivity, the second locks the send-code label for sixty
 * seconds. The countdown timer is the only state kept between calls, and onDestroy cancels it.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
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
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsEncrypt;
import com.alvimex.library.util.UtilsRegex;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.PayPasswordBean;
import com.dordetra.yunyizhong.mine.presenter.ForgotReceivePaymentPasswordPresenter;

import java.util.Date;

public class ForgotReceivePaymentPasswordActivity extends BaseMVPActivity<ForgotReceivePaymentPasswordActivity, IView, ForgotReceivePaymentPasswordPresenter> {
    @BindView(R.id.editCode_forgot_receive_payment_password_activity)
    EditText editCode;
    @BindView(R.id.editNewPassword_forgot_receive_payment_password_activity)
    EditText editNewPassword;
    @BindView(R.id.editPhone_forgot_receive_payment_password_activity)
    EditText editPhone;
    @BindView(R.id.tvSendCode_forgot_receive_payment_password_activity)
    TextView tvSendCode;

    /**
     * Holds at most one running timer, because startCountDown cancels the old one before creating
     * a new one; onDestroy cancels it so no tick writes to the label after the screen is gone.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected ForgotReceivePaymentPasswordPresenter createPresenter() {
        return new ForgotReceivePaymentPasswordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_receive_payment_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * A null bean means there is no result, so the screen stays open. Any non-null bean counts as
     * success whatever it contains: the receipt password screen opens and this one finishes, so
     * Back does not return here.
     */
    public void onPayPasswordResult(PayPasswordBean bean) {
        if (bean == null) {
            return;
        }
        UtilsActivity.startActivitySafely(new Intent(ForgotReceivePaymentPasswordActivity.this, ReceiptPaymentPasswordActivity.class));
        finish();
    }

    /**
     * Returns false when the phone is null or fails UtilsRegex.isMobile; showHint decides whether
     * the matching error toast appears.
     */
    private boolean checkPhone(String phone, boolean showHint) {
        if (phone == null) {
            if (showHint) {
                UtilsToast.showError("手机号不能为空");
            }
            return false;
        }
        if (!UtilsRegex.isMobile(phone)) {
            if (showHint) {
                UtilsToast.showError("请输入正确的手机号码");
            }
            return false;
        }
        return true;
    }

    /**
     * Only the length is checked: at least four characters are required, so "123" is rejected and
     * "1234" passes, with no check on the characters themselves.
     */
    private boolean checkCode(String code, boolean showHint) {
        if (code == null || code.length() <= 3) {
            if (showHint) {
                UtilsToast.showError("验证码格式不对");
            }
            return false;
        }
        return true;
    }

    /**
     * Only the phone is validated here; the code field is read as it is, possibly empty, and goes
     * into both the request and the signed string.
     */
    private void sendCode() {
        String phone = editPhone.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        if (checkPhone(phone, true)) {
            Date date = new Date(System.currentTimeMillis());
            long timeStamp = date.getTime();
            // Phone, code and millisecond timestamp are joined without separators, e.g. phone X,
            // code 1234 and timestamp 5 give "X12345".
            String check = phone + code + timeStamp;
            String md5 = UtilsEncrypt.md5Hex(check);
            // Lower-casing keeps the hex digest in one case whatever case md5Hex returns; the
            // timestamp sent is the same value that was hashed.
            md5 = md5.toLowerCase();
            getPresenter().sendVerificationCode(phone, code, timeStamp + "", md5);
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Cancelling first stops two timers from writing alternating countdowns to the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Sixty seconds with one-second ticks; the label is disabled and shows whole seconds left
        // (59999 ms shows 59s), then is re-enabled with a retry text on finish.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setEnabled(false);
                tvSendCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新获取验证码");
            }
        }.start();

    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a running countdown from updating the label of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.ivBack_forgot_receive_payment_password_activity, R.id.butBind_forgot_receive_payment_password_activity, R.id.tvSendCode_forgot_receive_payment_password_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_forgot_receive_payment_password_activity://返回
                onBackPressed();
                break;
            case R.id.butBind_forgot_receive_payment_password_activity://完成
                // The checks short-circuit, so only the first failing check shows a toast; after
                // that, the new password must be non-blank once trimmed.
                if (checkPhone(editPhone.getText().toString(), true) && checkCode(editCode.getText().toString(), true)) {
                    if (editNewPassword.getText().toString().trim().isEmpty()) {
                        UtilsToast.showError("新密码不能为空");
                        // Leaves the switch without calling the presenter.
                        break;
                    }
                    getPresenter().resetPaymentPassword(editNewPassword.getText().toString().trim(), editPhone.getText().toString().trim(),editCode.getText().toString().trim());
                }
                break;
            case R.id.tvSendCode_forgot_receive_payment_password_activity://发送验证码
                sendCode();
                break;
        }
    }
}
