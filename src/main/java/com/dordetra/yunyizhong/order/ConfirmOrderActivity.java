/*
 * Builds the order confirmation screen from a cart selection or a single product, both handed over
 * through static MyDeliverData fields, then shows the payable amount and submits the order.
 * initData picks the data source, reads the order type from the Intent, computes totals and asks
 * ConfirmOrderPresenter for coupons. The presenter calls back into showCoupons, applyAddress and
 * onOrderCreated. The list adapter holds the chosen address, coupon id and remark, which
 * submitOrder reads when it picks one of four order endpoints. Address picking and payment results
 * come back through onActivityResult, with data passed via MyDeliverData rather than the Intent.
 */
package com.dordetra.yunyizhong.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsKeyboard;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.AddressListBean;
import com.dordetra.yunyizhong.base.model.ConfirmOrderBean;
import com.dordetra.yunyizhong.base.model.CouponBean;
import com.dordetra.yunyizhong.base.model.ParamsForConfirmOrder;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.base.model.ShopCarListBean;
import com.dordetra.yunyizhong.mine.activity.AddressManagerActivity;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.pay.PaySuccessActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseMVPActivity<ConfirmOrderActivity, IView, ConfirmOrderPresenter> {

    @BindView(R.id.recyclerView_confirm_order_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlytToBuy_confirm_order_activity)
    RelativeLayout mRlytToBuyBar;
    @BindView(R.id.tvMoney_confirm_order_activity)
    public TextView mTvMoney;
    @BindView(R.id.tvSubmit_confirm_order_activity)
    TextView mTvSubmit;


    /**
     * Adapter for both the cart rows and the single product; it also stores addressId, couponId
     * and the remark that submitOrder reads.
     */
    private ConfirmOrderRecyclerViewAdapter adapter;

    /**
     * Null whenever the last coupon load returned no coupons; showCouponPopup relies on that to
     * show a toast instead.
     */
    public PopupWindow couponPopup;

    /**
     * Comma-joined cart ids, built in updateTotalPrice on the cart path and sent for deletion once
     * the order is created.
     */
    private String cartIds;
    /**
     * All amounts are integers; the displayed figure is totalPrice + shippingFee - couponDiscount,
     * and couponDiscount survives every recomputation because updateTotalPrice does not reset it.
     */
    public int totalPrice, shippingFee, couponDiscount, totalCount;//总价,最后一个是共几件东西

    /**
     * Guards loadAddressIfNeeded so the address list is requested at most once per screen.
     */
    private boolean needAddressLoad = true;
    /**
     * Checked by the submit button; this class only reads it, so it stays true unless it is
     * changed from outside.
     */
    public boolean inDeliveryRange = true;

    private List<ShopCarListBean.DataBean.ListBean> cartItems;

    /**
     * 以下是产品详情信息
     */
    private ProductDetailBean.DataBean product;


    /**
     * Set by updateTotalPrice; for cart orders it is the comma-joined shop ids of all rows, e.g.
     * "3,3,8", with duplicates kept.
     */
    private String shopId;//商家Id

    /**
     * These three flags come from the "ISYifenProduct" extra in initData; at most one is set, and
     * all false means a normal order.
     */
    private boolean isYifenProduct = false; //是否是一分钱商品
    public boolean isSkuOrder = false; //是否是sku
    public boolean isStockPriceProduct = false;  //是否按库存价计算


    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TextView tvTittle = (TextView) findViewById(R.id.tvTittle_tittle_bar);
        tvTittle.setText("确认订单");

        // Each handoff field is read and then nulled so a later launch of this screen does not
        // pick up stale items.
        cartItems = MyDeliverData.shopCarItems;
        MyDeliverData.shopCarItems = null; //释放掉

        product = MyDeliverData.productDetail;
        MyDeliverData.productDetail = null; //释放掉

        // Cart items are checked first; with neither source present, the list and the buy bar are
        // hidden.
        if (cartItems != null) {
            mRlytToBuyBar.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter = new ConfirmOrderRecyclerViewAdapter(this, mRecyclerView, cartItems,
                    new AddressListBean.DataBean());

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);

        } else if (product != null) {
            mRlytToBuyBar.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);

            List<ProductDetailBean.DataBean> list = new ArrayList<>();
            list.add(product);
            adapter = new ConfirmOrderRecyclerViewAdapter(this, mRecyclerView, list,
                    new AddressListBean.DataBean());

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        } else {
            mRlytToBuyBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }

        // "1", "2" and "3" select the three special order types; null or any other value leaves
        // every flag false.
        String orderType = getIntent().getStringExtra("ISYifenProduct");
        if (orderType != null && orderType.equals("1")) {
            this.isYifenProduct = true;
        } else if (orderType != null && orderType.equals("2")) {
            this.isSkuOrder = true;
        } else if (orderType != null && orderType.equals("3")) {
            this.isStockPriceProduct = true;
        }

        // Must run before loadCoupons because it sets shopId and writes the amount text that is
        // normalized and sent with the coupon request.
        updateTotalPrice();
        if (!isSkuOrder) {
            getPresenter().loadCoupons(UtilsData.normalizeMoney(mTvMoney.getText().toString()), shopId);
        }

        // The buy bar is hidden while the soft keyboard is open (height > 0) and comes back 100 ms
        // after it closes.
        UtilsKeyboard.registerSoftInputChangedListener(this, new UtilsKeyboard.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    mRlytToBuyBar.setVisibility(View.GONE);
                } else {
                    mRlytToBuyBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRlytToBuyBar.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });
    }

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    /**
     * needAddressLoad is cleared before the request, so a second call does nothing even if the
     * first request failed.
     */
    public void loadAddressIfNeeded(boolean addressListEmpty) {
        if (addressListEmpty && needAddressLoad) {
            needAddressLoad = false;
            getPresenter().loadAddresses();
        }
    }

    /**
     * Recomputes price, shipping and item count from whichever source is present, then rewrites
     * mTvMoney. Example for a product: count 3, VIP price 100, SKU increment 20, first fee 10 and
     * add-one fee 5 give totalPrice (100+20)*3 = 360 and shippingFee 10 + 5*2 = 20. With
     * couponDiscount 0 the label shows 380, formatted by UtilsData.formatCents.
     */
    public void updateTotalPrice() {
        totalPrice = 0;
        shippingFee = 0;
        totalCount = 0;
        if (product != null) {
            int count = Integer.parseInt(product.getGoods_info().getSkuNums());
            String firstFee = product.getMail_rule_info().getFirst_fee();
            // Blank fee strings become "0" so Integer.parseInt does not throw on them.
            if (firstFee == null || firstFee.trim().length() == 0)
                firstFee = "0";

            String addOneFee = product.getMail_rule_info().getAdd_one_fee();
            if (addOneFee == null || addOneFee.trim().length() == 0)
                addOneFee = "0";

            // Guests and SKU orders pay the current price plus the increment; stock-price products
            // pay the stock price alone, with no increment; everyone else pays the VIP price plus
            // the increment.
            if (UtilsSPLogin.isGuest() || isSkuOrder) {
                totalPrice = (Integer.parseInt(product.getGoods_info().getCurrent_price()) + Integer.parseInt(product.getGoods_info().getSkuIncrement())) * count;
            } else {
                if (isStockPriceProduct) {
                    totalPrice = Integer.parseInt(product.getGoods_info().getStock_price()) * count;
                } else {
                    totalPrice = (Integer.parseInt(product.getGoods_info().getVip_price()) + Integer.parseInt(product.getGoods_info().getSkuIncrement())) * count;
                }
            }

            // A mail rule id of "0" adds no shipping; otherwise the first unit costs firstFee and
            // each further unit costs addOneFee.
            if (!product.getMail_rule_info().getMail_rule_id().equals("0"))
                shippingFee += (Integer.parseInt(firstFee) + Integer.parseInt(addOneFee) * (count - 1));

            totalCount = count;
            shopId = product.getGoods_info().getShop_id();
        } else if (cartItems != null) {
            StringBuilder shopIds = new StringBuilder();
            StringBuilder cartIds = new StringBuilder();
            for (ShopCarListBean.DataBean.ListBean listBean : cartItems) {
                int count = Integer.parseInt(listBean.getCount());
                String firstFee = listBean.getMail_rule_info().getFirst_fee();
                if (firstFee == null || firstFee.length() == 0)
                    firstFee = "0";

                String addOneFee = listBean.getMail_rule_info().getAdd_one_fee();
                if (addOneFee == null || addOneFee.length() == 0)
                    addOneFee = "0";

                totalPrice += Integer.parseInt(listBean.getPrice()) * count;

                if (!listBean.getMail_rule_info().getMail_rule_id().equals("0"))
                    shippingFee += (Integer.parseInt(firstFee) + Integer.parseInt(addOneFee) * (count - 1));

                totalCount += count;

                // Ids are appended with a leading comma that substring(1) strips afterwards, e.g.
                // ",7,9" becomes "7,9".
                shopIds.append(",").append(listBean.getShop_id());
                cartIds.append(",").append(listBean.getCart_id());
            }
            this.cartIds = cartIds.toString().substring(1);
            this.shopId = shopIds.toString().substring(1);

        }
        mTvMoney.setText("￥" + UtilsData.formatCents(totalPrice + shippingFee - couponDiscount));
    }

    /**
     * Expects couponPopup to exist; call it only after showCoupons has built one.
     */
    public void dismissCouponPopup() {
        couponPopup.dismiss();
    }

    public void showCouponPopup() {
        if (couponPopup != null) {
            couponPopup.showAtLocation(mTvSubmit, Gravity.BOTTOM, 0, 0);
        } else {
            UtilsToast.showMessage("暂无可用优惠券~");
        }
    }

    @OnClick({R.id.ivBack_tittle_bar, R.id.tvSubmit_confirm_order_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_tittle_bar:
                onBackPressed();
                break;
            case R.id.tvSubmit_confirm_order_activity:
                // An out-of-range address only produces a warning, and nothing is sent.
                if (!inDeliveryRange) {
                    UtilsToast.showWarning("所选地址不在配送范围内");
                } else
                    submitOrder();
                break;
        }
    }

    /**
     * Product orders go to one of four presenter calls, chosen by the order-type flags in the same
     * precedence as initData. Cart orders always use createOrder, with every row serialized to
     * JSON. Address, coupon and remark come from the adapter.
     */
    private void submitOrder() {
        List<ParamsForConfirmOrder> params = new ArrayList<>();

        if (product != null) {
            // The one-cent and wholesale calls send only the stock id and no coupon.
            if (isYifenProduct) {
                getPresenter().createYifenOrder(adapter.addressId, product.getGoods_info().getSkuGoods_stock_id(),
                        adapter.getRemark());
            } else if (isSkuOrder) {
                ParamsForConfirmOrder m = new ParamsForConfirmOrder();
                m.setGoods_stock_id(product.getGoods_info().getSkuGoods_stock_id());
                m.setNum(product.getGoods_info().getSkuNums());
                m.setGoods_stock_id(product.getGoods_info().getSkuGoods_stock_id());
                params.add(m);
                String items = new Gson().toJson(params);

                // Arguments follow createGroupBuyOrder's own order: remark, items, address.
                getPresenter().createGroupBuyOrder(adapter.getRemark(), items, adapter.addressId);
            } else if (isStockPriceProduct) {
                getPresenter().createWholesaleOrder(adapter.addressId, product.getGoods_info().getSkuNums(),
                        product.getGoods_info().getSkuGoods_stock_id());

            } else {
                ParamsForConfirmOrder m = new ParamsForConfirmOrder();
                m.setGoods_id(product.getGoods_info().getGoods_id());
                m.setNum(product.getGoods_info().getSkuNums());
                m.setGoods_stock_id(product.getGoods_info().getSkuGoods_stock_id());
                params.add(m);
                String items = new Gson().toJson(params);

                getPresenter().createOrder(adapter.addressId, items, adapter.couponId, adapter.getRemark());
            }
        } else {
            // Reached only when product is null; initData shows the submit bar only when one of
            // the two sources exists.
            for (ShopCarListBean.DataBean.ListBean item : cartItems) {
                ParamsForConfirmOrder m = new ParamsForConfirmOrder();
                m.setGoods_stock_id(item.getGoods_stock_id());
                m.setGoods_id(item.getGoods_id());
                m.setNum(item.getCount());
                params.add(m);
            }
            String items = new Gson().toJson(params);

            getPresenter().createOrder(adapter.addressId, items, adapter.couponId, adapter.getRemark());
        }
    }

    /**
     * Sets the shared picking flag before launch. The picked address comes back through
     * MyDeliverData.address, which onActivityResult reads under request code 4117.
     */
    public void openAddressManager() {
        MyDeliverData.isPickingAddress = true;
        Intent toAddress = new Intent(this, AddressManagerActivity.class);
        UtilsActivity.startActivityForResult(this, toAddress, 4117);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address is applied whatever the result code was, as long as one was left in
        // MyDeliverData; it is then cleared so it is not applied twice.
        if (requestCode == 4117) {
            if (MyDeliverData.address != null) {
                applyAddress(MyDeliverData.address);
                MyDeliverData.address = null;//置空原始引用
            }
        }

        if (requestCode == 4099) { //支付后返回
            if (resultCode == 4097) { //支付成功
                UtilsActivity.startActivitySafely(new Intent(this, PaySuccessActivity.class));
                finish();
            }
        }

    }

    /**
     * Ignored until initData has created the adapter; a null address from loadAddresses is passed
     * through to the adapter.
     */
    public void applyAddress(AddressListBean.DataBean address) {
        if (adapter != null) {
            adapter.setAddressList(address);
        }


    }

    /**
     * money is parsed as an integer and replaces any earlier discount; the no-coupon entry carries
     * "0", which resets it. Totals are recomputed before the adapter's footer is rebound with the
     * new coupon id.
     */
    public void applyCoupon(String money, String id) {

        couponDiscount = Integer.parseInt(money);
        updateTotalPrice();

        if (adapter != null) {
            adapter.couponId = id;
            adapter.bindFooterViews();
        }
    }

    /**
     * Any earlier popup is discarded first, so a null or empty result leaves couponPopup null.
     */
    public void showCoupons(List<CouponBean.DataBean.ListBean> listBeans) {
        if (couponPopup != null) {
            couponPopup.dismiss();
            couponPopup = null;
        }


        if (listBeans == null || listBeans.size() < 1) {
            return;
        } else {
            couponPopup = new PopupWindow(mTvSubmit, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            View view = LayoutInflater.from(this).inflate(R.layout.popup_select_coupon, null, false);
            couponPopup.setContentView(view);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvCoupon_pop_coupon_confirm_order);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            //不使用优惠券的选项
            CouponBean.DataBean.ListBean listBean=new CouponBean.DataBean.ListBean();
            listBean.setCoupon_id("-1");
            listBean. setMoney("0");
            // The extra entry is added to the list passed in, not to a copy, so it appears last in
            // the popup.
            listBeans.add(listBean);
            recyclerView.setAdapter(new ConfirmOrderSelectCouponRecyclerViewAdapter(this, listBeans));
            view.findViewById(R.id.viewCancel_popup_select_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopup.dismiss();
                }
            });


        }
    }




    /**
     * 订单创建后跳转到支付页面
     */
    public void onOrderCreated(ConfirmOrderBean.DataBean orderForPay) {
        // Removes the just-ordered cart rows, using the ids joined in updateTotalPrice.
        getPresenter().deleteSettledCartItems(cartIds);
        // PayActivity receives the order number and the displayed amount text, currency sign
        // included, through MyDeliverData. Request code 4099 lets onActivityResult open the
        // success screen.
        MyDeliverData.orderCode = orderForPay.getOrder_num();
        MyDeliverData.payAmount = mTvMoney.getText().toString();
        UtilsActivity.startActivityForResult(this, new Intent(this, PayActivity.class), 4099);
    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup window from outliving the activity; the keyboard
        // listener registered in initData is removed before super.onDestroy.
        if (couponPopup != null) {
            couponPopup.dismiss();
            couponPopup = null;
        }
        UtilsKeyboard.unregisterSoftInputChangedListener(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        UtilsToast.showMessage(msg);
    }
}
