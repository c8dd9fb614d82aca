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
     * Sends the mobile number, new pay password and auth code through setMyPayPassword.
     */
    public void resetPayPassword(String mobile,String pay_password,String id_card_auth_code){
        OberServables.getInstance().setMyPayPassword(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),mobile,pay_password,id_card_auth_code)
                .subscribe(new ApiObserver<PayPasswordBean>(true) {
                    @Override
                    protected void onSuccess(PayPasswordBean bean) {
                        // With a response but no data, the server message is shown and the page
                        // stays. Account settings open only when data is present.
                        if(bean==null||bean.getData()==null){
                            if(bean!=null){
                                getView().showToast(bean.getMsg());
                            }
                            return;
                        }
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
     * This request sends no user id or token.
     */
    public void sendVerificationCode(String mobile,String next_step,String pay_password,String id_card_auth_code){
        OberServables.getInstance().sendVerificationCode(mobile,next_step,pay_password,id_card_auth_code)
                .subscribe(new ApiObserver<SendYzmBean>(false) {
                    @Override
                    protected void onSuccess(SendYzmBean bean) {
                        // The countdown starts on any success callback without looking at the
                        // bean.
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
