/*
 * Saves the logged-in user's Alipay account number and real name on the server, sent together with
 * the pay password, and reports the result to BindZhifubaoAccountActivity. The user id and token
 * come from UtilsSPLogin when the call is made. Failed and relogin responses do nothing.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.AlipayInfoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.BindZhifubaoAccountActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class BindZhifubaoAccountPresenter extends BasePresenter<BindZhifubaoAccountActivity, IView> {

    public BindZhifubaoAccountPresenter(BindZhifubaoAccountActivity activity) {
        super(activity);
    }

    public void bindAlipayAccount(String payPassword, String alipayNum, String realName) {
        OberServables.getInstance().setMyAlipayInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), payPassword, alipayNum, realName).subscribe(new ApiObserver<AlipayInfoBean>(false) {
            @Override
            protected void onSuccess(AlipayInfoBean model) {
                // The view gets the whole model when data is present and null otherwise, so
                // onBindSuccess has to handle a null argument.
                if (model != null && model.getData() != null)
                    getView().onBindSuccess(model);
                else {
                    getView().onBindSuccess(null);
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
