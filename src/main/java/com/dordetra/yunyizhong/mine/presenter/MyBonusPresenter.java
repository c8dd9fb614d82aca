/*
 * Loads the user's bonus history page by page and the money statistics for MyBonusActivity. Both
 * requests use the user id and token from UtilsSPLogin. The statistics come from the same
 * centre-info call that MinePresenter uses. Failure and relogin callbacks are empty.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.UserMoneyExpectBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.MyBonusActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class MyBonusPresenter extends BasePresenter<MyBonusActivity, IView> {

    public MyBonusPresenter(MyBonusActivity activity) {
        super(activity);
    }

    /**
     * The reply goes to showBonusList with the requested page and without a null or data check, so
     * the view receives whatever model arrives.
     */
    public void loadBonusList(String page, String pageSize) {
        OberServables.getInstance().getUserMoneyExpect(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), page, pageSize).subscribe(new ApiObserver<UserMoneyExpectBean>(false) {
            @Override
            protected void onSuccess(UserMoneyExpectBean model) {
                getView().showBonusList(page, model);
            }

            @Override
            protected void onFailure(int code, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    public void loadMyBonusCenterInfo() {
        OberServables.getInstance().getMyCenterInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<MyCenterInfoBean>(false) {
            @Override
            protected void onSuccess(MyCenterInfoBean model) {
                // showMoneyStats gets the model when data is present and null otherwise.
                if (model != null && model.getData() != null)
                    getView().showMoneyStats(model);
                else
                    getView().showMoneyStats(null);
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
