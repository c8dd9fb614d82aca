/*
 * Drives the change-bound-phone screen: it requests a verification code, shows the phone currently
 * bound and binds a new phone number, each through the OberServables singleton, with results sent
 * to ChangeBindPhoneNumberActivity. The lookup and the rebind read the user id and token from
 * UtilsSPLogin. Failure and relogin callbacks are empty throughout, so a failed request leaves the
 * view unchanged.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.BindPhoneBean;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.model.SendYzmBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.ChangeBindPhoneNumberActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class ChangeBindPhoneNumberPresenter extends BasePresenter<ChangeBindPhoneNumberActivity, IView> {

    public ChangeBindPhoneNumberPresenter(ChangeBindPhoneNumberActivity activity) {
        super(activity);
    }

    /**
     * Starts the view's countdown on any successful reply without looking at its contents.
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

    /**
     * The current phone is taken from the money-info response rather than from a user-info call;
     * when data is missing the view is not updated at all.
     */
    public void loadBoundPhoneNumber() {
        OberServables.getInstance().getMoneyInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<MoneyInfoBean>(true) {
            @Override
            protected void onSuccess(MoneyInfoBean model) {
                if (model != null && model.getData() != null)
                    getView().setPhone(model.getData().getPhone());
            }

            @Override
            protected void onFailure(int code, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    public void changeBindPhoneNumber(String phone, String verifyCode) {
        OberServables.getInstance().bindPhone(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), phone, verifyCode).subscribe(new ApiObserver<BindPhoneBean>(true) {
            @Override
            protected void onSuccess(BindPhoneBean model) {
                // When data is present the view's goToLogin is called; otherwise the server's
                // message is passed to finishWithResult.
                if (model != null && model.getData() != null)
                    getView().goToLogin();
                else {
                    getView().finishWithResult(model.getMsg());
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
