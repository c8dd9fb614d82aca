/*
 * Fetches the invite-code backgrounds for the logged-in user and passes them to
 * InviteFansActivity. The user id and token come from UtilsSPLogin. A reply without data, a
 * failure or a relogin callback leaves the view untouched.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.InviteCodeBackgroundsBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.InviteFansActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class InviteFansPresenter extends BasePresenter<InviteFansActivity, IView> {

    public InviteFansPresenter(InviteFansActivity activity) {
        super(activity);
    }

    public void loadInviteCodeBackgrounds() {
        OberServables.getInstance().getInviteCodeBackgrounds(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<InviteCodeBackgroundsBean>(false) {
            @Override
            protected void onSuccess(InviteCodeBackgroundsBean model) {
                // Unlike presenters that pass null to the view, this one simply skips
                // showInviteData when data is missing.
                if (model != null && model.getData() != null)
                    getView().showInviteData(model);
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
