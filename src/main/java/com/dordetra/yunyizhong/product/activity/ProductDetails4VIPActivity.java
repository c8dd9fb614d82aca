/*
 * Shows a product's detail page for VIP buying, with an optional group-buy mode taken from intent
 * extras, and drives purchase through a SKU popup and an invitation-code popup. On each resume the
 * presenter reloads the user level and the product; showProductDetail stores the result in
 * productData and rebuilds the list adapter, and click handlers that need the product do nothing
 * before then. Buying runs showSkuPopup, then goToConfirmOrder, which opens the order screen only
 * when goods_info marks a pid as bound; otherwise the invitation popup sends the code through
 * bindPid, whose success calls bindPidAndBuy and re-enters goToConfirmOrder.
 */
package com.dordetra.yunyizhong.product.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsPermission;
import com.alvimex.library.util.UtilsStatusBarNavigationBar;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.login.LoginActivity;
import com.dordetra.yunyizhong.order.ConfirmOrderActivity;
import com.dordetra.yunyizhong.product.adapter.IProductDetail4VIPContext;
import com.dordetra.yunyizhong.product.adapter.ProductDetailsRecycler4VIPViewAdapter;
import com.dordetra.yunyizhong.product.adapter.ProductDetailsSKURecycler4VIPViewAdapter;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import io.rong.imkit.RongIM;

/**
 * 商品详情
 */
