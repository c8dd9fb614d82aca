/*
 * Supplies HealthCounselingActivity with the doctor list, doctor pictures and a doctor's rest
 * time, and starts buying a single chat. Each method makes one OberServables request. The purchase
 * and rest-time calls add the user id and token from UtilsSPLogin, while the two list calls send
 * no user data. Every success handler passes the model to the view when its data is present and
 * null otherwise, so each view callback has to accept null. Failure and relogin callbacks are all
 * empty.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.BuyOneChatBean;
import com.dordetra.yunyizhong.base.model.DoctorListBean;
import com.dordetra.yunyizhong.base.model.DoctorListPicBean;
import com.dordetra.yunyizhong.base.model.RestTimeBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.HealthCounselingActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class HealthCounselingPresenter extends BasePresenter<HealthCounselingActivity, IView> {

    public HealthCounselingPresenter(HealthCounselingActivity activity) {
        super(activity);
    }

    /**
     * The purchase reply for drid goes to startPay, which receives null when the server returned
     * no data.
     */
    public void buyOneChat(String drid) {
        OberServables.getInstance().getBuyOneChat(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), drid).subscribe(new ApiObserver<BuyOneChatBean>(true) {
            @Override
            protected void onSuccess(BuyOneChatBean model) {
                if (model != null && model.getData() != null)
                    getView().startPay(model);
                else
                    getView().startPay(null);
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
     * The doctor list needs no login details; the view gets the model or null.
     */
    public void loadDoctorList() {
        OberServables.getInstance().getDoctorList().subscribe(new ApiObserver<DoctorListBean>(false) {
            @Override
            protected void onSuccess(DoctorListBean model) {
                if (model != null && model.getData() != null)
                    getView().showDoctors(model);
                else
                    getView().showDoctors(null);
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
     * Same pattern for the doctor pictures, delivered to showDoctorPics.
     */
    public void loadDoctorListPic() {
        OberServables.getInstance().getDoctorListPic().subscribe(new ApiObserver<DoctorListPicBean>(false) {
            @Override
            protected void onSuccess(DoctorListPicBean model) {
                if (model != null && model.getData() != null)
                    getView().showDoctorPics(model);
                else
                    getView().showDoctorPics(null);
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
     * action is not sent with the request; it is handed back unchanged to handleRestTime with the
     * reply, so the view receives the same flag it passed once the asynchronous reply arrives.
     */
    public void loadRestTime(String drid, boolean action) {
        OberServables.getInstance().getRestTime(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), drid).subscribe(new ApiObserver<RestTimeBean>(true) {
            @Override
            protected void onSuccess(RestTimeBean model) {
                if (model != null &&model.getData()!=null)
                    getView().handleRestTime(model, action);
                else
                    getView().handleRestTime(null, action);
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
