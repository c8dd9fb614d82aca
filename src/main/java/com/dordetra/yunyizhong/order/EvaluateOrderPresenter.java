/*
 * Sends one order item's review (text, pictures, three scores and an anonymity flag) for the
 * logged-in user and, once the server accepts it, tells the activity to thank the user and close.
 */
package com.dordetra.yunyizhong.order;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class EvaluateOrderPresenter extends BasePresenter<EvaluateOrderActivity, IView> {
    public EvaluateOrderPresenter(EvaluateOrderActivity activity) {
        super(activity);
    }

    public void evaluateOrder(String orderGoodsNum, String evaluateMsg, String pictures, String describeScore,
                              String logisticsScore, String serviceScore, String isAnonymous) {
        // The user id and token come from the stored login and are sent with every field
        // unchanged; all scores and the anonymity flag stay strings here. A failed request only
        // shows the server's message as a toast, so the screen stays open and the user can
        // resubmit.
        OberServables.getInstance().doEvaluateOrder(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(),
                orderGoodsNum, evaluateMsg, pictures, describeScore, logisticsScore, serviceScore, isAnonymous)
                .subscribe(new ApiObserver<BaseModel>(true) {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        // The activity is only told to finish after the server accepts the review,
                        // so a failed submission never closes the form.
                        getView().showThankYouAndFinish();
                    }

                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        UtilsToast.showToast(errorMsg);
                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }
}