public class ProductDetails4VIPActivity extends BaseMVPActivity<ProductDetails4VIPActivity, IView
        , ProductDetails4VIPPresenter> implements IProductDetail4VIPContext {

    @BindView(R.id.ivBack_product_details_activity)
    ImageView mIvBack;
    @BindView(R.id.recyclerView_product_details_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvToBuy_product_details_activity)
    TextView mTvToBuy;
    @BindView(R.id.tvCanjiaOrTuan_product_details_activity)
    TextView mTvCanjiaTuan;
    @BindView(R.id.ivShare_product_details_activity)
    ImageView mIvShare;
    @BindView(R.id.lin_pro1)
    LinearLayout mLlytTuanAndKanjia;

    /**
     * Read from the launching intent in initData and sent with every detail load; productId is
     * also the goods id passed to bindPid.
     */
    private String productId, goodsStockId;

    @Override
    protected void handleMessage2(EventBusMessage message) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details_4_vip;
    }

    @Override
    protected ProductDetails4VIPPresenter createPresenter() {
        return new ProductDetails4VIPPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        UtilsStatusBarNavigationBar.setStatusBarStyle(this);
        UtilsPermission.requestPermissions(this);
        productId = getIntent().getStringExtra("PRODUCTID");
        goodsStockId = getIntent().getStringExtra("GOODSTOCKID");
        // Clears any cart item left in the shared MyDeliverData before this page is used.
        MyDeliverData.cartItem = null;

        // Only the exact string "1" marks a Yifen product; a missing extra keeps the default
        // false, so the buy button goes to the SKU popup instead of the invitation popup.
        String isYifen = getIntent().getStringExtra("ISYifenProduct");
        if (isYifen != null && isYifen.equals("1"))
            isYifenProduct = true;
        // 1 参团 ， 2 开团
        String isTuan = getIntent().getStringExtra("ISCanjiaTuan");
        if (isTuan != null && isTuan.equals("1")) {
            // 参团，隐藏购买按钮
            isCanjiaTuan = true;
            mTvToBuy.setVisibility(View.GONE);
            mLlytTuanAndKanjia.setVisibility(View.VISIBLE);
        } else if (isTuan != null && isTuan.equals("2")) {
            // 开团，隐藏购买按钮
            mTvToBuy.setVisibility(View.GONE);
            // Unlike "1", this branch leaves isCanjiaTuan false and only relabels the shared group
            // button; any other value or a missing extra keeps the normal buy button.
            mTvCanjiaTuan.setText("开始拼团");
            mLlytTuanAndKanjia.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only the first, so coming back to this page reloads the user
        // level into preferences and rebuilds the detail adapter.
        getPresenter().loadUserLevel();
        getPresenter().loadProductDetail(productId, goodsStockId);
        super.onResume();
    }

    @OnClick({R.id.ivBack_product_details_activity, R.id.ivShare_product_details_activity
            , R.id.tvToBuy_product_details_activity, R.id.tvCanjiaOrTuan_product_details_activity
            , R.id.ivMessage_product_details_activity
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_product_details_activity:
                onBackPressed();
                break;
            case R.id.ivMessage_product_details_activity:
                // Clicks that need productData are ignored until the first detail load has
                // arrived.
                if (productData == null) break;
                // Opens a chat with the product's shop; the logo is passed as an empty string.
                startChat(productData.getGoods_info().getShop_id(), productData.getGoods_info().getShop_name(), "");
                break;
            case R.id.ivShare_product_details_activity:
                if (productData == null) break;
                // The share button is disabled while the product is staged and the intent is
                // launched, then enabled again straight after startActivity returns.
                mIvShare.setClickable(false);
                // ShareProductActivity receives the product through this static field, not through
                // the intent.
                MyDeliverData.productDetail = productData;
                Intent intent = new Intent(this, ShareProductActivity.class);
                String fee = productData.getMail_rule_info().getFirst_fee();
                // PRODUCT_ISBAOYOU is set only when a first fee exists and is not "0"; for example
                // "800" sets it, while "0" or null does not.
                if (fee != null && !fee.equals("0"))
                    intent.putExtra("PRODUCT_ISBAOYOU", "1");
                intent.putExtra("PRODUCT_ISVIP4", "1");
                // PRODUCT_HasPid is added for any user level other than "0", including null.
                if (!"0".equals(productData.getGoods_info().getUser_level()))
                    intent.putExtra("PRODUCT_HasPid", "1");
                startActivity(intent);

                mIvShare.setClickable(true);
                break;
            case R.id.tvToBuy_product_details_activity:
                // A non-empty stored user id counts as logged in; otherwise the login screen opens
                // and this page finishes.
                if (UtilsSPLogin.getUserId().length() > 0) {
                    if (productData == null) break;
                    // A Yifen product skips the SKU popup and asks for the invitation code
                    // straight away, whatever the bind state.
                    if (isYifenProduct)
                        showInvitationPopup();
                    else showSkuPopup(FromType.FromToBuy);
                } else {
                    UtilsActivity.startActivitySafely(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            case R.id.tvCanjiaOrTuan_product_details_activity:
                if (productData == null) break;
                // The group button uses the same SKU popup and purchase path as the buy button.
                showSkuPopup(FromType.FromToBuy);
                break;
        }
    }

    public void showToast(String message) {
        UtilsToast.show(message);
    }

    public enum FromType {
        FromSelectionBar, FromToBuy
    }

    /**
     * Replaced on each product load; updateSelectedInfo writes into its header holder, so it needs
     * a load to have completed first.
     */
    private ProductDetailsRecycler4VIPViewAdapter detailsAdapter;
    /**
     * Null until the presenter delivers a product; click handlers check it before acting.
     */
    public ProductDetailBean.DataBean productData = null;
    /**
     * Set only when the ISCanjiaTuan extra is "1".
     */
    public boolean isCanjiaTuan;
    public boolean isYifenProduct = false;

    /**
     * Copies the current price into the VIP price and seeds the SKU fields (stock id from the
     * intent, increment "0", text from the stock value) before handing the product to a new
     * adapter; showSkuPopup later checks the stock id set here.
     */
    public void showProductDetail(ProductDetailBean.DataBean data) {
        productData = data;
        productData.getGoods_info().setVip_price(productData.getGoods_info().getCurrent_price());
        productData.getGoods_info().setSkuGoods_stock_id(goodsStockId);
        productData.getGoods_info().setSkuIncrement("0");
        productData.getGoods_info().setSkuText(productData.getGoods_info().getStock_value());
        detailsAdapter = new ProductDetailsRecycler4VIPViewAdapter(this
                , mRecyclerView, productData, productData.getRecommend_goods_list());
        mRecyclerView.setAdapter(detailsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void startChat(final String shop_id, final String shop_name, final String shop_logo) {
        // The chat id is "shop_" plus the shop id, e.g. shop 42 gives "shop_42". The same string
        // is stored in MyDeliverData.receiverId.
        final String chatId = "shop_" + shop_id;
        MyDeliverData.receiverId = chatId;

        // Updates the chat user info for the chat id with the shop name and logo before the
        // private chat with that id is started.
        RongIMUtils.refreshUserInfo(chatId, shop_name, Uri.parse(shop_logo));
        RongIM.getInstance().startPrivateChat(ProductDetails4VIPActivity.this, chatId, shop_name);
    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    /**
     * Built on first use and reused afterwards; dismissed and cleared in onDestroy.
     */
    private PopupWindow skuPopup;

    public void showSkuPopup(final FromType type) {
        // The popup view, its SKU adapter and the header views are created only on the first call;
        // later calls just refresh the SKU texts and show the same popup again.
        if (skuPopup == null) {
            View popupView = View.inflate(this, R.layout.pop_add_shopping_cart_4_vip
                    , null);
            RecyclerView skuRecycler = popupView.findViewById(R.id.rvGroup_pop_add_shopping_cart);
            skuAdapter = new ProductDetailsSKURecycler4VIPViewAdapter(this
                    , skuRecycler, productData);
            skuRecycler.setLayoutManager(new LinearLayoutManager(this));
            skuRecycler.setAdapter(skuAdapter);

            productImage = popupView.findViewById(R.id.ivImage_pop_add_shopping_cart);
            // Expects goods_logos to hold at least one entry; the first one is the popup image.
            UtilsGlide.loadImage(this, productData.getGoods_info().getGoods_logos().get(0), productImage);
            priceText = popupView.findViewById(R.id.tvMoney_pop_add_shopping_cart);
            selectedText = popupView.findViewById(R.id.tvSelectedivImage_pop_add_shopping_cart);
            selectedText.setText("已选：" + productData.getGoods_info().getStock_value());
            // The stock price is formatted with UtilsData.formatCentsText and prefixed with the
            // yuan sign.
            priceText.setText("￥" + UtilsData.formatCentsText(productData.getGoods_info().getStock_price()));

            popupView.findViewById(R.id.tvToBuyNow_pop_add_shopping_cart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The SKU popup closes before checkout so it is not left over the order screen
                    // or the invitation popup.
                    skuPopup.dismiss();
                    // 去结算
                    goToConfirmOrder();

                }
            });
            skuPopup = new PopupWindow(popupView
                    , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable and outside-touchable so the popup takes key input and can be dismissed;
            // because it fills the screen, the outer view's listener handles taps on the area
            // around the content.
            skuPopup.setFocusable(true);
            skuPopup.setOutsideTouchable(true);
            skuPopup.setAnimationStyle(R.style.popwin_anim_style);

            popupView.findViewById(R.id.viewOuter_pop_add_shopping_cart)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skuPopup.dismiss();
                        }
                    });
            popupView.findViewById(R.id.ivClose_pop_add_shopping_cart)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skuPopup.dismiss();
                        }
                    });
        }
        // The adapter's SKU texts are refilled on each show once a stock id is set; with no stock
        // id they are left as they are.
        if (productData.getGoods_info().getSkuGoods_stock_id() != null) {
            skuAdapter.fillSkuTexts();
        }
        // mIvBack only supplies the window to attach to; Gravity.BOTTOM places the popup at the
        // bottom of the screen.
        skuPopup.showAtLocation(mIvBack, Gravity.BOTTOM, 0, 0);//显示位置
        skuPopup.setAnimationStyle(R.style.popwin_anim_style);// 设置动画，在popwindow的style里设置
    }

    public void updateSelectedInfo() {
        detailsAdapter.headerHolder.selectedTitleText.setText("已选");
        detailsAdapter.headerHolder.selectedContentText.setText(productData.getGoods_info().getStock_value());
        String fee = productData.getMail_rule_info().getFirst_fee();
        if (fee == null || fee.length() == 0) fee = "0";
        String fee2 = productData.getMail_rule_info().getAdd_one_fee();
        if (fee2 == null || fee2.length() == 0) fee2 = "0";
        // Delivery fee is the first-item fee plus the extra-item fee for each item after the
        // first: first 800, extra 200 and skuNums "3" give 800 + 200 * 2 = 1200. Empty fee strings
        // count as 0, while a null or non-numeric SKU count makes Integer.parseInt throw.
        int feeResult = Integer.parseInt(fee) + Integer.parseInt(fee2)
                * (Integer.parseInt(productData.getGoods_info().getSkuNums()) - 1);
        // Free delivery depends on the first fee alone, so "0" shows 包邮 even when extra-item fees
        // would add up to more.
        if (fee.equals("0"))
            detailsAdapter.headerHolder.deliveryPriceText.setText("快递费：包邮");
        else
            detailsAdapter.headerHolder.deliveryPriceText.setText("快递费：￥" + UtilsData.formatCents(feeResult));
    }

    /**
     * Opens the order screen when goods_info marks a pid as bound, and otherwise asks for an
     * invitation code first.
     */
    private void goToConfirmOrder() {
        // 已绑定，直接去结算
        if ("1".equals(productData.getGoods_info().getIs_bind_pid())) {
            // Without an SKU adapter no quantity has been chosen yet, so the SKU popup is shown
            // and checkout waits for its buy button.
            if (skuAdapter == null) {
                showSkuPopup(FromType.FromToBuy);
                return;
            }
            ProductDetailBean.DataBean product = new ProductDetailBean.DataBean();
            product.setGoods_info(productData.getGoods_info());
            // The quantity from the popup's number bar is stored as a string in the goods info
            // handed to ConfirmOrderActivity.
            product.getGoods_info().setSkuNums("" + skuAdapter.getNumberBar().getNumber());
            product.setMail_rule_info(productData.getMail_rule_info());
            // ConfirmOrderActivity reads the product from this static field.
            MyDeliverData.productDetail = product;

            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putExtra("ISYifenProduct", "3");
            UtilsActivity.startActivitySafely(intent);

        } else {  // 未绑定，先弹框填写邀请码
            showInvitationPopup();

        }
    }

    /**
     * Created on first use, reused, and cleared in onDestroy; invitationView is kept so the
     * confirm listener can read the code field.
     */
    private PopupWindow invitationPopup;
    private View invitationView;

    void showInvitationPopup() {
        if (invitationPopup == null) {
            invitationView = View.inflate(this, R.layout.popup_invitation_code, null);

            invitationView.findViewById(R.id.tvDetermine_popup)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The code is read when tapped and sent with productId; the popup
                            // stays open until bindPid succeeds and calls bindPidAndBuy, so a
                            // failure shows only a toast.
                            EditText e = invitationView.findViewById(R.id.editInvitationCode_popup);
                            getPresenter().bindPid(productId, e.getText().toString());
                        }
                    });
            invitationView.findViewById(R.id.tvCancel_popup)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            invitationPopup.dismiss();
                        }
                    });

            invitationPopup = new PopupWindow(invitationView
                    , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            invitationPopup.setFocusable(true);
            // A semi-transparent black background dims the page behind the centred dialog.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            invitationPopup.setBackgroundDrawable(dw);
            invitationPopup.setOutsideTouchable(true);
            invitationPopup.setAnimationStyle(R.style.popwin_anim_style);
            invitationPopup.update();

        }
        invitationPopup.showAtLocation(mIvBack, Gravity.CENTER, 0, 0);
    }

    /**
     * Called by the presenter after a successful bind; marking the local goods info as bound makes
     * goToConfirmOrder take the order branch instead of reopening this popup.
     */
    public void bindPidAndBuy() {
        invitationPopup.dismiss();
        productData.getGoods_info().setIs_bind_pid("1");
        goToConfirmOrder();
    }


    @Override
    protected void onDestroy() {
        // The popups are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        if (skuPopup != null) {
            skuPopup.dismiss();
            skuPopup = null;
        }
        if (invitationPopup != null) {
            invitationPopup.dismiss();
            invitationPopup = null;
        }
        super.onDestroy();
    }


    //----------------------------------- SKU Pop ------------------------------------------------
    private ProductDetailsSKURecycler4VIPViewAdapter skuAdapter;
    /**
     * Views of the SKU popup, looked up once when it is built and updated through these fields.
     */
    ImageView productImage;
    TextView selectedText, priceText;

}
