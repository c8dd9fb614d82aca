/*
 * Screen for setting a new password: the user enters a phone number, a verification code and the
 * new password twice, and the entries are checked on the device before
 * SettingsNewPasswordPresenter receives them. A send-code request carries a lowercase MD5
 * signature built from the phone, the code field and the current time. startCountDown, showToast
 * and openAccountSettings are public so the presenter, which is built with this activity, can call
 * back into it. The only state kept between calls is the countdown timer, which is replaced on
 * each start and cancelled in onDestroy.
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
import com.dordetra.yunyizhong.mine.presenter.SettingsNewPasswordPresenter;

import java.util.Date;

//设置新密码界面
public class SettingsNewPasswordActivity extends BaseMVPActivity<SettingsNewPasswordActivity, IView, SettingsNewPasswordPresenter> {


    @BindView(R.id.editNewPassword_seetings_new_password_activity1)
    EditText editNewPassword1;
    @BindView(R.id.editNewPassword_seetings_new_password_activity2)
    EditText editNewPassword2;
    @BindView(R.id.editPhone_seetings_new_password_activity)
    EditText editPhone;
    @BindView(R.id.editCode_seetings_new_password_activity)
    EditText editCode;
    @BindView(R.id.tvSendCode_seetings_new_password_activity)
    TextView tvSendCode;
    /**
     * At most one timer is referenced at a time: startCountDown cancels the previous timer before
     * making a new one, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_new_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @OnClick({R.id.ivBack_seetings_new_password_activity, R.id.tvSendCode_seetings_new_password_activity, R.id.butCommit_seetings_new_password_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_seetings_new_password_activity:
                onBackPressed();
                break;
            case R.id.tvSendCode_seetings_new_password_activity:
                sendVerificationCode();
                break;
            case R.id.butCommit_seetings_new_password_activity:
                // The commit checks run in a fixed order: empty fields, then mismatch, then phone,
                // then code. The first check that fails shows its toast and returns, so only one
                // message appears at a time.
                if (editNewPassword1.getText().toString().equals("") || editNewPassword2.getText().toString().equals("")) {
                    UtilsToast.showShort("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                // The two password entries must match exactly, character for character.
                if (!editNewPassword1.getText().toString().equals(editNewPassword2.getText().toString())) {
                    UtilsToast.showShort("\u5bc6\u7801\u4e0d\u4e00\u81f4");
                    return;
                }
                // Because of short-circuit evaluation, the code is not checked when the phone
                // fails, so the user never sees two toasts from one tap.
                if (!isValidPhone(editPhone.getText().toString(), true) || !isValidCode(editCode.getText().toString(), true)) {
                    return;
                }
                // Only the first password field is sent, because the check above has already made
                // it equal to the second.
                getPresenter().resetPayPassword(editNewPassword1.getText().toString().trim(), editPhone.getText().toString().trim(), editCode.getText().toString().trim());
                break;
        }
    }

    /**
     * Accepts any non-null code longer than three characters with no check on its content. For
     * example, "1234" passes and "123" fails. allowToast only controls whether the failure message
     * is shown.
     */
    private boolean isValidCode(String authCode, boolean allowToast) {
        if (authCode != null && authCode.length() > 3) {
            return true;
        }

        if (allowToast) {
            UtilsToast.showShort("\u9a8c\u8bc1\u7801\u683c\u5f0f\u4e0d\u5bf9");
        }

        return false;
    }

    /**
     * A null number fails with its own message. Any other value is accepted or rejected by
     * UtilsRegex.isMobile alone, and a number that value rejects gets a different message.
     */
    private boolean isValidPhone(String phoneNum, boolean allowToast) {
        if (phoneNum == null) {
            if (allowToast) {
                UtilsToast.showShort("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            }
            return false;
        }
        if (!UtilsRegex.isMobile(phoneNum)) {
            if (allowToast) {
                UtilsToast.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            }
            return false;
        }
        return true;
    }

    /**
     * Only the phone is validated here. Whatever the code field holds at that moment, possibly
     * nothing, is still read and included in the signature.
     */
    private void sendVerificationCode() {
        String phoneNum = editPhone.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        if (!isValidPhone(phoneNum, true)) {
            return;
        }
        // Wrapping the time in a Date and reading it back gives the same millisecond value as
        // System.currentTimeMillis.
        Date date = new Date(System.currentTimeMillis());
        long timestamp = date.getTime();
        // The signature is the MD5 hex of phone, code and timestamp joined with no separators, for
        // example P + C + T. It is lowercased before sending, so the case md5Hex returns does not
        // matter.
        String sign = UtilsEncrypt.md5Hex(phoneNum + code + timestamp);
        // The timestamp is sent as the same decimal string that was hashed, so the receiver can
        // recompute the signature from the three plain values.
        getPresenter().sendVerificationCode(phoneNum, code, "" + timestamp, sign.toLowerCase());
    }

    public void showToast(String text) {
        UtilsToast.showShort(text);
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Cancelling the old timer first keeps two timers from writing to tvSendCode at the same
        // time when a code is requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The countdown runs for 60 seconds with a tick every second. The label shows the whole
        // seconds left, rounded down by integer division; for example, 45300 ms shows 45.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The send-code view is disabled on every tick and enabled again only in onFinish,
                // so a new code cannot be requested while the countdown runs.
                tvSendCode.setEnabled(false);
                tvSendCode.setText("\u5df2\u53d1\u9001(" + millisUntilFinished / 1000L + "s)");

            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
            }
        }.start();
    }

    /**
     * Finishing after starting AccountSettingsActivity removes this screen from the back stack, so
     * pressing back there does not return here.
     */
    public void openAccountSettings() {
        UtilsActivity.startActivitySafely(new Intent(this,AccountSettingsActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks from updating tvSendCode after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected SettingsNewPasswordPresenter createPresenter() {
        return new SettingsNewPasswordPresenter(this);
    }
}
