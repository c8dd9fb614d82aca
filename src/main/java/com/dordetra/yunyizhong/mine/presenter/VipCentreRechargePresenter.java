/*
 * Serves VipCenterToBeActivity, which shows products and checks the user's member information.
 * loadYifenProducts passes the product reply straight to showProducts. loadMemberInfo stores the
 * returned user level through UtilsSPLogin and then checks UtilsSPLogin.isGuest(). When that
 * returns false, it closes this page and opens VipCenterActivity. The view gets no member-info
 * callback, so this presenter's only effect is the stored level and the possible screen switch.
 */
package com.dordetra.yunyizhong.mine.presenter;

import android.content.Intent;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.YifenProductBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.VipCenterActivity;
import com.dordetra.yunyizhong.mine.activity.VipCenterToBeActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class VipCentreRechargePresenter extends BasePresenter<VipCenterToBeActivity,IView> {
    public VipCentreRechargePresenter(VipCenterToBeActivity context) {
        super(context);
    }

    public void loadYifenProducts() {
        OberServables.getInstance().getYifenProducts()
                .subscribe(new ApiObserver<YifenProductBean>(false) {
                    @Override
                    protected void onSuccess(YifenProductBean bean) {
                        // The product bean reaches showProducts unchecked, so that method must
                        // cope with null or missing data.
                        getView().showProducts(bean);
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
        OberServables.getInstance().getMyCenterInfo(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<MyCenterInfoBean>(false) {
                    @Override
                    protected void onSuccess(MyCenterInfoBean bean) {
                        // getView() is checked before it is used as the Intent context. When the
                        // view, the bean or its data is missing, nothing is stored and the screen
                        // stays.
                        if(getView()!=null&&bean!=null&&bean.getData()!=null){
                            // The level is stored under the key user_level before isGuest() is
                            // read, so any later reader of that key sees the server's value.
                            UtilsSPLogin.putValue("user_level",bean.getData().getUser_level());
                            // Once the stored level changes, switch from this page to the member centre
                            if(!UtilsSPLogin.isGuest()){
                                // finish() only marks this page to close, so getView() can still
                                // serve as the Intent context on the next line.
                                getView().finish();
                                UtilsActivity.startActivitySafely(new Intent(getView(), VipCenterActivity.class));
                            }
                        }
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
