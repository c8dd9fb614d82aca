/*
 * Runs the two network calls behind the publish screen and hands their results to PublishActivity.
 * loadZoneLogTypes fetches the post types for the type picker, and publish submits a post. Both go
 * through the OberServables singleton with an ApiObserver, and both report to the activity only on
 * success with usable data.
 */
package com.dordetra.yunyizhong.yizhongfamily;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.ZoneLogTypeListBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class PublishPresenter extends BasePresenter<PublishActivity,IView>{

    public PublishPresenter(PublishActivity view) {
        super(view);
    }

    /**
     * Sends the stored user id and token along with the type id, content and image URLs. A success
     * with a null body is dropped. Failure and relogin do nothing, so the activity is never told
     * about an error.
     */
    public void publish(String typeId, String content, String imageUrls) {
        OberServables.getInstance()
                .addNewZoneLog(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), typeId, content, imageUrls)
                .subscribe(new ApiObserver<BaseModel>(true) {
                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onSuccess(BaseModel data) {
                        if (data!=null){
                            getView().onPublishSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String error) {

                    }
                });
    }

    /**
     * Fetches the available post types for the type picker. Relogin and failure callbacks are
     * empty, so the picker simply gets no list.
     */
    public void loadZoneLogTypes() {
        OberServables.getInstance()
                .getZoneLogTypes()
                .subscribe(new ApiObserver<ZoneLogTypeListBean>(true) {
                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onSuccess(ZoneLogTypeListBean data) {
                        // Only the response and its data part are checked. getList() may still
                        // return null, and that null is what showPublishTypeList receives.
                        if (data!=null&&data.getData()!=null){
                            getView().showPublishTypeList(data.getData().getList());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String error) {

                    }
                });
    }
}
