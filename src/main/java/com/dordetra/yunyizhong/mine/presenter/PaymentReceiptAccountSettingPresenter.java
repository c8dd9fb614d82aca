/*
 * Fetches the signed-in user's money information for PaymentReceiptAccountSettingActivity and
 * passes it to showAccountInfo. It passes null when the body or its data is missing.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.PaymentReceiptAccountSettingActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class PaymentReceiptAccountSettingPresenter extends BasePresenter<PaymentReceiptAccountSettingActivity,IView>{
    public PaymentReceiptAccountSettingPresenter(PaymentReceiptAccountSettingActivity context) {
        super(context);
    }
    public void loadMoneyInfo(){
        // This is the same getMoneyInfo request as in WalletPresenter; only the view method that
        // receives the bean differs.
        OberServables.getInstance().getMoneyInfo(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<MoneyInfoBean>(false) {
                    @Override
                    protected void onSuccess(MoneyInfoBean bean) {
                        // showAccountInfo receives the whole bean, not just getData(), so it has
                        // to read the account fields from the data part itself.
                        if(bean==null||bean.getData()==null){
                            getView().showAccountInfo(null);
                            return;
                        }
                        getView().showAccountInfo(bean);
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
