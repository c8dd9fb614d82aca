package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.MoneyBalanceChangeBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.AllDetailedActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class AllDetailedPresenter extends BasePresenter<AllDetailedActivity,IView> {


    public AllDetailedPresenter(AllDetailedActivity allDetailedActivity) {
        super(allDetailedActivity);
    }

    /**
     * page must be a numeric string, because onSuccess parses it with Integer.parseInt. A
     * non-numeric value throws NumberFormatException there.
     */
    public void loadBalanceDetails(String type,final String page,String pageSize) {

        OberServables.getInstance().getMoneyBalanceChange(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(),type,page,pageSize).subscribe(new ApiObserver<MoneyBalanceChangeBean>(false) {
            @Override
            protected void onSuccess(MoneyBalanceChangeBean moneyBalanceChangeBean) {

                // page comes from the request argument, not the response. The bean is passed on
                // even if it is null.
                getView().showList(moneyBalanceChangeBean,Integer.parseInt(page));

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
