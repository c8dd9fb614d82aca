/*
 * Assigns ShareProductActivity's seven view fields from the inflated layout by id and type,
 * failing with the quoted field description if a view is missing. unbind clears all of them and
 * can run only once.
 */
package com.dordetra.yunyizhong.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class ShareProductActivity_ViewBinding implements Unbinder {
    private ShareProductActivity target;

    @UiThread
    public ShareProductActivity_ViewBinding(ShareProductActivity target, View source) {
        this.target = target;

        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage_share_product_activity, "field 'mIvImage'", ImageView.class);
        target.mIvBarcode = Utils.findRequiredViewAsType(source, R.id.ivBarcode_share_product_activity, "field 'mIvBarcode'", ImageView.class);
        // The content id is bound to the field that initData fills with the product name.
        target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tvContent_share_product_activity, "field 'mTvTittle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice_share_product_activity, "field 'mTvPrice'", TextView.class);
        target.mTvPriceTittle = Utils.findRequiredViewAsType(source, R.id.tvTitlePrice_share_product_activity, "field 'mTvPriceTittle'", TextView.class);
        target.mTvBaoyou = Utils.findRequiredViewAsType(source, R.id.tvBaoyou_share_product_activity, "field 'mTvBaoyou'", TextView.class);
        target.mTvShareCode = Utils.findRequiredViewAsType(source, R.id.tvShareCode_share_product_activity, "field 'mTvShareCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareProductActivity target = this.target;
        // Calling unbind twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mIvBarcode = null;
        target.mTvTittle = null;
        target.mTvPrice = null;
        target.mTvPriceTittle = null;
        target.mTvBaoyou = null;
        target.mTvShareCode = null;
    }
}
