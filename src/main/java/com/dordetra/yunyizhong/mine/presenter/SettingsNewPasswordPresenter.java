/*
 * Drives the new-pay-password screen of SettingsNewPasswordActivity. sendVerificationCode asks the
 * server to send a code to a phone and then starts the view's countdown. resetPayPassword submits
 * the new password with a phone and a code. The presenter keeps no state between the two calls, so
 * the screen itself must pass the matching phone and code. A reply with data opens account
 * settings, and a body without data has its message shown.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.PayPasswordBean;
import com.dordetra.yunyizhong.base.model.SendYzmBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.SettingsNewPasswordActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class SettingsNewPasswordPresenter  extends BasePresenter<SettingsNewPasswordActivity,IView>{
    public SettingsNewPasswordPresenter(SettingsNewPasswordActivity context) {
        super(context);
    }
    /**
     * Sends the new pay password, the phone and its verification code through setMyPayPassword.
     */
    public void resetPayPassword(String payPassword,String phone,String verifyCode){
        OberServables.getInstance().setMyPayPassword(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),payPassword,phone,verifyCode)
                .subscribe(new ApiObserver<PayPasswordBean>(true) {
                    @Override
                    protected void onSuccess(PayPasswordBean bean) {
                        // A body without data has its getMsg() text shown through the view; a null
                        // body shows nothing; neither opens account settings.
                        if(bean==null||bean.getData()==null){
                            if(bean!=null){
                                getView().showToast(bean.getMsg());
                            }
                            return;
                        }
                        // Account settings open only when the reply carries data.
                        getView().openAccountSettings();
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });
    }
    /**
     * Unlike the other requests, this one sends no user id or token, only the phone and the code,
     * time and sign values the caller prepares.
     */
    public void sendVerificationCode(String phone,String code,String time,String sign){
        OberServables.getInstance().sendVerificationCode(phone,code,time,sign)
                .subscribe(new ApiObserver<SendYzmBean>(false) {
                    @Override
                    protected void onSuccess(SendYzmBean bean) {
                        // The countdown starts on any success callback without looking at the
                        // bean, so it also starts when the body is null.
                        getView().startCountDown();
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });
    }
}
