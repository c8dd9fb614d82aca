/*
 * Sends the logged-in user's cart requests (add, list and delete) and hands the parsed replies
 * back to the shopping-cart fragment. Each method reads the stored user id and token at call time
 * and subscribes to the matching OberServables request. The reply goes through an ApiObserver
 * whose onSuccess calls a callback on the view. Failures and re-login signals are received but
 * produce no callback, so the view hears nothing in those cases.
 */
package com.dordetra.yunyizhong.shoppingcart;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.AddShopCarBean;
import com.dordetra.yunyizhong.base.model.DeleteShopBean;
import com.dordetra.yunyizhong.base.model.ShopCarListBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class ShoppingCharPresenter extends BasePresenter<ShoppingCartFragment, IView> {

    public ShoppingCharPresenter(ShoppingCartFragment fragment) {
        super(fragment);
    }

    /**
     * 添加商品到购物车
     */
    public void addToCart(String goodsStockId, String countDelta) {
        // goodsStockId and countDelta go to the server exactly as given; no validation happens
        // here.
        OberServables.getInstance()
                .addShopCar(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(),
                        goodsStockId, countDelta)
                .subscribe(new ApiObserver<AddShopCarBean>(false) {
                    @Override
                    protected void onSuccess(AddShopCarBean result) {
                        // A reply with no body or no data is reported as null, so onAddResult must
                        // accept null as "no usable result".
                        if (result == null || result.getData() == null) {
                            getView().onAddResult(null);
                            return;
                        }
                        getView().onAddResult(result);
                    }

                    // Errors trigger no onAddResult call, so callers cannot rely on a callback for
                    // every request.
                    @Override
                    protected void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }

    /**
     * 加载购物车列表
     */
    public void loadCartList() {
        OberServables.getInstance()
                .getShopCarList(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<ShopCarListBean>(false) {
                    @Override
                    protected void onSuccess(ShopCarListBean result) {
                        // The list reply is dropped once the fragment has detached. A reply with
                        // no data triggers no callback at all, so the view keeps whatever list it
                        // last received.
                        if (getView() == null) return;
                        if (result != null && result.getData() != null) {
                            getView().showCartList(result);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }

    /**
     * 从购物车删除商品
     */
    public void deleteCart(String cartId) {
        OberServables.getInstance()
                .deleteShop(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), cartId)
                .subscribe(new ApiObserver<DeleteShopBean>(false) {
                    @Override
                    protected void onSuccess(DeleteShopBean result) {
                        // As with adds, a missing body or data is passed on as null, so
                        // onDeleteResult must handle null.
                        if (result == null || result.getData() == null) {
                            getView().onDeleteResult(null);
                            return;
                        }
                        getView().onDeleteResult(result);
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }
}
