/*
 * The sign-in screen offers phone login, a test phone login and WeChat authorization. Both phone
 * buttons open PhoneLoginActivity and close this screen. The WeChat button sends an auth request
 * and sets wxAuth, and the next onResume uses the union id and profile read from UtilsSPLogin to
 * call LoginPesenter.login with type "wx". The presenter calls back into handleLoginResult, which
 * saves the user fields and then either opens MainActivity or offers a phone-binding popup. The
 * popup's confirm path starts PhoneLoginActivity for BIND_PHONE_REQUEST, and onActivityResult
 * either enters MainActivity or clears the saved login.
 */
package com.dordetra.yunyizhong.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.ConstantWeiChat;
import com.dordetra.yunyizhong.base.model.LoginBean;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class LoginActivity extends BaseMVPActivity<LoginActivity, IView, LoginPesenter> {
    @BindView(R.id.iv_finsh)
    ImageView ivFinsh;
    @BindView(R.id.login_phone)
    Button loginPhone;
    @BindView(R.id.login_wechat)
    Button loginWechat;
    @BindView(R.id.login_phone_test)
    Button loginByTest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("white"));
    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }


    /**
     * Every bound button goes through this one switch. Both phone cases finish this screen, so
     * PhoneLoginActivity's back handling has to start LoginActivity again.
     */
    @OnClick({R.id.iv_finsh, R.id.login_phone, R.id.login_phone_test, R.id.login_wechat})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_finsh:
                onBackPressed();
                break;
            case R.id.login_phone:
                UtilsActivity.startActivitySafely(new Intent(this, PhoneLoginActivity.class));
                finish();
                break;
            // With IS_TEST set to true, PhoneLoginActivity.submitLogin calls the login request
            // directly instead of the bind request.
            case R.id.login_phone_test:
                Intent intent = new Intent(this, PhoneLoginActivity.class);
                intent.putExtra("IS_TEST", true);
                UtilsActivity.startActivitySafely(intent);
                finish();
                break;
            case R.id.login_wechat:
                sendWechatAuth();
                break;
        }
    }

    /**
     * Only sendWechatAuth sets this flag, and onResume clears it, so ordinary resumes never start
     * a WeChat login.
     */
    private boolean wxAuth = false;

    //发送微信授权请求，回到页面后在onResume中用保存的微信信息登录
    private void sendWechatAuth() {
        // The API object goes into the shared static ConstantWeiChat.wxApi, so it outlives this
        // method and can be reached from outside this activity.
        ConstantWeiChat.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        ConstantWeiChat.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        ConstantWeiChat.wxApi.sendReq(req);
        wxAuth = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the stored id is checked, so each auth request leads to at
        // most one login attempt. If getUnionId returns null, nothing is sent and the next resume
        // does nothing either.
        if (wxAuth == true) {
            wxAuth = false;
            String unionId = UtilsSPLogin.getUnionId();
            if (unionId != null) {
                // Login name and code are empty for the "wx" type, and the sex value becomes a
                // String by concatenating it with "".
                getPresenter().login("wx", "", "", UtilsSPLogin.getUnionId(), UtilsSPLogin.getHeadImgUrl(), UtilsSPLogin.getNickname(), UtilsSPLogin.getSex() + "");
            }
        }
    }

    /**
     * 登录结果处理
     *
     * @param loginBean
     */
    public void handleLoginResult(LoginBean loginBean) {
        // Runs from LoginPesenter's success callback before the push id upload.
        LoginBean.DataBean data = loginBean.getData();
        String user_id = data.getUser_id();

        String user_token = data.getUser_token();

        // These writes must come before any branch: bindPhone and uploadPushId both read user_id
        // and user_token back from UtilsSPLogin.
        UtilsSPLogin.putValue("user_id", user_id);
        UtilsSPLogin.putValue("user_token", user_token);
        UtilsSPLogin.putValue("rongcloud_token", data.getRongcloud_token());
        UtilsSPLogin.putValue("user_nickname", data.getUser_nickname());
        UtilsSPLogin.putValue("user_logo", data.getUser_logo());
        UtilsSPLogin.putValue("user_level", data.getUser_level());

        // Only the exact string "yes" leads to the binding popup, and every other value goes
        // straight to MainActivity.
        if (loginBean.getData().getNeed_bind_phone().equals("yes")) {
            showBindPhonePopup();
        } else {
            UtilsActivity.startActivitySafely(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Both are built on the first call to showBindPhonePopup and reused by every later call.
     */
    PopupWindow popupWindow;
    View popupView;

    void showBindPhonePopup() {
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.popup_payment_receipt_password, null);
            TextView tittle = (TextView) popupView.findViewById(R.id.tvSettingPassword_Popup);
            TextView cancel = (TextView) popupView.findViewById(R.id.tvCancel_popup);
            tittle.setText("请绑定手机号码");
            cancel.setText("暂不登录");
            // Declining to bind clears the login info that handleLoginResult just saved, so the
            // user stays logged out.
            popupView.findViewById(R.id.tvCancel_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    UtilsSPLogin.clearLoginInfo();
                }
            });

            popupView.findViewById(R.id.tvDetermine_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(LoginActivity.this, PhoneLoginActivity.class);
                    // No IS_TEST extra is added here, so the phone screen takes its bindPhone path
                    // and reports back through onActivityResult.
                    UtilsActivity.startActivityForResult(LoginActivity.this, intent, BIND_PHONE_REQUEST);
                }
            });
            // Full-screen and focusable, with a background and outside touches enabled, so the
            // popup can be dismissed by tapping outside its content.
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.update();
        }
        // Shown centered on every call, including calls that reuse the cached window.
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * The request code that onActivityResult matches to recognize a return from the binding
     * screen.
     */
    private static final int BIND_PHONE_REQUEST = 4121;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BIND_PHONE_REQUEST) {
            // Any result other than RESULT_BIND_SUCCESS clears the saved login, including
            // RESULT_BIND_ERROR and a plain back press.
            if (resultCode == PhoneLoginActivity.RESULT_BIND_SUCCESS) {
                UtilsActivity.startActivitySafely(new Intent(this, MainActivity.class));
                finish();
            } else {
                UtilsSPLogin.clearLoginInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The transition override comes right after finish so the exit uses these animations.
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected LoginPesenter createPresenter() {
        return new LoginPesenter(this);
    }
}
