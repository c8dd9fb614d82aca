/*
 * Shows up to four gift products and four membership links, and reacts to a payment result.
 * initData sets the banner height and asks the presenter for products. showProducts stores that
 * list and fills the gift slots, and until it has run, gift clicks do nothing. onResume asks the
 * presenter for member info each time the screen becomes active. A successful result for request
 * code 4098 records the user level and switches to VipCenterActivity.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.app.init.AppConstant;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsScreen;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.YifenProductBean;
import com.dordetra.yunyizhong.mine.presenter.VipCentreRechargePresenter;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.schema.SchemaUtils;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.util.List;

public class VipCenterToBeActivity extends BaseMVPActivity<VipCenterToBeActivity, IView, VipCentreRechargePresenter>{


    @BindView(R.id.ivGift1_vip_centre_recharge_activity)
    ImageView mIvGift1;
    @BindView(R.id.ivGift2_vip_centre_recharge_activity)
    ImageView mIvGift2;
    @BindView(R.id.ivGift3_vip_centre_recharge_activity)
    ImageView mIvGift3;
    @BindView(R.id.ivGift4_vip_centre_recharge_activity)
    ImageView mIvGift4;
    @BindView(R.id.ivVip_vip_centre_recharge_activity)
    ImageView mIvVip;
    @BindView(R.id.tvGift1_vip_centre_recharge_activity)
    TextView mTvGift1;
    @BindView(R.id.tvGift2_vip_centre_recharge_activity)
    TextView mTvGift2;
    @BindView(R.id.tvGift3_vip_centre_recharge_activity)
    TextView mTvGift3;
    @BindView(R.id.tvGift4_vip_centre_recharge_activity)
    TextView mTvGift4;
    /**
     * This list is null until showProducts runs. Indices 0 to 3 map to gift slots 1 to 4, and
     * slots past the list's size are never filled or clickable.
     */
    private List<YifenProductBean.DataBean.ProductBean> products;

    /**
     * No event bus message changes this screen.
     */
    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        // The change is posted so it runs on the UI thread once the view is attached. For example,
        // a screen width of 1080 gives 1080*450/1125 = 432 pixels, and multiplying before dividing
        // keeps integer precision.
        mIvVip.post(() -> {
            ViewGroup.LayoutParams layoutParams = mIvVip.getLayoutParams();
            layoutParams.height = UtilsScreen.getScreenWidth()*450/1125;//图的比例 高度始终为宽度*450/1125
            mIvVip.setLayoutParams(layoutParams);
        });

        getPresenter().loadYifenProducts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付操作
        if (requestCode == 4098) {
            if (resultCode == 4097 ) {//成功
                // The level is stored as the string "1" in the login preferences. This screen
                // finishes before VipCenterActivity is started from the same context.
                UtilsSPLogin.putValue("user_level","1"); //设置为益粉
                UtilsToast.show("成为益粉");
                finish();
                UtilsActivity.startActivitySafely(new Intent(this, VipCenterActivity.class));
            } else {
                UtilsToast.show("购买失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling is skipped in favour of finish plus
        // the slide-out transition. The back icon also routes through here.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Member info is reloaded every time the screen resumes, including after returning from
        // payment or product details.
        getPresenter().loadMemberInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_centre_recharge;
    }

    /**
     * Each gift image shares a case with its text, and each VIP image with its VIP text. Each gift
     * case checks the size before indexing, so a click never throws even when products is missing
     * or short.
     */
    @OnClick({R.id.ivBack_vip_centre_recharge_activity, R.id.ivGift1_vip_centre_recharge_activity, R.id.ivGift2_vip_centre_recharge_activity, R.id.ivGift3_vip_centre_recharge_activity, R.id.ivGift4_vip_centre_recharge_activity, R.id.ivVIP1_vip_centre_recharge_activity, R.id.ivVIP2_vip_centre_recharge_activity, R.id.ivVIP3_vip_centre_recharge_activity, R.id.ivVIP4_vip_centre_recharge_activity, R.id.tvGift1_vip_centre_recharge_activity, R.id.tvGift2_vip_centre_recharge_activity, R.id.tvGift3_vip_centre_recharge_activity, R.id.tvGift4_vip_centre_recharge_activity, R.id.tvVIP1_vip_centre_recharge_activity, R.id.tvVIP2_vip_centre_recharge_activity, R.id.tvVIP3_vip_centre_recharge_activity, R.id.tvVIP4_vip_centre_recharge_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_vip_centre_recharge_activity:
                onBackPressed();
                break;
            case R.id.ivGift1_vip_centre_recharge_activity:
            case R.id.tvGift1_vip_centre_recharge_activity:
                // For example, with two products a click on gift 3 fails the size >= 3 check and
                // does nothing.
                if (products != null && products.size() >= 1) startProductDetails(products.get(0).getGoods_id());
                break;
            case R.id.ivGift2_vip_centre_recharge_activity:
            case R.id.tvGift2_vip_centre_recharge_activity:
                if (products != null && products.size() >= 2) startProductDetails(products.get(1).getGoods_id());
                break;
            case R.id.ivGift3_vip_centre_recharge_activity:
            case R.id.tvGift3_vip_centre_recharge_activity:
                if (products != null && products.size() >= 3) startProductDetails(products.get(2).getGoods_id());
                break;
            case R.id.ivGift4_vip_centre_recharge_activity:
            case R.id.tvGift4_vip_centre_recharge_activity:
                if (products != null && products.size() >= 4) startProductDetails(products.get(3).getGoods_id());
                break;
            case R.id.ivVIP1_vip_centre_recharge_activity:
            case R.id.tvVIP1_vip_centre_recharge_activity:
                // Each VIP slot opens the same page path with banner_module_id 11 to 14 in slot
                // order. Every open is followed by registerSchemeListener.
                SchemaUtils.openLink(this, AppConstant.baseUrl + "/index.php/h5/base/go_to_base?banner_module_id=11", false);
                SchemaUtils.registerSchemeListener();
                break;
            case R.id.ivVIP2_vip_centre_recharge_activity:
            case R.id.tvVIP2_vip_centre_recharge_activity:
                SchemaUtils.openLink(this, AppConstant.baseUrl + "/index.php/h5/base/go_to_base?banner_module_id=12", false);
                SchemaUtils.registerSchemeListener();
                break;
            case R.id.ivVIP3_vip_centre_recharge_activity:
            case R.id.tvVIP3_vip_centre_recharge_activity:
                SchemaUtils.openLink(this, AppConstant.baseUrl + "/index.php/h5/base/go_to_base?banner_module_id=13", false);
                SchemaUtils.registerSchemeListener();
                break;
            case R.id.ivVIP4_vip_centre_recharge_activity:
            case R.id.tvVIP4_vip_centre_recharge_activity:
                SchemaUtils.openLink(this, AppConstant.baseUrl + "/index.php/h5/base/go_to_base?banner_module_id=14", false);
                SchemaUtils.registerSchemeListener();
                break;
        }
    }

    @Override
    protected VipCentreRechargePresenter createPresenter() {
        return new VipCentreRechargePresenter(this);
    }

    /**
     * Passes the goods id under "PRODUCTID" and the flag "ISYifenProduct" as the string "1", not a
     * boolean.
     */
    private void startProductDetails(String goodsId) {
        startActivity(new Intent(this, ProductDetailsActivity.class)
                .putExtra("PRODUCTID", goodsId)
                .putExtra("ISYifenProduct", "1"));
    }

    /**
     * Expects getData() and its list to be non-null, since size() is called directly. A shorter
     * list replaces the old one but does not clear higher slots. For example, three items update
     * slots 1 to 3 and leave slot 4 as it was.
     */
    public void showProducts(YifenProductBean products) {
        this.products = products.getData().getList();

        // Each logo is loaded with a circle crop into its slot's image view.
        if (this.products.size() >= 1) UtilsGlide.loadImage(this, this.products.get(0).getLogo(), mIvGift1, UtilsGlide.ScaleType.circleCrop);
        if (this.products.size() >= 2) UtilsGlide.loadImage(this, this.products.get(1).getLogo(), mIvGift2, UtilsGlide.ScaleType.circleCrop);
        if (this.products.size() >= 3) UtilsGlide.loadImage(this, this.products.get(2).getLogo(), mIvGift3, UtilsGlide.ScaleType.circleCrop);
        if (this.products.size() >= 4) UtilsGlide.loadImage(this, this.products.get(3).getLogo(), mIvGift4, UtilsGlide.ScaleType.circleCrop);

        if (this.products.size() >= 1) mTvGift1.setText(this.products.get(0).getName());
        if (this.products.size() >= 2) mTvGift2.setText(this.products.get(1).getName());
        if (this.products.size() >= 3) mTvGift3.setText(this.products.get(2).getName());
        if (this.products.size() >= 4) mTvGift4.setText(this.products.get(3).getName());
    }

}
