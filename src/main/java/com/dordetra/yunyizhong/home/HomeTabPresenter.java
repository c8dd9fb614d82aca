/*
 * Runs the network calls for HomeTabFragment and passes results back to it. requestProductList
 * forwards its arguments to getProductList and calls onProductsLoaded with the same page string it
 * was given, so the fragment knows which page answered; failures of that call are ignored.
 * submitInvitationCode reads the saved user id and token, calls bindRenshu with the code, shows
 * the error text on failure and hands any non-null response to onInvitationResult.
 */
package com.dordetra.yunyizhong.home;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.ProductListBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class HomeTabPresenter extends BasePresenter<HomeTabFragment, IView> {
    public HomeTabPresenter(HomeTabFragment view) {
        super(view);
    }

    public void requestProductList(String typeId, String searchText, String sortOrder, String page, String pageSize) {
        OberServables.getInstance().getProductList(typeId, searchText, sortOrder, page, pageSize).subscribe(new ApiObserver<ProductListBean>(false) {
            @Override
            protected void onFailure(int code, String error) {

            }

            @Override
            protected void onSuccess(ProductListBean bean) {
                // The response is dropped when the bean, its data or the view is null, so nothing
                // reaches the fragment in that case.
                if (bean != null && bean.getData() != null && getView() != null) {
                    getView().onProductsLoaded(page, bean.getData().getList());
                }
            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    public void submitInvitationCode(String code) {
        String userId = UtilsSPLogin.getUserId();
        String Token = UtilsSPLogin.getUserToken();
        OberServables.getInstance().bindRenshu(userId, Token, code).subscribe(new ApiObserver<BaseModel>(true) {
            @Override
            protected void onFailure(int code, String error) {
                UtilsToast.show(error);
            }

            @Override
            protected void onSuccess(BaseModel object) {
                if (object != null) {
                    getView().onInvitationResult(object);
                }
            }

            @Override
            protected void onRelogin() {
            }
        });
    }
}
