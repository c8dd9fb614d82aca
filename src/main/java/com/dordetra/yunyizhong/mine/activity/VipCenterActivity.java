/*
 * Member centre screen: on start it asks the presenter for the member's profile and for a list of
 * gift products. showMyCenterInfo and onGiftProductsLoaded then fill the header and up to four
 * gift slots from that data. Tapping a gift image or its label opens product details for the
 * matching list item. Tapping one of the four privilege labels opens a web page chosen by a module
 * id, and the back icon closes the screen with a slide-out transition. giftProducts is the only
 * state shared between the load callback and the click handler.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.app.init.AppConstant;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.YifenProductBean;
import com.dordetra.yunyizhong.mine.presenter.VipCentrePresenter;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.schema.SchemaUtils;

import java.util.List;

public class VipCenterActivity extends BaseMVPActivity<VipCenterActivity, IView, VipCentrePresenter> {
    /**
     * Header views: name, avatar, VIP badge icon and label, and fan count. All of them are filled
     * by showMyCenterInfo.
     */
    @BindView(R.id.tvName_vip_centre_activity)
    TextView mTvName;
    @BindView(R.id.ivLogo_vip_centre_activity)
    ImageView mIvLogo;
    @BindView(R.id.ivVip_vip_centre_activity)
    ImageView mIvVip;
    @BindView(R.id.tvVip_vip_centre_activity)
    TextView mTvVip;
    @BindView(R.id.tvFans_vip_centre_activity)
    TextView mTvFans;
    /**
     * Four gift slots, each an image and a label. Slot n is tied to giftProducts index n-1, both
     * for display and for clicks.
     */
    @BindView(R.id.ivGift1_vip_centre_recharge_activity)
    ImageView mIvGift1;
    @BindView(R.id.tvGift1_vip_centre_recharge_activity)
    TextView mTvGift1;
    @BindView(R.id.ivGift2_vip_centre_recharge_activity)
    ImageView mIvGift2;
    @BindView(R.id.tvGift2_vip_centre_recharge_activity)
    TextView mTvGift2;
    @BindView(R.id.ivGift3_vip_centre_recharge_activity)
    ImageView mIvGift3;
    @BindView(R.id.tvGift3_vip_centre_recharge_activity)
    TextView mTvGift3;
    @BindView(R.id.ivGift4_vip_centre_recharge_activity)
    ImageView mIvGift4;
    @BindView(R.id.tvGift4_vip_centre_recharge_activity)
    TextView mTvGift4;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_centre;
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    /**
     * Both loads start on creation. Gift taps do nothing until giftProducts has been set.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadMemberInfo();
        getPresenter().loadYifenProducts();
    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected VipCentrePresenter createPresenter() {
        return new VipCentrePresenter(this);
    }



    /**
     * The image and the label of the same slot share a case, so either one opens that slot's
     * product.
     */
    @OnClick({R.id.ivBack_vip_centre_activity,R.id.ivGift1_vip_centre_recharge_activity,R.id.ivGift2_vip_centre_recharge_activity,R.id.ivGift3_vip_centre_recharge_activity,R.id.ivGift4_vip_centre_recharge_activity,
    R.id.tvGift1_vip_centre_recharge_activity,R.id.tvGift2_vip_centre_recharge_activity,R.id.tvGift3_vip_centre_recharge_activity,R.id.tvGift4_vip_centre_recharge_activity,
    R.id.tvPrivilege1_vip_centre_activity,R.id.tvPrivilege2_vip_centre_activity,R.id.tvPrivilege3_vip_centre_activity,R.id.tvPrivilege4_vip_centre_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_vip_centre_activity:
                onBackPressed();
                break;
            case R.id.ivGift1_vip_centre_recharge_activity:
            case R.id.tvGift1_vip_centre_recharge_activity:
                // The null check covers taps before the gift list arrives, and the size check
                // covers slots with no item. For a list of two items, taps on slots 3 and 4 are
                // ignored.
                if (giftProducts != null && giftProducts.size() >= 1) {
                    openProductDetails(giftProducts.get(0).getGoods_id());
                }
                break;
            case R.id.ivGift2_vip_centre_recharge_activity:
            case R.id.tvGift2_vip_centre_recharge_activity:
                if (giftProducts != null && giftProducts.size() >= 2) {
                    openProductDetails(giftProducts.get(1).getGoods_id());
                }
                break;
            case R.id.ivGift3_vip_centre_recharge_activity:
            case R.id.tvGift3_vip_centre_recharge_activity:
                if (giftProducts != null && giftProducts.size() >= 3) {
                    openProductDetails(giftProducts.get(2).getGoods_id());
                }
                break;
            case R.id.ivGift4_vip_centre_recharge_activity:
            case R.id.tvGift4_vip_centre_recharge_activity:
                if (giftProducts != null && giftProducts.size() >= 4) {
                    openProductDetails(giftProducts.get(3).getGoods_id());
                }
                break;
            // The four privilege labels open the same page path, with banner_module_id 11, 12, 13
            // or 14 respectively. registerSchemeListener is called after each openLink.
            case R.id.tvPrivilege1_vip_centre_activity:
                SchemaUtils.openLink(this,
                        AppConstant.baseUrl + "/index.php/h5/base/go_to_base?" + "banner_module_id=11",
                        false);
                SchemaUtils.registerSchemeListener();
                break;
            case R.id.tvPrivilege2_vip_centre_activity:
                SchemaUtils.openLink(this,
                        AppConstant.baseUrl + "/index.php/h5/base/go_to_base?" + "banner_module_id=12",
                        false);
                SchemaUtils.registerSchemeListener();
                break;
            case R.id.tvPrivilege3_vip_centre_activity:
                SchemaUtils.openLink(this,
                        AppConstant.baseUrl + "/index.php/h5/base/go_to_base?" + "banner_module_id=13",
                        false);
                SchemaUtils.registerSchemeListener();
                break;
            case R.id.tvPrivilege4_vip_centre_activity:
                SchemaUtils.openLink(this,
                        AppConstant.baseUrl + "/index.php/h5/base/go_to_base?" + "banner_module_id=14",
                        false);
                SchemaUtils.registerSchemeListener();
                break;
        }
    }

    /**
     * Null until onGiftProductsLoaded runs, and replaced whole on each load.
     */
    private List<YifenProductBean.DataBean.ProductBean> giftProducts;
    /**
     * Slot n (1 to 4) shows list item n-1, if present: its logo with a circle crop and its name.
     */
    public void onGiftProductsLoaded(YifenProductBean yifenProductBean) {
        // Each slot is filled only if the list reaches it. With three items, slot 4 keeps whatever
        // it showed before, and items past the fourth are never shown.
        giftProducts = yifenProductBean.getData().getList();
        if (giftProducts.size() >= 1) UtilsGlide.loadImage(this, giftProducts.get(0).getLogo(), mIvGift1, UtilsGlide.ScaleType.circleCrop);
        if (giftProducts.size() >= 2) UtilsGlide.loadImage(this, giftProducts.get(1).getLogo(), mIvGift2, UtilsGlide.ScaleType.circleCrop);
        if (giftProducts.size() >= 3) UtilsGlide.loadImage(this, giftProducts.get(2).getLogo(), mIvGift3, UtilsGlide.ScaleType.circleCrop);
        if (giftProducts.size() >= 4) UtilsGlide.loadImage(this, giftProducts.get(3).getLogo(), mIvGift4, UtilsGlide.ScaleType.circleCrop);

        if (giftProducts.size() >= 1) mTvGift1.setText(giftProducts.get(0).getName());
        if (giftProducts.size() >= 2) mTvGift2.setText(giftProducts.get(1).getName());
        if (giftProducts.size() >= 3) mTvGift3.setText(giftProducts.get(2).getName());
        if (giftProducts.size() >= 4) mTvGift4.setText(giftProducts.get(3).getName());
    }

    /**
     * Opens product details for the given goods id. The ISYifenProduct extra is always set to the
     * string "1".
     */
    private void openProductDetails(String goodsId){
        startActivity(new Intent(this, ProductDetailsActivity.class).putExtra("PRODUCTID", goodsId).putExtra("ISYifenProduct", "1"));
    }

    public void showMyCenterInfo(MyCenterInfoBean data) {
        // The avatar is loaded circle-cropped with the default_head mipmap also passed, and the
        // nickname is shortened by truncateToWidth with a limit of 14.
        MyCenterInfoBean.DataBean dataBean = data.getData();
        UtilsGlide.loadImage(this, dataBean.getUser_logo(), mIvLogo, UtilsGlide.ScaleType.circleCrop, R.mipmap.default_head);
        mTvName.setText(UtilsData.truncateToWidth(dataBean.getUser_nickname(), 14));
        // The label reads "粉丝 " (fans) followed by the count.
        mTvFans.setText("粉丝 " + dataBean.getFans_count());
        // Level "0" hides both badge views. Any other level makes the icon visible and sets the
        // label text to the level name.
        if (dataBean.getUser_level().equals("0")) {
            mIvVip.setVisibility(View.GONE);
            mTvVip.setVisibility(View.GONE);
        } else {
            mIvVip.setVisibility(View.VISIBLE);
            mTvVip.setText(dataBean.getUser_level_name());
        }
    }
}
