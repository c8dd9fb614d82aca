/*
 * Backs the balance-withdrawal screen: loadMoneyInfo fetches the user's money info for display,
 * and withdrawCash submits an amount with the pay password. Both requests carry the user id and
 * token from UtilsSPLogin and report to LeftMoneyOutputActivity on success. Unlike most presenters
 * in this package, failures here are shown to the user as a toast of the server's error message.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.model.WithDrawCashBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.LeftMoneyOutputActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class LeftMoneyOutputPresenter extends BasePresenter<LeftMoneyOutputActivity, IView> {

    public LeftMoneyOutputPresenter(LeftMoneyOutputActivity activity) {
        super(activity);
    }

    /**
     * money and paypassword are passed on as given, with no local checks on amount or format.
     */
    public void withdrawCash(String money, String paypassword) {
        OberServables.getInstance().withDrawCash(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), money, paypassword).subscribe(new ApiObserver<WithDrawCashBean>(true) {
            @Override
            protected void onSuccess(WithDrawCashBean model) {
                // Both branches call showWithdrawSuccess, so any reply that reaches onSuccess is
                // shown as a successful withdrawal whether or not it carries data.
                if (model != null && model.getData() != null) {
                    getView().showWithdrawSuccess();
                } else {
                    getView().showWithdrawSuccess();
                }
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                UtilsToast.show(errorMsg);
            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    public void loadMoneyInfo() {
        OberServables.getInstance().getMoneyInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<MoneyInfoBean>(true) {
            @Override
            protected void onSuccess(MoneyInfoBean model) {
                // showMoneyInfo receives null when data is missing.
                if (model != null && model.getData() != null) {
                    getView().showMoneyInfo(model);
                } else {
                    getView().showMoneyInfo(null);
                }
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                UtilsToast.show(errorMsg);
            }

            @Override
            protected void onRelogin() {

            }
        });
    }

}
