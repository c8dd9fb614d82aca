/*
 * Loads the gift products and the member information shown in VipCenterActivity. The two requests
 * are separate and may be called in any order. Products go to onGiftProductsLoaded exactly as
 * received. The member info goes to showMyCenterInfo, or null when its body or data is missing.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.YifenProductBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.VipCenterActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class VipCentrePresenter extends BasePresenter<VipCenterActivity,IView> {
    public VipCentrePresenter(VipCenterActivity context) {
        super(context);
    }

    public void loadYifenProducts() {
        // getYifenProducts is requested without the user id or token.
        OberServables.getInstance().getYifenProducts()
                .subscribe(new ApiObserver<YifenProductBean>(false) {
                    @Override
                    protected void onSuccess(YifenProductBean bean) {
                        // The bean is passed on unchecked, so onGiftProductsLoaded has to handle a
                        // null bean or a reply without data.
                        getView().onGiftProductsLoaded(bean);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });

    }
    public void loadMemberInfo(){
        // This is the same getMyCenterInfo request as in VipCentreRechargePresenter, but here the
        // result is only displayed and nothing is stored.
        OberServables.getInstance().getMyCenterInfo(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<MyCenterInfoBean>(false) {
                    @Override
                    protected void onSuccess(MyCenterInfoBean bean) {
                        if(bean==null||bean.getData()==null){
                            getView().showMyCenterInfo(null);
                            return;
                        }
                        getView().showMyCenterInfo(bean);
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
