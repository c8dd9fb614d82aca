/*
 * Shows one product's detail screen and runs its spec-selection, add-to-cart, buy, group-buy,
 * invitation-code, bargain-share and shop-chat flows. initData reads intent extras and a pending
 * cart item from the shared MyDeliverData holder and sets the mode flags. onResume asks the
 * presenter for the user level and the product, and setProductDetail fills the list once data
 * exists. The spec popup is built on first use and then reused; fromType and the group-buy flags
 * decide which bottom buttons it shows and what its confirm button does. Purchases hand a trimmed
 * product object to ConfirmOrderActivity through MyDeliverData.
 */
package com.dordetra.yunyizhong.product.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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

import com.bumptech.glide.Glide;
import com.alvimex.library.base.app.init.AppConstant;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsImage;
import com.alvimex.library.util.UtilsPermission;
import com.alvimex.library.util.UtilsStatusBarNavigationBar;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.CanjiaTuanBean;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.base.model.ShopCarListBean;
import com.dordetra.yunyizhong.login.LoginActivity;
import com.dordetra.yunyizhong.order.ConfirmOrderActivity;
import com.dordetra.yunyizhong.product.adapter.IProductDetailContext;
import com.dordetra.yunyizhong.product.adapter.ProductDetailsRecyclerViewAdapter;
import com.dordetra.yunyizhong.product.adapter.ProductDetailsSKURecyclerViewAdapter;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.utils.UtilsWxShare;
import com.dordetra.yunyizhong.base.net.ApiObserver;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 商品详情
 */

public class ProductDetailsActivity extends BaseMVPActivity<ProductDetailsActivity, IView, ProductDetailsPresenter> implements IProductDetailContext {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @BindView(R.id.ivBack_product_details_activity)
    ImageView mIvBack;
    @BindView(R.id.ivShare_product_details_activity)
    ImageView mIvShare;
    @BindView(R.id.recyclerView_product_details_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvAddShoppingCart_product_details_activity)
    TextView mTvAddShoppingCart;
    @BindView(R.id.tvToBuy_product_details_activity)
    TextView mTvToBuy;
    @BindView(R.id.tvCanjiaOrTuan_product_details_activity)
    TextView mTvCanjiaTuan;

    @BindView(R.id.lin_pro1)
    LinearLayout mLlytTuanAndKanjia;

    /**
     * Read from the "PRODUCTID" extra and sent to loadProductDetail on every resume.
     */
    private String productId;
    /**
     * Stays null until setProductDetail runs; until then onViewClicked ignores every tap except
     * back.
     */
    public ProductDetailBean.DataBean productDetail = null;//商品详情数据-整个对象

    private ProductDetailsRecyclerViewAdapter detailsAdapter;
    private ProductDetailsSKURecyclerViewAdapter skuAdapter;
    /**
     * Read by the popup's confirm button when it is tapped, so a reused popup acts on the latest
     * source passed to showAddCartPopup.
     */
    private FromType fromType = FromType.FromSelectionBar;//打开添加购物车弹窗的来源(区分规格下面按钮事件)

    /**
     * Created once by showAddCartPopup and reused; onDestroy dismisses it and drops the reference.
     */
    private PopupWindow addCartPopup;
    private LinearLayout popupButtonsLayout;
    private TextView sureButton;
    /**
     * The popup's own group-buy button, separate from mTvCanjiaTuan on the main screen.
     */
    TextView canjiaTuanButton;

    /**
     * The three mode flags are set only in initData from intent extras; join and start group-buy
     * cannot both be true because their checks are else-if on one value.
     */
    public boolean isYifenProduct = false;//是否是益粉商品
    public boolean isJoinTuan = false;//是否是参加别人的拼团
    public boolean isStartTuan = false;//是否是开始一个新的拼团

    /**
     * After a successful code bind, true opens the spec popup for buying, false goes straight to
     * confirm order.
     */
    public boolean needsInvitationCode = false;//邀请码验证成功后是否打开规格弹窗

