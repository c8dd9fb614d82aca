/*
 * Loads the fans listed under the signed-in user's own id and passes them to
 * MyFansFirstLevelActivity.showFans. It passes null when the response or its data is missing.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.FansByPidBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.MyFansFirstLevelActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class MyFansFirstLevelPresenter extends BasePresenter<MyFansFirstLevelActivity,IView>{
    public MyFansFirstLevelPresenter(MyFansFirstLevelActivity context) {
        super(context);
    }
    public void loadFirstLevelFans(){
        // The user id is sent twice: first with the token, to identify the caller, and last as the
        // pid whose fans are listed. This screen therefore only ever lists the current user's
        // fans.
        OberServables.getInstance().getFansByPid(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),UtilsSPLogin.getUserId())
                .subscribe(new ApiObserver<FansByPidBean>(false) {
                    @Override
                    protected void onSuccess(FansByPidBean bean) {
                        // showFans has to cope with null, which stands both for an empty body and
                        // for a body without data.
                        if(bean==null||bean.getData()==null){
                            getView().showFans(null);
                            return;
                        }
                        getView().showFans(bean);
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
