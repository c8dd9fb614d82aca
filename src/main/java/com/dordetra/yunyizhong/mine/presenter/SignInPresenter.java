/*
 * Backs the sign-in page. signIn records a sign-in for the signed-in user through addSignInLog and
 * hands the reply straight to showSignInResult. loadCouponList fetches the user's usable coupons
 * and passes the result to showSignInDays. The two requests are independent and keep no shared
 * state.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.CouponAllCanUseBean;
import com.dordetra.yunyizhong.base.model.SignInLogBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.SignInActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class SignInPresenter extends BasePresenter<SignInActivity,IView>{
    public SignInPresenter(SignInActivity context) {
        super(context);
    }
    public void signIn(){
        OberServables.getInstance().addSignInLog(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken())
        .subscribe(new ApiObserver<SignInLogBean>(true) {
            @Override
            protected void onSuccess(SignInLogBean bean) {
                // There is no null or data check here, so showSignInResult receives the bean as it
                // came and has to judge the reply itself.
                getView().showSignInResult(bean);
            }

            @Override
            protected void onRelogin() {

            }

            @Override
            protected void onFailure(int code, String message) {

            }
        });
    }
    public void loadCouponList(){
        OberServables.getInstance().getCouponAllCanUse(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken())
        .subscribe(new ApiObserver<CouponAllCanUseBean>(false) {
            @Override
            protected void onSuccess(CouponAllCanUseBean bean) {
                // The coupon result is passed to showSignInDays; null stands for a missing body or
                // missing data, and that method must handle it.
                if (bean == null||bean.getData()==null) {
                    getView().showSignInDays(null);
                    return;
                }
                getView().showSignInDays(bean);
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
