/*
 * Handles the forgot-payment-password screen: it requests a verification code for a phone number
 * and sets a new pay password given a phone and verification code, reporting to
 * ForgotReceivePaymentPasswordActivity. The reset call sends the user id and token read from
 * UtilsSPLogin. Failure and relogin callbacks are empty, so the view hears nothing when a request
 * fails.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.PayPasswordBean;
import com.dordetra.yunyizhong.base.model.SendYzmBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.ForgotReceivePaymentPasswordActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class ForgotReceivePaymentPasswordPresenter extends BasePresenter<ForgotReceivePaymentPasswordActivity, IView> {

    public ForgotReceivePaymentPasswordPresenter(ForgotReceivePaymentPasswordActivity activity) {
        super(activity);
    }

    /**
     * The reply body is ignored; any success starts the view's countdown.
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

    public void resetPaymentPassword(String payPassword, String phone, String verifyCode) {
        OberServables.getInstance().setMyPayPassword(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), payPassword, phone, verifyCode).subscribe(new ApiObserver<PayPasswordBean>(true) {
            @Override
            protected void onSuccess(PayPasswordBean model) {
                // onPayPasswordResult receives the full model when data is present and null
                // otherwise, so the view must handle both a model and null.
                if (model != null && model.getData() != null) {
                    getView().onPayPasswordResult(model);
                } else {
                    getView().onPayPasswordResult(null);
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
