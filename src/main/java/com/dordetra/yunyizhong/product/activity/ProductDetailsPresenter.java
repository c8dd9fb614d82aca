/*
 * Drives the product details screen: it fetches the product, the user's level and group-buy data,
 * and sends invite-code and add-to-cart requests. Each result is handed back to the
 * ProductDetailsActivity through getView(). updateSkuSelection is the one synchronous path: it
 * reads the chosen value from each attribute's selector and stores the chosen ids, names, count,
 * stock, increment and price on the product's goods info, then asks the view to redraw. Each
 * network call subscribes an ApiObserver whose onSuccess and onFailure update the view. Several of
 * them leave failure and relogin empty, so the screen simply stays as it was.
 */
package com.dordetra.yunyizhong.product.activity;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.base.views.FlowLayoutSingleMode;
import com.alvimex.library.base.views.numberbar.MyNumberBar;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.AddShopCarBean;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.CanjiaTuanBean;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.util.Map;

/**
 * 商品详情
 */

public class ProductDetailsPresenter extends BasePresenter<ProductDetailsActivity, IView> {
    /**
     * The activity is both the view and the target of every callback below.
     */
    public ProductDetailsPresenter(ProductDetailsActivity view) {
        super(view);
    }

    /**
     * 更新SKU选择时的界面
     */
    public void updateSkuSelection(final ProductDetailBean.DataBean dataBean,
                                   MyNumberBar numberBar,
                                   Map<String, FlowLayoutSingleMode> flowLayouts) {
        // Nothing happens without a number bar, a selector map or a positive count, so the summary
        // and goods info keep their previous values.
        if (numberBar == null || flowLayouts == null || flowLayouts.entrySet().size() < 1) {
            return;
        }
        if (numberBar.getNumber() < 1) {
            return;
        }
        StringBuilder sbIds = new StringBuilder();
        StringBuilder sbNames = new StringBuilder();
        // Attribute i is paired with the selector stored under the key "0", "1" and so on, so the
        // map must be keyed by index strings in the same order as getAttr_arr.
        for (int i = 0; i < dataBean.getAttr_arr().size(); i++) {
            final ProductDetailBean.DataBean.AttrArrBean attr = dataBean.getAttr_arr().get(i);
            FlowLayoutSingleMode flowLayoutSingleMode = flowLayouts.get("" + i);
            String selectedText = flowLayoutSingleMode.getSelectText();
            // Each name and id gets a leading comma that substring(1) removes later. Choosing
            // "Red" then "L" gives ",Red,L" and the text "已选：Red,L".
            sbNames.append(",").append(selectedText);
            for (ProductDetailBean.DataBean.AttrArrBean.SubBean sub : dataBean.getAttr_arr().get(i).getSub()) {
                // The id comes from the first sub value whose name equals the selected text; a
                // name with no match adds no id.
                if (selectedText.equals(sub.getAttr_value_name())) {
                    sbIds.append(",").append(sub.getAttr_value_id());
                    break;
                }
            }
        }
        getView().selectedSkuText.setText("已选：" + sbNames.toString().substring(1));

        dataBean.getGoods_info().setSkuIds(sbIds.toString().substring(1));
        // The ids are parsed, sorted by insertionSort and joined again, so their order no longer
        // depends on the attribute order and can be compared with each SKU group's ids.
        int[] ordered = UtilsData.parseInts(dataBean.getGoods_info().getSkuIds().split(","));
        UtilsData.insertionSort(ordered, true);
        dataBean.getGoods_info().setSkuIdsOrdered(UtilsData.join(ordered, ","));
        dataBean.getGoods_info().setSkuText(sbNames.toString().substring(1));
        dataBean.getGoods_info().setSkuNums("" + numberBar.getNumber());
        for (ProductDetailBean.DataBean.SkuGroupBean skuGroup : dataBean.getSku_group()) {
            // Group ids use underscores, so "5_12" becomes "5,12" before the exact string
            // comparison with the sorted selection.
            String rowSkuIds = skuGroup.getAttr_value_ids().replace("_", ",");
            if (dataBean.getGoods_info().getSkuIdsOrdered().equals(rowSkuIds)) {
                dataBean.getGoods_info().setSkuLeftNums(skuGroup.getStock());
                dataBean.getGoods_info().setSkuIncrement(skuGroup.getIncrement());
                dataBean.getGoods_info().setSkuGoods_stock_id(skuGroup.getGoods_stock_id());
                String sprice;
                // Logged-in non-guest users who are neither starting nor joining a group get the
                // VIP price; guests and group buyers get the current price. The increment and the
                // price are summed as integers, so an increment of "100" on a price of "2500" is
                // formatted from 2600.
                if (!UtilsSPLogin.isGuest() && !getView().isStartTuan && !getView().isJoinTuan) {
                    sprice = UtilsData.formatCents(Integer.parseInt(skuGroup.getIncrement())
                            + Integer.parseInt(dataBean.getGoods_info().getVip_price()));
                } else {
                    sprice = UtilsData.formatCents(Integer.parseInt(skuGroup.getIncrement())
                            + Integer.parseInt(dataBean.getGoods_info().getCurrent_price()));
                }
                dataBean.getGoods_info().setSkuPrice("￥" + sprice);
                // Runs for each matching group, after the goods info already holds that group's
                // stock, increment, stock id and price.
                getView().refreshSkuSummary();
            }
        }
    }

