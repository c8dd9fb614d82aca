/*
 * Fetches hot search words for SearchProductActivity and hands the result back to it.
 * loadHotSearchWords subscribes to the request from the OberServables singleton. A reply with data
 * goes to showHotSearchWords, and a reply without data sends null so the view leaves the hot block
 * alone. The failure and re-login callbacks have empty bodies.
 */
package com.dordetra.yunyizhong.product.activity;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.HotSearchWordBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;

public class SearchProductPresenter extends BasePresenter<SearchProductActivity, IView> {
    public SearchProductPresenter(SearchProductActivity context) {
        super(context);
    }

    public void loadHotSearchWords() {
        OberServables.getInstance().getHotSearchWords()
                .subscribe(new ApiObserver<HotSearchWordBean>(true) {
                    @Override
                    protected void onSuccess(HotSearchWordBean hotSearchWordBean) {
                        // Both checks are needed because showHotSearchWords reads getData()
                        // directly, without its own null check.
                        if (hotSearchWordBean != null && hotSearchWordBean.getData() != null) {
                            getView().showHotSearchWords(hotSearchWordBean);
                        } else {
                            getView().showHotSearchWords(null);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }
}
