/*
 * Sends the three network requests behind PhoneLoginActivity: a test login that stores the user
 * fields and opens MainActivity, a verification code request that starts the view's countdown, and
 * a phone-binding request. The binding request uses the user id and token that an earlier login
 * saved in UtilsSPLogin. Its outcome is reported to the view as either a finishing success result
 * or an error result.
 */
package com.dordetra.yunyizhong.login;

import android.content.Intent;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.base.model.BindPhoneBean;
import com.dordetra.yunyizhong.base.model.LoginBean;
import com.dordetra.yunyizhong.base.model.SendYzmBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class PhoneLoginPesenter extends BasePresenter<PhoneLoginActivity, IView> {
    public PhoneLoginPesenter(PhoneLoginActivity view) {
        super(view);
    }

    //测试登录接口使用
    public void loginByPhone(final String loginType, String loginName, String code, String uid, String headImg, String niceName, String sex) {
        OberServables.getInstance().login(loginType, loginName, code, uid, headImg, niceName, sex).subscribe(new ApiObserver<LoginBean>(true) {
            @Override
            protected void onSuccess(LoginBean t) {
                // Stores the same keys as LoginActivity.handleLoginResult but never checks
                // need_bind_phone, so test logins always go straight to the main screen.
                LoginBean.DataBean data = t.getData();
                UtilsSPLogin.putValue("user_id", data.getUser_id());
                UtilsSPLogin.putValue("user_token", data.getUser_token());
                UtilsSPLogin.putValue("rongcloud_token", data.getRongcloud_token());
                UtilsSPLogin.putValue("user_nickname", data.getUser_nickname());
                UtilsSPLogin.putValue("user_logo", data.getUser_logo());
                UtilsSPLogin.putValue("user_level", data.getUser_level());

                // Finishes without setting a result, because this path is entered from the test
                // button rather than from startActivityForResult.
                UtilsActivity.startActivitySafely(new Intent(getView(), MainActivity.class));
                getView().finish();

            }

            @Override
            protected void onRelogin() {

            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {

            }
        });
    }


    public void sendVerifyCode(String phone, String code, String time, String sign) {
        OberServables.getInstance().sendVerificationCode(phone, code, time, sign).subscribe(new ApiObserver<SendYzmBean>(false) {
            @Override
            protected void onSuccess(SendYzmBean t) {
                // The countdown starts only after a successful response, so a failed request
                // leaves the send-code view unchanged.
                getView().startCountDown();
            }

            @Override
            protected void onRelogin() {

            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    public void bindPhone(String phone, String code) {
        // Relies on the user id and token saved by the WeChat login, since the bind request is
        // sent with both.
        OberServables.getInstance().bindPhoneWithCode(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), phone, code).subscribe(new ApiObserver<BindPhoneBean>(true) {
            @Override
            protected void onSuccess(BindPhoneBean t) {
                // Binding counts as successful only when both the response and its data are
                // non-null. Otherwise the view records an error result and stays open.
                if (t != null && t.getData() != null) {
                    getView().finishWithResult();
                } else {
                    getView().setBindErrorResult();
                }
            }

            @Override
            protected void onRelogin() {

            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

}
