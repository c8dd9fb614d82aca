/*
 * Fetches the logged-in user's money information for AccountSettingsActivity and hands the result
 * to the view. loadMoneyInfo reads the saved user id and token, subscribes to the money-info
 * request, and calls bindMoneyInfo with the bean, or with null when the bean or its data is
 * missing.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.AccountSettingsActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class AccountSettingsPresenter extends BasePresenter<AccountSettingsActivity, IView> {


    public AccountSettingsPresenter(AccountSettingsActivity accountSettingsActivity) {
        super(accountSettingsActivity);
    }

    /**
     * 获取金额相关信息
     */
    public void loadMoneyInfo() {
        OberServables.getInstance().getMoneyInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<MoneyInfoBean>(false) {
            @Override
            protected void onSuccess(MoneyInfoBean moneyInfoBean) {
                // A bean without data is treated the same as no bean: the view receives null and
                // must handle it.
                if(moneyInfoBean!=null&&moneyInfoBean.getData()!=null){
                    getView().bindMoneyInfo(moneyInfoBean);
                }else {
                    getView().bindMoneyInfo(null);
                }
            }

            @Override
            protected void onFailure(int e, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }
        });
    }
}