    /**
     * These three views exist only after the popup is first built, so refreshSkuSummary must not
     * run before that.
     */
    ImageView goodsImage;//购物车弹窗商品图片
    TextView popupPriceText;//购物车弹窗商品价格
    TextView selectedSkuText;//规格文本

    /**
     * FromSelectionBar shows the add-to-cart/buy-now row; the other two show the single confirm
     * button, which adds to cart or goes to confirm order depending on which.
     */
    public enum FromType {
        FromSelectionBar, FromShoppingCart, FromToBuy //打开添加购物车弹窗的来源(区分规格下面按钮事件)
    }

    @Override
    protected ProductDetailsPresenter createPresenter() {
        return new ProductDetailsPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Status bar styling and runtime permission requests happen before any extras are read.
        UtilsStatusBarNavigationBar.initStatusBar(this);
        UtilsPermission.requestPermissions(this);

        productId = getIntent().getStringExtra("PRODUCTID");

        // 购物车传递过来的(编辑状态)
        preselectedCartItem = MyDeliverData.cartItem;
        // Cleared so a later opening of this screen does not pick up the same cart item again.
        MyDeliverData.cartItem = null;

        // 区分商品是否是特殊商品
        String intentProductType = getIntent().getStringExtra("ISYifenProduct");
        // Only the exact string "1" marks the product; a missing extra or any other value leaves
        // the flag false.
        if (intentProductType != null && intentProductType.equals("1")) {
            isYifenProduct = true;
        }

        String groupMode = getIntent().getStringExtra("ISCanjiaTuan");//参加or开团
        // Join mode hides the normal add-to-cart and buy buttons and shows the group-buy row
        // instead.
        if (groupMode != null && groupMode.equals("1")) {//参加拼团
            isJoinTuan = true;

            mTvAddShoppingCart.setVisibility(View.GONE);
            mTvToBuy.setVisibility(View.GONE);
            mLlytTuanAndKanjia.setVisibility(View.VISIBLE);

        } else if (groupMode != null && groupMode.equals("2")) {//开团
            // Start mode also relabels the group-buy button; the popup later copies this label.
            isStartTuan = true;

            mTvAddShoppingCart.setVisibility(View.GONE);
            mTvToBuy.setVisibility(View.GONE);
            mTvCanjiaTuan.setText("开始拼团");
            mLlytTuanAndKanjia.setVisibility(View.VISIBLE);
        }

    }

