/*
 * Connects ProductDetails4VIPActivity's fields to views in its layout and routes clicks to
 * onViewClicked. The constructor looks each view up by id, stores it in the activity's fields, and
 * for the five clickable ones installs a debouncing listener that forwards to
 * target.onViewClicked, keeping the view in a private field. The message icon gets a listener but
 * no activity field. unbind reverses this: it clears the activity fields, removes and drops the
 * listeners, and sets target to null so a second call throws.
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

/**
 * 商品详情
 */
public class ProductDetails4VIPActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeat call.
   */
  private ProductDetails4VIPActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewShare;

  private View viewToBuy;

  private View viewCanjiaTuan;

  private View viewMessage;

  @UiThread
  public ProductDetails4VIPActivity_ViewBinding(final ProductDetails4VIPActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, with a message naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.ivBack_product_details_activity, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack_product_details_activity, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener lets one click through and drops clicks that follow right after it,
    // so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and the group layout are bound without listeners because they are not in the
    // @OnClick set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_product_details_activity, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvToBuy_product_details_activity, "field 'mTvToBuy' and method 'onViewClicked'");
    target.mTvToBuy = Utils.castView(view, R.id.tvToBuy_product_details_activity, "field 'mTvToBuy'", TextView.class);
    viewToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCanjiaOrTuan_product_details_activity, "field 'mTvCanjiaTuan' and method 'onViewClicked'");
    target.mTvCanjiaTuan = Utils.castView(view, R.id.tvCanjiaOrTuan_product_details_activity, "field 'mTvCanjiaTuan'", TextView.class);
    viewCanjiaTuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare_product_details_activity, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.ivShare_product_details_activity, "field 'mIvShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlytTuanAndKanjia = Utils.findRequiredViewAsType(source, R.id.lin_pro1, "field 'mLlytTuanAndKanjia'", LinearLayout.class);
    // Only the click is bound for the message icon; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivMessage_product_details_activity, "method 'onViewClicked'");
    viewMessage = view;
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
    ProductDetails4VIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRecyclerView = null;
    target.mTvToBuy = null;
    target.mTvCanjiaTuan = null;
    target.mIvShare = null;
    target.mLlytTuanAndKanjia = null;

    // Removing each listener drops the listener's reference to the activity once it is unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToBuy.setOnClickListener(null);
    viewToBuy = null;
    viewCanjiaTuan.setOnClickListener(null);
    viewCanjiaTuan = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
