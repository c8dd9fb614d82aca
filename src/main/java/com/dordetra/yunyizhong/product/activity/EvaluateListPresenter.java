package com.dordetra.yunyizhong.product.activity;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.EvaluateListBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;

public class EvaluateListPresenter extends BasePresenter<EvaluateListActivity, IView> {

    public EvaluateListPresenter(EvaluateListActivity view) {
        super(view);
    }

    /**
     * Requests one page of evaluations. The page is echoed back to the view so it can tell a
     * refresh from a load-more. A failed load-more steps the view's counter back, so the next
     * load-more asks for the same page again.
     */
    public void loadEvaluateList(String page, String page_size, String goods_id){
        OberServables.getInstance().getEvaluateListByPage(page,page_size,goods_id).subscribe(new ApiObserver<EvaluateListBean>(false) {
            @Override
            protected void onSuccess(EvaluateListBean evaluateListBean) {
                getView().showEvaluateList(page,evaluateListBean);
            }

            @Override
            protected void onRelogin() {

            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                if (!page.equals("1")) {
                    getView().pageIndex--;
                }
            }
        });
    }

}
