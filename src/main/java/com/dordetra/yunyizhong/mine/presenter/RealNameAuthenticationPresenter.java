/*
 * Submits real-name verification data for RealNameAuthenticationActivity and sends the user on to
 * account settings once the server replies with success.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.IDCardInfoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.RealNameAuthenticationActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class RealNameAuthenticationPresenter extends BasePresenter<RealNameAuthenticationActivity,IView>{
    public RealNameAuthenticationPresenter(RealNameAuthenticationActivity context) {
        super(context);
    }
    /**
     * Submits the real name, id card number and the two ID-card picture URLs joined by ||.
     */
    public void submitRealNameAuth(String real_name,String id_card,String idCardPics){
        // The picture URLs arrive already joined into one string, and this presenter never splits
        // or checks them.
        OberServables.getInstance().setMyIdCardInfo(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),real_name,id_card,idCardPics)
                .subscribe(new ApiObserver<IDCardInfoBean>(true) {
                    @Override
                    protected void onSuccess(IDCardInfoBean bean) {
                        // Unlike most of these presenters, this one does not check the bean for
                        // null or data. Every success callback sends the user to account settings,
                        // whatever the body contains.
                        getView().goToAccountSettings();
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
