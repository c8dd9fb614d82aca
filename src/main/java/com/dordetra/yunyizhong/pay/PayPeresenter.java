/*
 * Connects the payment screen to the server. Each method reads the stored user id and token from
 * UtilsSPLogin, sends one request through OberServables and passes the reply back to PayActivity.
 * The WeChat and Alipay loads hand the view only the reply's data part, or a typed null when the
 * reply or its data is missing, so the view's start methods must accept null. The balance load
 * passes the whole bean instead. Failures in the three loads go to the view's showMessage, a
 * failed payment shows a toast, and the relogin callbacks do nothing.
 */
package com.dordetra.yunyizhong.pay;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.model.PayWeichatBean;
import com.dordetra.yunyizhong.base.model.PayZhifubaoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

/**
 * Presenter bound to PayActivity, which must provide startWechatPay, startAlipayPay,
 * showMoneyInfo, onPaySuccess and showMessage.
 */
public class PayPeresenter extends BasePresenter<PayActivity, IView> {
    public PayPeresenter(PayActivity view) {
        super(view);
    }

    /**
     * 微信
     */
    public void loadWechatPayInfo(String orderId) {
        // Requests WeChat payment parameters for the order using the logged-in user's id and
        // token.
        OberServables.getInstance().getPayWeichat(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), orderId).subscribe(
                new ApiObserver<PayWeichatBean>(true) {
                    @Override
                    protected void onSuccess(PayWeichatBean payWeichatBean) {
                        if (payWeichatBean == null || payWeichatBean.getData() == null) {
                            // The cast gives the null the DataBean parameter type, so a missing
                            // reply and a reply with no data both reach the view as the same null.
                            getView().startWechatPay((PayWeichatBean.DataBean) null);
                        } else
                            getView().startWechatPay(payWeichatBean.getData());
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {

                        // Only the message reaches the view; errorCode is dropped.
                        getView().showMessage(msg);


                    }
                });
    }

    /**
     * 阿里支付
     */
    public void loadAlipayInfo(String orderId) {
        // Same flow as the WeChat load, but for Alipay parameters.
        OberServables.getInstance().getPayZhifubao(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), orderId).subscribe(
                new ApiObserver<PayZhifubaoBean>(true) {
                    @Override
                    protected void onSuccess(PayZhifubaoBean payZhifubaoBean) {
                        if (payZhifubaoBean == null || payZhifubaoBean.getData() == null) {
                            getView().startAlipayPay((PayZhifubaoBean.DataBean) null);
                        } else
                            getView().startAlipayPay(payZhifubaoBean.getData());
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * 获取余额信息
     */
    public void loadMoneyInfo() {
        // Requests the user's balance; no order id is needed.
        OberServables.getInstance().getMoneyInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<MoneyInfoBean>(true) {
            @Override
            protected void onSuccess(MoneyInfoBean moneyInfoBean) {
                if (moneyInfoBean == null || moneyInfoBean.getData() == null) {
                    // Unlike the other branch, which passes the whole bean, this passes null
                    // whenever data is missing, so the view never receives a bean whose data is
                    // null.
                    getView().showMoneyInfo((MoneyInfoBean) null);
                } else
                    getView().showMoneyInfo(moneyInfoBean);
            }

            @Override
            protected void onRelogin() {

            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                getView().showMessage(msg);
            }
        });
    }

    /**
     * 支付
     */
    public void submitPayment(String orderId,String payPassword){
        // orderId and payPassword are sent to the server as given, with no check here.
        OberServables.getInstance().doPay(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),orderId,payPassword).subscribe(
                new ApiObserver<BaseModel>(true) {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // The result is passed on as received, with no check of its content or for
                        // null; the view decides what counts as success.
                        getView().onPaySuccess(baseModel);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        // Shown through UtilsToast directly rather than through
                        // getView().showMessage as in the three loads above.
                        UtilsToast.showToast(msg);
                    }
                }
        );
    }



}
