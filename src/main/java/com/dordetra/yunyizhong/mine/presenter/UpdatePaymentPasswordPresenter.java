/*
 * Changes the signed-in user's pay password for UpdatePaymentPasswordActivity and reports the
 * reply to onPasswordUpdated.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.PayPasswordBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.UpdatePaymentPasswordActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class UpdatePaymentPasswordPresenter  extends BasePresenter<UpdatePaymentPasswordActivity,IView>{
    public UpdatePaymentPasswordPresenter(UpdatePaymentPasswordActivity context) {
        super(context);
    }
    /**
     * The new and the current pay password are sent. This presenter does not compare them.
     */
    public void updatePaymentPassword(String newPassword,String oldPassword){
        // The order is the new password, then the old one, following setNewPassword's parameters
        // after the user id and token. Swapping them at a call site would send the current
        // password as the new one.
        OberServables.getInstance().setNewPassword(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),newPassword,oldPassword)
                .subscribe(new ApiObserver<PayPasswordBean>(true) {
                    @Override
                    protected void onSuccess(PayPasswordBean bean) {
                        // onPasswordUpdated gets null when the body is missing and also when it
                        // has no data. In both cases the view cannot read any server message from
                        // the reply.
                        if(bean==null||bean.getData()==null){
                            getView().onPasswordUpdated(null);
                            return;
                        }
                        getView().onPasswordUpdated(bean);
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
