/*
 * Sends the order screen's network requests through OberServables and reports the results to
 * ConfirmOrderActivity. Every request carries the user id and token from UtilsSPLogin. The four
 * order calls differ only in endpoint and arguments and share one response handling: data goes to
 * onOrderCreated and a failure message goes to showToast. Address and coupon loads feed
 * applyAddress and showCoupons, while cart deletion and every relogin callback ignore their
 * outcome.
 */
package com.dordetra.yunyizhong.order;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.AddressListBean;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.ConfirmOrderBean;
import com.dordetra.yunyizhong.base.model.CouponBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderActivity, IView> {
    /**
     * Ties the presenter to the activity that getView() returns later.
     */
    public ConfirmOrderPresenter(ConfirmOrderActivity activity) {
        super(activity);
    }

    /**
     * 创建订单
     */
    public void createOrder(String address_id, String goods_items, String coupon_id, String leave_msg) {
        // Used for normal product orders and for all cart orders. goods_items is the JSON array
        // built in submitOrder, and coupon_id is the adapter's current selection. A response
        // without data is still passed on, as null.
        OberServables.getInstance().submitOrder(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), address_id,
                goods_items, coupon_id, leave_msg).subscribe(new ApiObserver<ConfirmOrderBean>(true) {
            @Override
            protected void onSuccess(ConfirmOrderBean confirmOrderBean) {
                if (confirmOrderBean != null && confirmOrderBean.getData() != null) {
                    getView().onOrderCreated(confirmOrderBean.getData());
                } else {
                    getView().onOrderCreated(null);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Only the message is shown; the code is not used.
                getView().showToast(msg);
            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    /**
     * Wholesale path for stock-price products: only the count and the stock id are sent, with no
     * coupon or remark.
     */
    public void createWholesaleOrder(String address_id, String nums, String goods_stock_id) {
        OberServables.getInstance().submitWholeSalsOrder(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), address_id,
                nums,goods_stock_id).subscribe(new ApiObserver<ConfirmOrderBean>(true) {
            @Override
            protected void onSuccess(ConfirmOrderBean confirmOrderBean) {
                if (confirmOrderBean != null && confirmOrderBean.getData() != null) {
                    getView().onOrderCreated(confirmOrderBean.getData());
                } else {
                    getView().onOrderCreated(null);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                getView().showToast(msg);
            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    //创建sku订单
    public void createGroupBuyOrder(String leave_msg, String goods_items, String address_id) {
        // The parameter order differs from createOrder: leave message first, goods JSON second,
        // address last. Callers must follow it.
        OberServables.getInstance().submitGroupBuyOrder(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), leave_msg,
                goods_items, address_id).subscribe(new ApiObserver<ConfirmOrderBean>(true) {
            @Override
            protected void onSuccess(ConfirmOrderBean confirmOrderBean) {
                if (confirmOrderBean != null && confirmOrderBean.getData() != null) {
                    getView().onOrderCreated(confirmOrderBean.getData());
                } else {
                    getView().onOrderCreated(null);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                getView().showToast(msg);
            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    //一分钱
    public void createYifenOrder(String address_id, String stock_id, String leave_msg) {

        // One-cent purchase: sends the single stock id and the remark, with no count or coupon.
        OberServables.getInstance().buyYifen(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), address_id,
                stock_id, leave_msg).subscribe(new ApiObserver<ConfirmOrderBean>(true) {
            @Override
            protected void onSuccess(ConfirmOrderBean confirmOrderBean) {
                if (confirmOrderBean != null && confirmOrderBean.getData() != null) {
                    getView().onOrderCreated(confirmOrderBean.getData());
                } else {
                    getView().onOrderCreated(null);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                getView().showToast(msg);
            }

            @Override
            protected void onRelogin() {

            }
        });

    }

    /**
     * 加载地址
     */
    public void loadAddresses() {
        // A null response or null data reaches applyAddress as null. Failures are silent, and
        // because loadAddressIfNeeded has already cleared its flag, the list is not requested
        // again.
        OberServables.getInstance().getAddressList(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<AddressListBean>(true) {
                    @Override
                    protected void onSuccess(AddressListBean addressListBean) {
                        if (addressListBean != null && addressListBean.getData() != null) {
                            getView().applyAddress(addressListBean.getData());
                        } else
                            getView().applyAddress(null);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * 加载可用优惠券
     */
    public void loadCoupons(String total, String shop_id) {
        // total is the amount text after UtilsData.normalizeMoney, so coupons are matched against
        // the price shown at the time of the call. Null data becomes showCoupons(null), which
        // leaves no popup.
        OberServables.getInstance().getCoupons(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), total, shop_id)
                .subscribe(new ApiObserver<CouponBean>(true) {
                    @Override
                    protected void onSuccess(CouponBean couponDesc) {
                        if (couponDesc != null && couponDesc.getData() != null)
                            getView().showCoupons(couponDesc.getData().getList());
                        else
                            getView().showCoupons(null);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * 创建订单后处理已结算的购物车条目
     */
    public void deleteSettledCartItems(String cartIds) {
        // Success and failure are both ignored, and nothing is shown to the user either way.
        OberServables.getInstance().deleteShop(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), cartIds)
                .subscribe(new ApiObserver<BaseModel>(true) {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {

                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }
}
