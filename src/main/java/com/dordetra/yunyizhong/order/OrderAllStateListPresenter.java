/*
 * Makes the order-list and confirm-receipt network calls for the logged-in user and reports
 * results back to OrderAllStateListFragment. Each call reads the user id and token from the stored
 * login, subscribes an ApiObserver, and on success calls one fragment method: onOrdersLoaded for a
 * page, onReceiptConfirmed for a confirmation.
 */
package com.dordetra.yunyizhong.order;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.OrderListBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class OrderAllStateListPresenter extends BasePresenter<OrderAllStateListFragment, IView> {
    public OrderAllStateListPresenter(OrderAllStateListFragment fragment) {
        super(fragment);
    }

    /**
     * lastId is both sent as the paging cursor and passed back unchanged, so the fragment can tell
     * a first-page response ("0") from an appended one.
     */
    public void fetchOrderList(String lastId, String limit, String status) {
        OberServables.getInstance().getOrderList(UtilsSPLogin.getUserId()
                , UtilsSPLogin.getUserToken(), lastId, limit, status)
                .subscribe(new ApiObserver<OrderListBean>(false) {
                    @Override
                    protected void onSuccess(OrderListBean orderListBean) {
                        // A null bean or null data reaches the view as a null bean, which
                        // onOrdersLoaded treats as an empty page, so the fragment never sees a
                        // bean without data.
                        if (orderListBean == null || orderListBean.getData() == null) {
                            getView().onOrdersLoaded(lastId, null);
                            return;
                        }
                        getView().onOrdersLoaded(lastId, orderListBean);
                    }

                    @Override
                    protected void onFailure(int responseCode, String errorMsg) {

                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }

    /**
     * The fragment passes the row's order_num as orderId and its order_goods_num as orderGoodsNum.
     */
    public void confirmReceipt(String orderId, String goodsId, String skuNum, String orderGoodsNum) {
        OberServables.getInstance().confirmReceipt(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()
                , orderId, goodsId, skuNum, orderGoodsNum)
                .subscribe(new ApiObserver<BaseModel>(true) {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // Only the order_goods_num is passed back, and the adapter finds the row
                        // by it and marks it as awaiting review.
                        getView().onReceiptConfirmed(orderGoodsNum);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int responseCode, String errorMsg) {
                        // A failed confirmation shows the server's message and leaves the row
                        // unchanged, so the button can be tapped again.
                        UtilsToast.showError(errorMsg);
                    }
                });
    }
}