    // 设置商品详情数据
    public void setProductDetail(ProductDetailBean.DataBean productDetail) {
        // Replaces any earlier detail, since onResume reloads the product each time.
        this.productDetail = productDetail;

        // 从购物车编辑过来的, 所以要填充编辑数据
        if (this.preselectedCartItem != null) {
            // Copies the cart item's stock id, spec text and count into goods_info so the spec
            // popup opens with that choice preselected.
            ProductDetailBean.DataBean.GoodsInfoBean goodsInfo = this.productDetail.getGoods_info();

            String pre_id = this.preselectedCartItem.getGoods_stock_id();
            goodsInfo.setSkuGoods_stock_id(this.preselectedCartItem.getGoods_stock_id());
            goodsInfo.setSkuText(this.preselectedCartItem.getValues_str());
            goodsInfo.setSkuNums(this.preselectedCartItem.getCount());

            // Finds the sku_group entry with the same stock id to copy its attribute value ids;
            // with no match skuIds is left unchanged, with duplicates the last match wins.
            for (ProductDetailBean.DataBean.SkuGroupBean b : this.productDetail.getSku_group()) {
                if (pre_id.equals(b.getGoods_stock_id())) {
                    goodsInfo.setSkuIds(b.getAttr_value_ids());
                }
            }
        }

        // A new adapter is built on every call, replacing the one from the previous load.
        detailsAdapter = new ProductDetailsRecyclerViewAdapter(this, mRecyclerView, this.productDetail);
        mRecyclerView.setAdapter(detailsAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    // 点击事件
    @OnClick({R.id.ivBack_product_details_activity, R.id.tvAddShoppingCart_product_details_activity, R.id.tvToBuy_product_details_activity, R.id.ivMessage_product_details_activity, R.id.ivShare_product_details_activity, R.id.tvCanjiaOrTuan_product_details_activity})
    public void onViewClicked(View view) {
        // While no detail has loaded, only the back arrow works, because every other branch reads
        // productDetail.
        if (productDetail == null && view.getId() != R.id.ivBack_product_details_activity) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack_product_details_activity://左上角返回箭头
                onBackPressed();
                break;
            case R.id.tvAddShoppingCart_product_details_activity://加入购物车
                // A non-empty stored user id counts as logged in; otherwise the login screen opens
                // and this screen closes.
                if (UtilsSPLogin.getUserId().length() > 0) {

                    if (this.isYifenProduct) {
                        UtilsToast.show("该商品不支持加入购物车！");
                        return;
                    }

                    showAddCartPopup(FromType.FromShoppingCart);
                } else {
                    UtilsActivity.startActivitySafely(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            case R.id.tvToBuy_product_details_activity://立即购买
                if (UtilsSPLogin.getUserId().length() > 0) {
                    // 益粉商品直接输入邀请码
                    if (isYifenProduct) {
                        needsInvitationCode = true;
                        showInvitationCodePopup();
                    } else {
                        showAddCartPopup(FromType.FromToBuy);
                    }
                } else {
                    UtilsActivity.startActivitySafely(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            // This button skips the login check and opens the popup in FromToBuy mode; in group
            // mode the popup then shows only its group button.
            case R.id.tvCanjiaOrTuan_product_details_activity:
                showAddCartPopup(FromType.FromToBuy);
                break;
            case R.id.ivMessage_product_details_activity:
                // Passes an empty picture address, so the chat profile gets no image.
                startShopChat(productDetail.getGoods_info().getShop_id(), productDetail.getGoods_info().getShop_name(), "");
                break;
            case R.id.ivShare_product_details_activity:
                mIvShare.setClickable(false);
                // ShareProductActivity reads the product from the shared holder rather than from
                // the intent.
                MyDeliverData.productDetail = this.productDetail;
                Intent intent = new Intent(this, ShareProductActivity.class);

                // "1" marks starting a group and "2" joining one; a plain product gets no
                // PRODUCT_TYPE extra.
                if (this.isStartTuan) {
                    intent.putExtra("PRODUCT_TYPE", "1");
                } else if (this.isJoinTuan) {
                    intent.putExtra("PRODUCT_TYPE", "2");
                }
                // The extra is added only when first_fee is non-null and not "0".
                String firstFee = productDetail.getMail_rule_info().getFirst_fee();
                if (firstFee != null && !firstFee.equals("0")) {
                    intent.putExtra("PRODUCT_ISBAOYOU", "1");
                }

                startActivity(intent);
                mIvShare.setClickable(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then applies the slide-out animation to that exit.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing both popups here keeps neither window alive after the activity is gone.
        if (addCartPopup != null) {
            addCartPopup.dismiss();
            addCartPopup = null;
        }
        if (invitationPopup != null) {
            invitationPopup.dismiss();
            invitationPopup = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from login or order screens reloads user level and
        // product data.
        getPresenter().loadUserLevel();
        getPresenter().loadProductDetail(productId);//请求网络获取商品详情
        super.onResume();
    }

    // 分享砍价
    public void shareBargain(CanjiaTuanBean bargain) {

        // 下载分享图标
        final String logoURL = productDetail.getGoods_info().getGoods_logos().get(0);
        // Works on a separate thread because Glide's get() blocks until the file is downloaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fetches the first product logo at 80 by 80, which is then scaled up to 240
                    // by 240 for the share thumbnail.
                    File file = Glide.with(ProductDetailsActivity.this).load(logoURL).downloadOnly(80, 80).get();

                    //将下载到的图片放大
                    Bitmap downloadedBitmap = UtilsImage.decodeFile(file);
                    Bitmap shareThumb = UtilsImage.scaleBitmap(downloadedBitmap, 240, 240);

                    // Posting through a view moves the share call back onto the main thread.
                    mIvBack.post(new Runnable() {
                        @Override
                        public void run() {
                            // The shared page address is the base URL plus the bargain id taken
                            // from the bargain response.
                            UtilsWxShare.shareWebpage(ProductDetailsActivity.this, "YOUR_WX_APP_ID", AppConstant.baseUrl + "/index.php/h5/goodsbargain/goodsbargain_info?goods_bargain_id=" + bargain.getData().getGoods_bargain_id(), "朋友帮我砍价吧！就差你啦！", "我特别想要示例商城这个" + productDetail.getGoods_info().getGoods_name(), shareThumb);
                        }
                    });

                } catch (ExecutionException e) {
                    // On download failure or interruption the stack trace is printed and no share
                    // happens.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    // 跳转到确认订单(从购买过来的跳转)
    private void goToConfirmOrder() {
        // Pulls the count and chosen specs from the popup's views into productDetail before
        // handing off, so the popup must already have been built.
        this.getPresenter().updateSkuSelection(this.productDetail, this.skuAdapter.getNumberBar(), this.skuAdapter.getFlowLayouts());

        // A new object carrying only goods info and the mail rule is placed in the shared holder
        // for ConfirmOrderActivity.
        ProductDetailBean.DataBean product = new ProductDetailBean.DataBean();
        product.setGoods_info(this.productDetail.getGoods_info());
        product.setMail_rule_info(this.productDetail.getMail_rule_info());//快递信息
        MyDeliverData.productDetail = product;

        Intent it = new Intent(this, ConfirmOrderActivity.class);
        // "1" for this product type, "2" for starting a group; the first flag wins, and joining
        // sends no extra.
        if (this.isYifenProduct) {
            it.putExtra("ISYifenProduct", "1");
        } else if (this.isStartTuan) {
            it.putExtra("ISYifenProduct", "2");
        }
        UtilsActivity.startActivitySafely(it);
    }

    // 跳转到确认订单(规格确认按钮的跳转)
    private void goToConfirmOrderPlain() {
        // Does not refresh the spec selection, because its only caller, the confirm button, has
        // just done so.
        ProductDetailBean.DataBean product = new ProductDetailBean.DataBean();
        product.setGoods_info(this.productDetail.getGoods_info());
        product.setMail_rule_info(this.productDetail.getMail_rule_info());
        MyDeliverData.productDetail = product;

        Intent it = new Intent(this, ConfirmOrderActivity.class);
        if (this.isYifenProduct) {
            it.putExtra("ISYifenProduct", "1");
        }
        UtilsActivity.startActivitySafely(it);
    }

    // 在SKU选择完成之后, 需要刷新商品卡片上面的文本
    public void refreshSkuSummary() {

        // Needs detailsAdapter's header holder and the popup views, so both the product list and
        // the popup must exist.
        detailsAdapter.headerViewHolder.selectedTitle.setText("已选");
        // Shows the popup's spec text on the product card with the "已选：" prefix removed.
        detailsAdapter.headerViewHolder.selectedContent.setText(selectedSkuText.getText().toString().replace("已选：", ""));
        detailsAdapter.headerViewHolder.price.setText(productDetail.getGoods_info().getSkuPrice());
        popupPriceText.setText(productDetail.getGoods_info().getSkuPrice());

        //计算快递费
        String first_fee = productDetail.getMail_rule_info().getFirst_fee();//首件价格
        // A null or empty fee counts as "0"; a value that is not a whole number makes parseInt
        // throw.
        if (first_fee == null || first_fee.length() == 0) {
            first_fee = "0";
        }
        String add_one_fee = productDetail.getMail_rule_info().getAdd_one_fee();//续件价格
        if (add_one_fee == null || add_one_fee.length() == 0) {
            add_one_fee = "0";
        }
        // First fee plus the extra-item fee times (count minus one): first "1000", extra "500" and
        // count "3" give 1000 + 500 × 2 = 2000.
        int shippingFeeCents = Integer.parseInt(first_fee) + Integer.parseInt(add_one_fee) * (Integer.parseInt(productDetail.getGoods_info().getSkuNums()) - 1);

        // Only first_fee decides the free-shipping label; a nonzero extra-item fee is ignored when
        // the first fee is "0".
        if (first_fee.equals("0")) {
            detailsAdapter.headerViewHolder.deliveryPrice.setText("快递费：包邮");
        } else {
            detailsAdapter.headerViewHolder.deliveryPrice.setText("快递费：￥" + UtilsData.formatCents(shippingFeeCents));
        }
    }

    // 购物车编辑时传入的商品, 等商品详情获取到后再填充进去
    private ShopCarListBean.DataBean.ListBean preselectedCartItem;

    // 显示添加商品弹出框
    public void showAddCartPopup(FromType fromType) {
        // Stored before building or showing, so listeners made on the first call still see the
        // current source.
        this.fromType = fromType;

        // Views, adapter and listeners are made once here; later calls only refresh texts and
        // button visibility below.
        if (addCartPopup == null) {//首次创建

            View popViewPlain = View.inflate(this, R.layout.pop_add_shopping_cart, null);

            // SKU
            RecyclerView rvGroup = popViewPlain.findViewById(R.id.rvGroup_pop_add_shopping_cart);
            // The spec adapter gets the productDetail present when the popup is first built.
            skuAdapter = new ProductDetailsSKURecyclerViewAdapter(this, rvGroup, productDetail);
            rvGroup.setLayoutManager(new LinearLayoutManager(this));
            rvGroup.setAdapter(skuAdapter);

            // 商品首图
            goodsImage = popViewPlain.findViewById(R.id.ivImage_pop_add_shopping_cart);
            UtilsGlide.loadImage(this, productDetail.getGoods_info().getGoods_logos().get(0), goodsImage);

            // 商品价格
            popupPriceText = popViewPlain.findViewById(R.id.tvMoney_pop_add_shopping_cart);
            selectedSkuText = popViewPlain.findViewById(R.id.tvSelectedivImage_pop_add_shopping_cart);
            // An already chosen spec price wins; otherwise logged-in users outside group mode see
            // the VIP price, and guests or group buyers see the current price.
            if (productDetail.getGoods_info().getSkuPrice() != null) {
                popupPriceText.setText(productDetail.getGoods_info().getSkuPrice());
            } else if (!UtilsSPLogin.isGuest() && !isJoinTuan && !isStartTuan) {//vip用户, 并且非拼团情况
                popupPriceText.setText("￥" + UtilsData.formatCentsText(productDetail.getGoods_info().getVip_price()));
            } else {//非vip, 或者拼团情况
                popupPriceText.setText("￥" + UtilsData.formatCentsText(productDetail.getGoods_info().getCurrent_price()));
            }

            // 底部按钮的显示控制
            popupButtonsLayout = popViewPlain.findViewById(R.id.llytButtons_pop_add_shopping_cart);
            // Sets initial visibility; the block after showAtLocation sets these same buttons
            // again on every show.
            if (isJoinTuan || isStartTuan) {
                popupButtonsLayout.setVisibility(View.GONE);
            } else {
                popViewPlain.findViewById(R.id.llytCanjiaTuan_pop_add_shopping_cart).setVisibility(View.GONE);
                popViewPlain.findViewById(R.id.tvSure_pop_add_shopping_cart).setVisibility(View.GONE);
            }

            // 关闭购物车
            popViewPlain.findViewById(R.id.ivClose_pop_add_shopping_cart).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    addCartPopup.dismiss();

                    // Closing also saves the current count and spec choice into productDetail.
                    getPresenter().updateSkuSelection(productDetail, skuAdapter.getNumberBar(), skuAdapter.getFlowLayouts());
                }
            });

            // 加入购物车
            popViewPlain.findViewById(R.id.tvAddShoppingCart_pop_add_shopping_cart).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (ProductDetailsActivity.this.isYifenProduct) {
                        UtilsToast.show("益粉商品不支持加入购物车！");
                        return;
                    }

                    // The selection is saved first so the stock id and count sent to the cart
                    // match what is shown.
                    getPresenter().updateSkuSelection(productDetail, skuAdapter.getNumberBar(), skuAdapter.getFlowLayouts());
                    getPresenter().addToShopCart(productDetail.getGoods_info().getSkuGoods_stock_id(), productDetail.getGoods_info().getSkuNums());
                }
            });

            // 立即购买
            popViewPlain.findViewById(R.id.tvToBuyNow_pop_add_shopping_cart).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismisses before either path; for this product type the code popup comes
                    // next with the flag false, so a successful bind goes straight to confirm
                    // order.
                    addCartPopup.dismiss();

                    if (isYifenProduct) {
                        needsInvitationCode = false;
                        showInvitationCodePopup();
                    } else {
                        goToConfirmOrder();
                    }
                }
            });

            // 参与/开始拼团
            canjiaTuanButton = popViewPlain.findViewById(R.id.tvCanjiaOrTuan_product_details_activity);
            // Copies the main button's label, which initData set to "开始拼团" in start mode.
            canjiaTuanButton.setText(mTvCanjiaTuan.getText().toString());
            canjiaTuanButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isJoinTuan) {
                        // Joining needs a request with the chosen stock id; starting a group goes
                        // straight to confirm order with no request.
                        getPresenter().loadCanjiaTuan(productDetail.getGoods_info().getSkuGoods_stock_id());//参加拼团
                    } else if (isStartTuan) {//直接去开团, 不需要发请求
                        addCartPopup.dismiss();
                        goToConfirmOrder();
                    }
                }
            });

            // Full-screen popup; the outer view covers the blank area so a tap there closes it.
            addCartPopup = new PopupWindow(popViewPlain, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addCartPopup.setFocusable(true);
            addCartPopup.setOutsideTouchable(true);
            addCartPopup.setAnimationStyle(R.style.popwin_anim_style);

            // 点击上空白区域关闭
            popViewPlain.findViewById(R.id.viewOuter_pop_add_shopping_cart).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    addCartPopup.dismiss();
                }
            });

            // 底部确认按钮
            sureButton = popViewPlain.findViewById(R.id.tvSure_pop_add_shopping_cart);
            sureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    getPresenter().updateSkuSelection(productDetail, skuAdapter.getNumberBar(), skuAdapter.getFlowLayouts());
                    // A non-null stock id is the sign a complete spec has been chosen; without one
                    // a toast asks for a choice.
                    if (productDetail.getGoods_info().getSkuGoods_stock_id() != null) {
                        detailsAdapter.headerViewHolder.selectedContent.setText(productDetail.getGoods_info().getSkuText());
                        // In FromSelectionBar mode this button only updates the card text and
                        // leaves the popup open.
                        if (ProductDetailsActivity.this.fromType == FromType.FromShoppingCart) {
                            addCartPopup.dismiss();
                            getPresenter().addToShopCart(productDetail.getGoods_info().getSkuGoods_stock_id(), productDetail.getGoods_info().getSkuNums());
                        } else if (ProductDetailsActivity.this.fromType == FromType.FromToBuy) {
                            addCartPopup.dismiss();
                            goToConfirmOrderPlain();
                        }
                    } else {
                        UtilsToast.showMessage("请选择商品数量和规格~");
                    }
                }
            });
        }

        // 更新显示
        if (productDetail.getGoods_info().getSkuGoods_stock_id() != null) {
            // Restores the chosen spec texts in the popup when a selection already exists, such as
            // one copied from a cart item.
            skuAdapter.fillSkuTexts();
        }
        // mIvBack serves only as the anchor giving the window token; the popup sits at the bottom.
        addCartPopup.showAtLocation(mIvBack, Gravity.BOTTOM, 0, 0);
        addCartPopup.setAnimationStyle(R.style.popwin_anim_style);
        // Group mode shows only the group button; FromSelectionBar shows the add/buy row; the two
        // other sources show only the confirm button.
        if (isJoinTuan || isStartTuan) {
            canjiaTuanButton.setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.GONE);
            popupButtonsLayout.setVisibility(View.GONE);
        } else {

            if (fromType == FromType.FromSelectionBar) {
                canjiaTuanButton.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                popupButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                canjiaTuanButton.setVisibility(View.GONE);
                sureButton.setVisibility(View.VISIBLE);
                popupButtonsLayout.setVisibility(View.GONE);
            }
        }
    }

    // 输入邀请码
    private View invitationView;
    private PopupWindow invitationPopup;

    void showInvitationCodePopup() {

        // Built once and reused, so the code typed earlier stays in the field when it reopens.
        if (invitationPopup == null) {
            invitationView = View.inflate(this, R.layout.popup_invitation_code, null);
            // Reads the field when tapped and sends the code to the presenter; the result comes
            // back through onInviteCodeBound.
            invitationView.findViewById(R.id.tvDetermine_popup).setOnClickListener(v -> {
                EditText editText = invitationView.findViewById(R.id.editInvitationCode_popup);
                getPresenter().bindInviteCode(editText.getText().toString());
            });
            invitationView.findViewById(R.id.tvCancel_popup).setOnClickListener(v -> invitationPopup.dismiss());

            invitationPopup = new PopupWindow(invitationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            invitationPopup.setFocusable(true);
            invitationPopup.setBackgroundDrawable(new ColorDrawable(0xb0_000000));// 设置PopupWindow弹出窗体的背景
            invitationPopup.setOutsideTouchable(true);
            invitationPopup.setAnimationStyle(R.style.popwin_anim_style);
            // Applies the focus, background and touch settings made just above.
            invitationPopup.update();
        }
        // Anchored to its own content view and centred on screen.
        invitationPopup.showAtLocation(invitationView, Gravity.CENTER, 0, 0);
    }

    // 开启客服聊天窗口
    public void startShopChat(String shopId, String shopName, String shopPic) {
        // 使用商家模式(加上shop_前缀)
        shopId = "shop_" + shopId;

        // The prefixed id is kept in the shared holder and also used for the profile refresh and
        // the chat.
        MyDeliverData.receiverId = shopId;
        // Profile info is refreshed before opening the chat so the chat screen can show the shop
        // name.
        RongIMUtils.refreshUserInfo(shopId, shopName, Uri.parse(shopPic));

        //启动会话界面
        RongIM.getInstance().startPrivateChat(this, shopId, shopName);
    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    public void onInviteCodeBound(BaseModel model) {

        // Only a success code continues; on failure the code popup stays open so the user can
        // retry.
        if (model.getCode() == ApiObserver.CODE_SUCCESS) {//输入邀请码成功
            invitationPopup.dismiss();
            // The flag was set by whichever button opened the code popup: the main buy button
            // opens specs, the popup's buy-now goes to confirm order.
            if (needsInvitationCode) {
                showAddCartPopup(FromType.FromToBuy);
            } else {
                goToConfirmOrder();
            }
        }
    }

    /**
     * Shows the message only on failure; success is silent.
     */
    public void showToastIfFailed(boolean isSuccess, String message) {
        if (!isSuccess) {
            UtilsToast.showMessage(message);
        }
    }

}
