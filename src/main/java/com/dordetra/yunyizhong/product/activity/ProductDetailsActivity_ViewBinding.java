/*
 * Binds the views of the product details screen to fields of a ProductDetailsActivity and sends
 * taps on six of them to its single onViewClicked handler. The constructor looks up each view by
 * id in the given source view and casts it into the activity's field where one exists. It also
 * keeps its own reference to every clickable view. unbind later clears the activity fields and
 * detaches the click listeners through those kept references, so it must follow construction and
 * may run only once.
 */
package com.dordetra.yunyizhong.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity the views are written into; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private ProductDetailsActivity target;
    /**
     * Clickable views are held here so unbind can remove their listeners even after the activity's
     * fields are cleared.
     */
    private View viewIvBack;
    private View viewTvAddShoppingCart;
    private View viewTvToBuy;
    private View viewTvCanjiaTuan;
    private View viewIvShare;
    private View viewIvMessage;

    @UiThread
    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the source view; the description string
        // only names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack_product_details_activity, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.ivBack_product_details_activity, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops repeated taps in quick succession, so a double tap calls
        // onViewClicked once. Every clickable view shares the same handler, which tells them apart
        // by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list has no click handling, so it goes straight into its field without being kept
        // here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_product_details_activity, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvAddShoppingCart_product_details_activity, "field 'mTvAddShoppingCart' and method 'onViewClicked'");
        target.mTvAddShoppingCart = Utils.castView(view, R.id.tvAddShoppingCart_product_details_activity, "field 'mTvAddShoppingCart'", TextView.class);
        viewTvAddShoppingCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToBuy_product_details_activity, "field 'mTvToBuy' and method 'onViewClicked'");
        target.mTvToBuy = Utils.castView(view, R.id.tvToBuy_product_details_activity, "field 'mTvToBuy'", TextView.class);
        viewTvToBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCanjiaOrTuan_product_details_activity, "field 'mTvCanjiaTuan' and method 'onViewClicked'");
        target.mTvCanjiaTuan = Utils.castView(view, R.id.tvCanjiaOrTuan_product_details_activity, "field 'mTvCanjiaTuan'", TextView.class);
        viewTvCanjiaTuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare_product_details_activity, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.ivShare_product_details_activity, "field 'mIvShare'", ImageView.class);
        this.viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlytTuanAndKanjia = Utils.findRequiredViewAsType(source, R.id.lin_pro1, "field 'mLlytTuanAndKanjia'", LinearLayout.class);
        // The message icon is only wired for clicks; the activity has no field for it, so only
        // this binding holds the view.
        view = Utils.findRequiredView(source, R.id.ivMessage_product_details_activity, "method 'onViewClicked'");
        viewIvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailsActivity target = this.target;
        // A second unbind fails fast here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the guard above holds from this point
        // even if a later step throws.
        this.target = null;

        target.mIvBack = null;
        target.mRecyclerView = null;
        target.mTvAddShoppingCart = null;
        target.mTvToBuy = null;
        target.mTvCanjiaTuan = null;
        target.mIvShare = null;
        target.mLlytTuanAndKanjia = null;

        // Removing each listener drops the anonymous listener that captures the activity, so the
        // views no longer refer to it.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAddShoppingCart.setOnClickListener(null);
        viewTvAddShoppingCart = null;
        viewTvToBuy.setOnClickListener(null);
        viewTvToBuy = null;
        viewTvCanjiaTuan.setOnClickListener(null);
        viewTvCanjiaTuan = null;
        this.viewIvShare.setOnClickListener(null);
        this.viewIvShare = null;
        viewIvMessage.setOnClickListener(null);
        viewIvMessage = null;
    }
}
