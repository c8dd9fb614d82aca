/*
 * Fetches the startup picture data and passes it to the splash activity. A reply with no body or
 * no data reaches handleInitPic as null. A detached view gets nothing, and failures or re-login
 * signals are ignored, so the splash screen keeps its saved image and countdown in those cases.
 */
package com.dordetra.yunyizhong.start;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.InItPicBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;

public class AdvertisePagerPesenter extends BasePresenter<AdvertisePagerActivity, IView> {
    public AdvertisePagerPesenter(AdvertisePagerActivity advertisePagerActivity) {
        super(advertisePagerActivity);
    }

    public void loadAdvertise(){
        OberServables.getInstance()
                .getInitPic()
                .subscribe(new ApiObserver<InItPicBean>(true) {
                    @Override
                    protected void onSuccess(InItPicBean result) {
                        // getView() can be null once the activity is gone; the reply is then
                        // dropped.
                        if (getView()==null)return;
                        if (result != null&&result.getData()!=null) {
                            getView().handleInitPic(result);
                        } else {
                            getView().handleInitPic(null);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }
}
