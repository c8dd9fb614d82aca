/*
 * Serves MineFragment with three independent server calls made through OberServables, each using
 * the user id and token stored by UtilsSPLogin. The invitation-code reply and the centre info go
 * to the fragment. The user-info reply only writes the pid back into UtilsSPLogin storage for
 * later reads. Errors from the invitation-code call appear as a toast, while the other two calls
 * ignore failures.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.UserInfoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.fragment.MineFragment;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

/**
 * Presenter for the mine fragment: binding an invitation code, centre info, and saving the user's pid.
 */
public class MinePresenter extends BasePresenter<MineFragment, IView> {

    public MinePresenter(MineFragment fragment) {
        super(fragment);
    }

    /**
     * Any non-null reply is handed to onInvitationCodeResult whether or not it has data, and the
     * view is reached through MinePresenter.this.
     */
    public void submitInvitationCode(String invitationCode) {
        OberServables.getInstance().bindRenshu(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), invitationCode).subscribe(new ApiObserver<BaseModel>(true) {
            @Override
            protected void onSuccess(BaseModel model) {
                if (model != null) {
                    MinePresenter.this.getView().onInvitationCodeResult(model);
                }
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                UtilsToast.show(errorMsg);
            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    public void loadMyCenterInfo() {
        OberServables.getInstance().getMyCenterInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<MyCenterInfoBean>(false) {
            @Override
            protected void onSuccess(MyCenterInfoBean model) {
                // getView() is checked for null here, the only view callback in this file that
                // does so, and a reply without data leaves the fragment as it is.
                if (getView() != null && model != null && model.getData() != null)
                    getView().showMyCenterInfo(model);
            }

            @Override
            protected void onFailure(int code, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    public void saveUserPid() {
        OberServables.getInstance().getUserInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<UserInfoBean>(false) {
            @Override
            protected void onSuccess(UserInfoBean model) {
                if (model != null && model.getData() != null) {
                    // The pid is saved under the key "pid"; readers of that key see no new value
                    // until this request succeeds.
                    UtilsSPLogin.putValue("pid", model.getData().getPid());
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