    /**
     * A null response or missing data still calls setProductDetail with null, so the screen can
     * handle the empty case.
     */
    public void loadProductDetail(String id) {
        OberServables.getInstance().getProductDetail(id)
                .subscribe(new ApiObserver<ProductDetailBean>(false) {
                    @Override
                    protected void onSuccess(ProductDetailBean result) {
                        if (result == null || result.getData() == null) {
                            getView().setProductDetail(null);
                            return;
                        }
                        getView().setProductDetail(result.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    protected void onRelogin() {

                    }
                });

    }

    /**
     * Uses the stored user id and token. A response is passed on only when it is non-null, and a
     * failure shows the server message.
     */
    public void bindInviteCode(String inviteCode) {
        OberServables.getInstance().bindRenshu(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), inviteCode)
                .subscribe(new ApiObserver<BaseModel>(true) {
                    @Override
                    protected void onSuccess(BaseModel result) {
                        if (result != null) {
                            getView().onInviteCodeBound(result);
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        UtilsToast.show(msg);
                    }

                    @Override
                    protected void onRelogin() {

                    }
                });

    }

    /**
     * 从服务器获取用户等级
     */
    public void loadUserLevel() {
        // Saves the level under "user_level" only while the view is still attached and the
        // response has data; nothing is shown to the user.
        OberServables.getInstance().getMyCenterInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<MyCenterInfoBean>(false) {
                    @Override
                    protected void onSuccess(MyCenterInfoBean result) {
                        if (getView() != null && result != null && result.getData() != null) {
                            UtilsSPLogin.putValue("user_level", result.getData().getUser_level());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }

    public void addToShopCart(String goodsStockId, String count) {
        OberServables.getInstance().addShopCar(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), goodsStockId, count)
                .subscribe(new ApiObserver<AddShopCarBean>(true) {
                    @Override
                    protected void onSuccess(AddShopCarBean result) {
                        // The view is told the outcome first, with no message on success and the
                        // server message on failure, and then a fixed toast is shown.
                        getView().showToastIfFailed(true, null);
                        UtilsToast.show("加入购物车成功~");
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().showToastIfFailed(false, msg);
                        UtilsToast.show("加入购物车失败~");
                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }

    public void loadCanjiaTuan(String goodsStockId) {
        OberServables.getInstance().getCanjiaTuan(goodsStockId)
                .subscribe(new ApiObserver<CanjiaTuanBean>(false) {
                    @Override
                    protected void onSuccess(CanjiaTuanBean result) {
                        // The result goes to shareBargain as received, without a null check.
                        getView().shareBargain(result);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    protected void onRelogin() {

                    }
                });
    }
}
