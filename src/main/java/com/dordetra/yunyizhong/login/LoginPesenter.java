/*
 * Runs the WeChat login request for LoginActivity. On success it first hands the result to the
 * activity and then uploads the device's JPush registration id for the newly stored user. The
 * upload reads the user id and token from UtilsSPLogin, so it depends on handleLoginResult having
 * stored them.
 */
package com.dordetra.yunyizhong.login;

import cn.jpush.android.api.JPushInterface;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.LoginBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class LoginPesenter extends BasePresenter<LoginActivity, IView> {
    public LoginPesenter(LoginActivity view) {
        super(view);
    }

    public void login(final String loginType, String loginName, String code, String uid, String headImg, String niceName, String sex) {
        // The arguments are passed through unchanged to the login request, and the success
        // callback runs with the decoded LoginBean.
        OberServables.getInstance().login(loginType, loginName, code, uid, headImg, niceName, sex).subscribe(new ApiObserver<LoginBean>(true) {
            @Override
            protected void onSuccess(LoginBean t) {
                // This call must come first: it writes user_id and user_token, which uploadPushId
                // reads.
                getView().handleLoginResult(t);
                // The activity itself is passed as the Context that JPush needs.
                String registrationID = JPushInterface.getRegistrationID(getView());
                uploadPushId(registrationID);
            }

            @Override
            protected void onRelogin() {

            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Sends pushId together with the stored user id and token, and ignores the response.
     */
    public void uploadPushId(String pushId) {
        OberServables.getInstance().updateJpushId(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), pushId).subscribe(new ApiObserver<BaseModel>(false) {
            @Override
            protected void onSuccess(BaseModel t) {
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
