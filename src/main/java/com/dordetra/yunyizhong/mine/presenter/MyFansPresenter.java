/*
 * Loads the fans of any chosen user id for MyFansActivity. It uses the same getFansByPid request
 * as the first-level screen, but the caller picks the pid.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.FansByPidBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.MyFansActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class MyFansPresenter extends BasePresenter<MyFansActivity,IView>{
    public MyFansPresenter(MyFansActivity context) {
        super(context);
    }
    /**
     * linuser_id is passed as the pid, while the user id and token still identify the signed-in
     * caller. For example, passing the caller's own id gives the same request as
     * MyFansFirstLevelPresenter.
     */
    public void loadFans(String linuser_id){
        OberServables.getInstance().getFansByPid(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),linuser_id)
                .subscribe(new ApiObserver<FansByPidBean>(false) {
                    @Override
                    protected void onSuccess(FansByPidBean bean) {
                        // Null reaches showFans when the body or its data is absent.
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
