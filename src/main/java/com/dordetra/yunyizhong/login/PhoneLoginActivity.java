/*
 * Handles phone number entry in two modes, chosen by the IS_TEST extra. In test mode the login
 * button calls the login request directly. Otherwise it binds the phone to the account that
 * LoginActivity stored and returns a result code to LoginActivity. The send-code button validates
 * the number, signs the request and, once the presenter reports success, starts a 60-second
 * countdown. Text watchers recolor the login button as input changes, and back navigation starts
 * LoginActivity again.
 */
package com.dordetra.yunyizhong.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsEncrypt;
import com.alvimex.library.util.UtilsRegex;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;

import java.util.Date;

public class PhoneLoginActivity extends BaseMVPActivity<PhoneLoginActivity, IView, PhoneLoginPesenter> implements View.OnClickListener {
    private boolean isTestLogin = false;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeView;
    private Button loginButton;
    private ImageView returnButton;
    private CountDownTimer countDownTimer;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("white"));
        // Defaults to false when the extra is absent, as it is when the bind popup opens this
        // screen.
        isTestLogin = getIntent().getBooleanExtra("IS_TEST", false);
        phoneEdit = (EditText) findViewById(R.id.loin_phone);
        codeEdit = (EditText) findViewById(R.id.login_code);
        sendCodeView = (TextView) findViewById(R.id.login_send_code);
        loginButton = (Button) findViewById(R.id.login_but);
        returnButton = (ImageView) findViewById(R.id.img_return);
        loginButton = (Button) findViewById(R.id.login_but);

        loginButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    @Override
    protected PhoneLoginPesenter createPresenter() {
        return new PhoneLoginPesenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    /**
     * Recolors the button and returns the combined validity, which submitLogin also uses as its
     * gate before binding.
     */
    private boolean refreshLoginButton() {
        boolean phoneValid = isPhoneValid(phoneEdit.getText().toString(), false);
        boolean codeValid = isCodeValid(codeEdit.getText().toString(), false);
        if (phoneValid && codeValid) {
            loginButton.setBackgroundResource(R.drawable.login_but2);
            return true;
        } else {
            loginButton.setBackgroundResource(R.drawable.login_but1);
            return false;
        }
    }

    private boolean isCodeValid(String code, boolean showToast) {
        // Codes of three characters or fewer are rejected: "123" fails and "1234" passes.
        if (code == null || code.length() <= 3) {
            if (showToast) {
                UtilsToast.showShort("验证码格式不对");
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * The mobile format check is done entirely by UtilsRegex.isMobile, and an empty string reaches
     * that check because it is not null.
     */
    private boolean isPhoneValid(String phone, boolean showToast) {
        if (phone == null) {
            if (showToast) {
                UtilsToast.showShort("手机号不能为空");
            }
            return false;
        } else if (!UtilsRegex.isMobile(phone)) {
            if (showToast) {
                UtilsToast.showShort("请输入正确的手机号码");
            }
            return false;
        } else {
            return true;
        }
    }

    private void sendVerificationCode() {
        // The code field is read too, because it goes into both the request and the signature,
        // even if it is still empty.
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (isPhoneValid(phone, true)) {
            // Wrapping the time in Date and calling getTime returns the same milliseconds as
            // currentTimeMillis.
            long time = new Date(System.currentTimeMillis()).getTime();
            // The signature is the MD5 hex of phone, code and time joined with no separator, in
            // lower case. With phone "13800000000", an empty code and time 5, the hashed text is
            // "138000000005".
            String md5Hex = UtilsEncrypt.md5Hex(phone + code + time);
            getPresenter().sendVerifyCode(phone, code, time + "", md5Hex.toLowerCase());
        }
    }

    private void submitLogin() {
        // Test mode skips the validity gate and the trimming used in bind mode.
        if (isTestLogin) {
            getPresenter().loginByPhone("phone", phoneEdit.getText().toString(), codeEdit.getText().toString(), "", "", "", "");
        } else {
            if (refreshLoginButton()) {
                getPresenter().bindPhone(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
            }
        }
    }

    /**
     * Returns RESULT_BIND_SUCCESS to LoginActivity.onActivityResult, which then opens
     * MainActivity.
     */
    public void finishWithResult() {
        setResult(RESULT_BIND_SUCCESS, getIntent());
        finish();
    }

    public static final int RESULT_BIND_SUCCESS = 4097;
    public static final int RESULT_BIND_ERROR = 4098;

    /**
     * Sets the result without finishing, so the user can try again. LoginActivity treats this code
     * like any other failure and clears the saved login.
     */
    public void setBindErrorResult() {
        setResult(RESULT_BIND_ERROR, getIntent());
    }

    /**
     * Any running timer is cancelled first, so only one timer updates sendCodeView.
     */
    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts down 60 seconds in one-second ticks. The label shows whole seconds left, for
        // example 59500 ms shows 59, and the view stays disabled until onFinish.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setEnabled(false);
                sendCodeView.setText("已发送(" + (millisUntilFinished / 1000) + "s)");
            }


            @Override
            public void onFinish() {
                sendCodeView.setEnabled(true);
                sendCodeView.setText("重新获取验证码");
            }
        }.start();
    }


    /**
     * LoginActivity finished itself when it opened this screen, so it is started again here before
     * this one closes.
     */
    @Override
    public void onBackPressed() {
        UtilsActivity.startActivitySafely(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_send_code:
                sendVerificationCode();
                break;
            case R.id.login_but:
                submitLogin();
                break;
            case R.id.img_return:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from touching sendCodeView after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both watchers recompute the button state after each edit.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginButton();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginButton();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }
}
