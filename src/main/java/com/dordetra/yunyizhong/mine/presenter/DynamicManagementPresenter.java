/*
 * Loads the logged-in user's message list page by page and marks single messages as read on the
 * server, for DynamicManagementActivity. Marking a message read triggers a fresh load of the given
 * page, so the view's list is refreshed only through onListLoaded. Both calls read the user id and
 * token from UtilsSPLogin and ignore failures.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.MessageListBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.DynamicManagementActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class DynamicManagementPresenter extends BasePresenter<DynamicManagementActivity, IView> {

    public DynamicManagementPresenter(DynamicManagementActivity activity) {
        super(activity);
    }

    /**
     * page and pageSize are sent as strings. The requested page is passed back to onListLoaded
     * with the model, unchecked, so the view receives the page number along with each result.
     */
    public void loadMessageList(String page, String pageSize) {
        OberServables.getInstance().getMessageList(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), page, pageSize).subscribe(new ApiObserver<MessageListBean>(false) {
            @Override
            protected void onSuccess(MessageListBean model) {
                getView().onListLoaded(page, model);
            }

            @Override
            protected void onFailure(int code, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    /**
     * Once the server has marked it read, the page is loaded again. A failed status update leaves
     * no trace in the view.
     */
    public void readMessage(String id, String page) {
        OberServables.getInstance().updateMessageStatus(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), id).subscribe(new ApiObserver<BaseModel>(false) {
            @Override
            protected void onSuccess(BaseModel model) {
                // The reload always asks for 20 items, whatever page size was used when that page
                // was first loaded.
                loadMessageList(page, "20");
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
