/*
 * Asks the server to send a verification code to a phone number and binds a phone number to the
 * logged-in account, passing each outcome to BindPhoneNumberActivity. Both requests go through the
 * OberServables singleton and are answered in an ApiObserver. The bind call reads the user id and
 * token from UtilsSPLogin at the moment it runs. Failure and relogin callbacks are empty, so only
 * successful responses ever reach the view.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.BindPhoneBean;
import com.dordetra.yunyizhong.base.model.SendYzmBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.BindPhoneNumberActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class BindPhoneNumberPresenter extends BasePresenter<BindPhoneNumberActivity, IView> {

    public BindPhoneNumberPresenter(BindPhoneNumberActivity activity) {
        super(activity);
    }

    /**
     * Any successful reply starts the view's countdown; the body of the reply is never examined.
     */
    public void sendVerificationCode(String phone, String code, String time, String sign) {
        OberServables.getInstance().sendVerificationCode(phone, code, time, sign).subscribe(new ApiObserver<SendYzmBean>(false) {
            @Override
            protected void onSuccess(SendYzmBean model) {
                getView().startCountDown();
            }

            @Override
            protected void onFailure(int code, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }

        });
    }

    public void bindPhoneNumber(String mobile, String verifyCode) {
        OberServables.getInstance().bindPhoneWithCode(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), mobile, verifyCode).subscribe(new ApiObserver<BindPhoneBean>(true) {
            @Override
            protected void onSuccess(BindPhoneBean model) {
                // A reply whose data is present closes the screen through finishWithSuccess;
                // otherwise the server's message is handed to setBindResult for the view to show.
                if (model != null && model.getData() != null) {
                    getView().finishWithSuccess();
                } else {
                    getView().setBindResult(model.getMsg());
                }
            }

            @Override
            protected void onFailure(int code, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }
        });
    }

}
