/*
 * Asks the server, through OberServables and ApiObserver, for three things: the signed-in user's
 * chat history, the purchase of one chat with a doctor, and a doctor's rest time. Each result goes
 * to the MyCounselingActivity returned by getView(). Every request sends the user id and token
 * read from UtilsSPLogin at the moment of the call. The three methods share no state and can be
 * called in any order. Only success reaches the activity; the relogin and failure overrides are
 * empty, so those outcomes lead to no view call.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.BuyOneChatBean;
import com.dordetra.yunyizhong.base.model.MyHistoryChatLogBean;
import com.dordetra.yunyizhong.base.model.RestTimeBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.MyCounselingActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class MyCounselingPresenter extends BasePresenter<MyCounselingActivity,IView> {
    public MyCounselingPresenter(MyCounselingActivity context) {
        super(context);
    }

    //获取聊天记录
    public void loadHistoryChatLog(){
        // The id and token are read each time the method runs, so a request made after a new login
        // carries the new values.
        OberServables.getInstance().getChatLog(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<MyHistoryChatLogBean>(false) {
                    @Override
                    protected void onSuccess(MyHistoryChatLogBean bean) {
                        // A missing body and a body without data both become null, so showChatLog
                        // has to handle null; otherwise it receives the whole bean, not just its
                        // data.
                        if (bean == null||bean.getData()==null) {
                            getView().showChatLog(null);
                            return;
                        }
                        getView().showChatLog(bean);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    // This observer calls no view method on failure, so the activity is not told
                    // that the request failed.
                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });
    }
    /**
     * Requests a purchase for doctorId. The result goes to goToPay, which receives null when the
     * response or its data is missing.
     */
    public void loadBuyOneChat(final String doctorId){
        // doctorId is sent as the third argument, after the user id and token; the observer itself
        // does not use it.
        OberServables.getInstance().getBuyOneChat(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),doctorId)
                .subscribe(new ApiObserver<BuyOneChatBean>(true) {
                    @Override
                    protected void onSuccess(BuyOneChatBean bean) {
                        if(bean==null||bean.getData()==null){
                            getView().goToPay(null);
                            return;
                        }
                        getView().goToPay(bean);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });
    }
    /**
     * isFromEnter is never sent to the server. It is only passed through to handleRestTime together
     * with the result, which is null when the response or its data is missing.
     */
    public void loadRestTime(String doctorId, final boolean isFromEnter){
        // isFromEnter is read inside the anonymous observer, and Java lets an inner class read
        // only final or effectively final locals.
        OberServables.getInstance().getRestTime(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),doctorId)
                .subscribe(new ApiObserver<RestTimeBean>(true) {
                    @Override
                    protected void onSuccess(RestTimeBean bean) {
                        if(bean==null||bean.getData()==null){
                            // The null branch and the full branch forward the same isFromEnter
                            // value, so the view knows which path started the request even when no
                            // data came back.
                            getView().handleRestTime(null,isFromEnter);
                            return;
                        }
                        getView().handleRestTime(bean,isFromEnter);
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
