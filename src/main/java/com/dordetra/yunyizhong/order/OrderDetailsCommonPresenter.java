package com.dordetra.yunyizhong.order;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.OrderDetailsBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

/**
 * 订单详情 - P层
 */

public class OrderDetailsCommonPresenter extends
        BasePresenter<OrderDetailsCommonActivity, IView> {


    public OrderDetailsCommonPresenter(OrderDetailsCommonActivity activity) {
        super(activity);

    }

    /**
     * 获取订单详情 - 网络请求
     */
    public void loadOrderDetails(String orderGoodsNum) {
        // User id and token come from the saved login. On success the details go to
        // bindOrderDetails, which ignores a null order.
        OberServables.getInstance()
                .getOrderDetails(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), orderGoodsNum)
                .subscribe(new ApiObserver<OrderDetailsBean>(true) {
                    @Override
                    protected void onSuccess(OrderDetailsBean bean) {
                        getView().bindOrderDetails(bean.getData().getDetails());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Failures only show the server message, and the screen keeps its current
                        // content.
                        UtilsToast.showError(msg);
                    }

                    // Relogin requests are not acted on here.
                    @Override
                    protected void onRelogin() {

                    }
                });
    }

    /**
     * 确认收货 - 网络请求
     *
     * @param orderNum      订单编号
     * @param goodsId       商品ID
     * @param skuNum        SKUID
     * @param orderGoodsNum 订单商品编号
     */
    public void confirmReceipt(String orderNum, String goodsId, String skuNum, String orderGoodsNum) {
        // Arguments are passed to confirmReceipt in this fixed order. On success the view hides
        // the confirm button by its label.
        OberServables.getInstance().confirmReceipt(UtilsSPLogin.getUserId(),
                UtilsSPLogin.getUserToken(), orderNum, goodsId, skuNum, orderGoodsNum)
                .subscribe(new ApiObserver<BaseModel>(true) {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        getView().showReceivedToast();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        UtilsToast.showError(msg);
                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }

    /**
     * 提交退款订单申请
     *
     * @param order_goods_num 订单编号
     * @param refund_status   退款类型
     * @param refund_reason   退款原因，退款类型为 3 时必填
     */
    public void submitRefund(String order_goods_num, String refund_status, String refund_reason) {
        // The reason may be empty except for refund type "3", which the dialog checks before
        // calling.
        OberServables.getInstance().applyForRefund(UtilsSPLogin.getUserId(),
                UtilsSPLogin.getUserToken(), order_goods_num, refund_status, refund_reason)
                .subscribe(new ApiObserver<BaseModel>(true) {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        // The view is updated first. Then the order is reloaded with the same
                        // MyDeliverData.orderGoodsNum as the first load, so the status shows the refund.
                        getView().onRefundSubmitted();
                        loadOrderDetails(MyDeliverData.orderGoodsNum);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        UtilsToast.showError(msg);
                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }

}
