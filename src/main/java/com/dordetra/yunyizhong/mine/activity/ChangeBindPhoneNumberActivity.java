/*
 * Changes the bound phone number. initData asks the presenter for the current number, which comes
 * back through setPhone into the phone field. The send-code link validates the number, signs it
 * together with the typed code and a timestamp, and passes all of it to the presenter;
 * startCountDown then locks the link for 60 seconds. Commit sends the phone and code to
 * changeBindPhoneNumber. The outcome ends either in finishWithResult, which returns result 4098,
 * or in goToLogin, which sets 4097 and opens the login screen for a result.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.dordetra.yunyizhong.login.PhoneLoginActivity;
import com.dordetra.yunyizhong.mine.presenter.ChangeBindPhoneNumberPresenter;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.util.Date;

public class ChangeBindPhoneNumberActivity extends BaseMVPActivity<ChangeBindPhoneNumberActivity, IView, ChangeBindPhoneNumberPresenter> {

    @BindView(R.id.editPhone_bind_phone_number_activity)
    EditText editPhone;
    @BindView(R.id.editCode_bind_phone_number_activity)
    EditText editCode;
    @BindView(R.id.tvSendCode_bind_phone_number_activity)
    TextView tvSendCode;

    @Override
    protected ChangeBindPhoneNumberPresenter createPresenter() {
        return new ChangeBindPhoneNumberPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_phone_number;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadBoundPhoneNumber();
    }

    public void setPhone(String phone) {
        editPhone.setText(phone);
    }

    private void sendVerifyCode() {
        String phone = editPhone.getText().toString().trim();
        // The code field is read even when only requesting a code, so whatever it holds at that
        // moment, possibly empty, is hashed and sent.
        String code = editCode.getText().toString().trim();


        if (!checkPhone(phone, true)) return;

        // Milliseconds since the epoch; wrapping it in a Date yields the same value as
        // System.currentTimeMillis().
        long tempTime = new Date(System.currentTimeMillis()).getTime();

        //签名：手机号 + 验证码 + 时间戳
        String temp = phone + code + tempTime;

        // Example: phone "13800000000", empty code and time 1234 give the string "138000000001234"
        // to hash.
        String sign = UtilsEncrypt.md5Hex(temp);

        // The timestamp is sent as the same decimal digits that were hashed, and the hex digest is
        // forced to lower case.
        getPresenter().sendVerificationCode(phone, code, "" + tempTime, sign.toLowerCase());
    }

    /**
     * Validity is decided by UtilsRegex.isMobileNumber; when needToast is false the caller gets
     * the result with no message shown.
     */
    private boolean checkPhone(String phone, boolean needToast) {
        if (phone == null)
        {
            if (needToast) UtilsToast.show("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }

        if (!UtilsRegex.isMobileNumber(phone))
        {
            if (needToast) UtilsToast.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return false;
        }
        return true;
    }

    /**
     * Held so a new countdown can cancel the previous one and onDestroy can stop it; otherwise
     * ticks would keep writing to tvSendCode.
     */
    private CountDownTimer countDownTimer;

    public void startCountDown() {
        // Cancelling first means a repeated send restarts the 60 s window instead of running two
        // timers that both write the label.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        countDownTimer = new CountDownTimer(60000, 1000) {//1分钟，每1秒执行一次
            @Override
            public void onTick(long millis) {
                tvSendCode.setEnabled(false);//倒计时过程中，设置为禁用
                // millis / 1000 is integer division, so 59998 ms remaining shows 59.
                tvSendCode.setText("\u5df2\u53d1\u9001(" + millis / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);//恢复可用
                tvSendCode.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
            }
        }.start();
    }

    @OnClick({R.id.tvSendCode_bind_phone_number_activity, R.id.ivBack_bind_phone_number_activity, R.id.butCommit_bind_phone_number_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendCode_bind_phone_number_activity:
                sendVerifyCode();
                break;
            case R.id.ivBack_bind_phone_number_activity:
                onBackPressed();
                break;
            case R.id.butCommit_bind_phone_number_activity:
                //提交修改请求
                getPresenter().changeBindPhoneNumber(editPhone.getText().toString().trim(), editCode.getText().toString().trim());
                break;
        }
    }

    /**
     * Returns the launching Intent unchanged with result code 4098, the same code onBackPressed
     * returns.
     */
    public void finishWithResult(String msg) {
        setResult(4098, getIntent());
        finish();
    }

    /**
     * Unlike finishWithResult this does not finish, so the screen stays under the login screen and
     * onActivityResult can act on its outcome.
     */
    public void goToLogin() {
        setResult(4097, getIntent());
        //4121：重新登录的请求码
        UtilsActivity.startActivityForResult(this, new Intent(this, PhoneLoginActivity.class), 4121);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 4121) {//登录界面结束时候的返回值

            if (resultCode == PhoneLoginActivity.RESULT_BIND_SUCCESS) {//登录成功

                //跳转到主界面
                UtilsActivity.startActivitySafely(new Intent(this, MainActivity.class));
                // finish() follows the start of MainActivity so this screen is removed from the
                // back stack.
                finish();
            } else {//登录失败
                //退出登录
                UtilsSPLogin.clearLoginInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(4098, getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy() so no tick runs after the activity is
        // torn down.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        super.onDestroy();
    }
}
