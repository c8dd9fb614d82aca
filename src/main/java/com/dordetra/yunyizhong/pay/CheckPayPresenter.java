/*
 * Sends the entered payment password, together with the logged-in user's id and token, to the
 * server and reports the outcome to CheckPayActivity.
 */
package com.dordetra.yunyizhong.pay;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class CheckPayPresenter extends BasePresenter<CheckPayActivity, IView> {


    public CheckPayPresenter(CheckPayActivity view) {
        super(view);

    }

    public void checkPassword(String password) {
      // On success the activity finishes and returns the password. On failure the server's message
      // is shown as a toast and the screen stays open, so the user can delete digits and type
      // again.
      OberServables.getInstance().checkMyPassswordPay(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),password).subscribe(new ApiObserver<BaseModel>(true) {
          @Override
          protected void onSuccess(BaseModel baseModel) {
                 getView().returnPassword();
          }

          @Override
          protected void onFailure(int code, String message) {
                 UtilsToast.showToast(message);
          }

          @Override
          protected void onRelogin() {

          }
      });
    }


}
