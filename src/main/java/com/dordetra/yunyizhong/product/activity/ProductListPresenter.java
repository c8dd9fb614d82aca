/*
 * Fetches one page of the product list from the server and hands it to
 * ProductListActivity.showProducts, together with the page number that was asked for.
 */
package com.dordetra.yunyizhong.product.activity;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.ProductListBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;

/**
 * 商品列表
 */
public class ProductListPresenter extends BasePresenter<ProductListActivity, IView> {
    public ProductListPresenter(ProductListActivity view) {
        super(view);
    }

    /**
     * 获取商品列表
     */
    public void loadProductList(String cat_id, String search, String sort, final String pageNo, String pageSize) {
        // pageNo is final so the callback can echo the requested page back; the view uses it to
        // tell a first page from a later one.
        OberServables.getInstance().getProductList(cat_id, search, sort, pageNo, pageSize)
                .subscribe(new ApiObserver<ProductListBean>(false) {
                    @Override
                    protected void onSuccess(ProductListBean result) {
                        if (result == null || result.getData() == null) {
                            // Missing data is passed on as a null list, which on a later page
                            // lowers the activity's page count.
                            getView().showProducts(pageNo, null);
                            return;
                        }
                        getView().showProducts(pageNo, result.getData().getList());
                    }

                    // A failure does nothing here, so the shown list is left unchanged.
                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }
}
