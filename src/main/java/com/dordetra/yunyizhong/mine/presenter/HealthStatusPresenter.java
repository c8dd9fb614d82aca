/*
 * Reads and saves the logged-in user's health profile for HealthStatusActivity. loadUserInfo
 * fetches the user info and hands it to the view, and saveUserInfo sends nickname, logo, sex and
 * the body and lifestyle fields back through editUserInfo. Both calls take the user id and token
 * from UtilsSPLogin, and failures are not reported.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.EditUserInfoBean;
import com.dordetra.yunyizhong.base.model.UserInfoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.HealthStatusActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class HealthStatusPresenter extends BasePresenter<HealthStatusActivity, IView> {

    public HealthStatusPresenter(HealthStatusActivity activity) {
        super(activity);
    }

    /**
     * All eleven values are sent in one request as strings, in the order editUserInfo takes them.
     */
    public void saveUserInfo(String nickname, String logo, String sex, String age, String height, String weight, String waist, String drink, String mood, String sleep, String spirit) {
        OberServables.getInstance().editUserInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), nickname, logo, sex, age, height, weight, waist, drink, mood, sleep, spirit).subscribe(new ApiObserver<EditUserInfoBean>(true) {
            @Override
            protected void onSuccess(EditUserInfoBean model) {
                // A save-succeeded toast is shown only when the reply carries data. The view
                // itself is not called, so nothing on screen is reloaded after saving.
                if (model != null && model.getData() != null) {
                    UtilsToast.show("保存成功");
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

    public void loadUserInfo() {
        OberServables.getInstance().getUserInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<UserInfoBean>(false) {
            @Override
            protected void onSuccess(UserInfoBean model) {
                // showHealthInfo gets null when the reply has no data, so it must cope with a null
                // argument.
                if (model != null && model.getData() != null)
                    getView().showHealthInfo(model);
                else {
                    getView().showHealthInfo(null);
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
