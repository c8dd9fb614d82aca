/*
 * Connects OrderDetailsCommonActivity's annotated fields and click handler to the views of a given
 * root view, and undoes that on unbind. The constructor looks up each required view by id, stores
 * it in the activity's field, and gives each of the six clickable views a debouncing listener that
 * forwards to onViewClicked. It keeps its own reference to those six views so that unbind can
 * detach their listeners. unbind may run once per instance and must come after the constructor.
 */
package com.dordetra.yunyizhong.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class OrderDetailsCommonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active. unbind uses null here to detect a second call.
   */
  private OrderDetailsCommonActivity target;

  /**
   * These six view references exist only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewButtonLeft;

  private View viewButtonRight;

  private View viewMessage;

  private View viewLookDeliver;

  private View viewContactSeller;

  private View viewBack;

  @UiThread
  public OrderDetailsCommonActivity_ViewBinding(final OrderDetailsCommonActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found first, then cast to a field when needed, and
    // then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mRlytAddr = Utils.findRequiredViewAsType(source, R.id.relChange_order_details_activity, "field 'mRlytAddr'", RelativeLayout.class);
    target.mTvStateText = Utils.findRequiredViewAsType(source, R.id.tvStateText_order_details_activity, "field 'mTvStateText'", TextView.class);
    target.mTvStateReason = Utils.findRequiredViewAsType(source, R.id.tvStateReason_order_details_activity, "field 'mTvStateReason'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName_order_details_activity, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone_order_details_activity, "field 'mTvPhone'", TextView.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr_order_details_activity, "field 'mTvAddr'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName_item_confirm_order, "field 'mTvShopName'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo_item_confirm_order, "field 'mIvLogo'", ImageView.class);
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle_item_confirm_order, "field 'mTvTittle'", TextView.class);
    target.mTvSelectText = Utils.findRequiredViewAsType(source, R.id.tvSelectText_item_confirm_order, "field 'mTvSelectText'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney_item_confirm_order, "field 'mTvMoney'", TextView.class);
    target.mTvSkuNum = Utils.findRequiredViewAsType(source, R.id.tvNumText_item_confirm_order, "field 'mTvSkuNum'", TextView.class);
    target.mTvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tvBuyNumber_order_details_activity, "field 'mTvBuyNumber'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark_order_details_activity, "field 'mTvRemark'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney_order_details_activity, "field 'mTvTotalMoney'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode_order_details_activity, "field 'mTvOrderCode'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime_order_details_activity, "field 'mTvCreateTime'", TextView.class);
    target.mTvSuccessTime = Utils.findRequiredViewAsType(source, R.id.tvSuccessTime_order_details_activity, "field 'mTvSuccessTime'", TextView.class);
    target.mTvNums = Utils.findRequiredViewAsType(source, R.id.tvNums_order_details_activity, "field 'mTvNums'", TextView.class);
    target.mTvDistributionWay = Utils.findRequiredViewAsType(source, R.id.tvDistributionWay_order_details_activity, "field 'mTvDistributionWay'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon_order_details_activity, "field 'mTvCoupon'", TextView.class);
    // The left button is both a bound field and a click source, so it is found as a plain View
    // first and then cast for the field. The error description mentions both uses.
    view = Utils.findRequiredView(source, R.id.tvButtonLeft_order_details, "field 'mTvButtonLeft' and method 'onViewClicked'");
    target.mTvButtonLeft = Utils.castView(view, R.id.tvButtonLeft_order_details, "field 'mTvButtonLeft'", TextView.class);
    viewButtonLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not, for example,
    // open the refund dialog or send the confirm-receipt request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButtonRight_order_details, "field 'mTvButtonRight' and method 'onViewClicked'");
    target.mTvButtonRight = Utils.castView(view, R.id.tvButtonRight_order_details, "field 'mTvButtonRight'", TextView.class);
    viewButtonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlytButtonBars = Utils.findRequiredViewAsType(source, R.id.rlytButtonBars_order_details, "field 'mRlytButtonBars'", RelativeLayout.class);
    // The back icon has no field in the activity, so the view is found only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ivBack_order_details_activity, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage_order_details_activity, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llytLookDeliver_order_details_activity, "method 'onViewClicked'");
    viewLookDeliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llytContactSeller_order_details_activity, "method 'onViewClicked'");
    viewContactSeller = view;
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
    OrderDetailsCommonActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the activity is released even though the local copy
    // is still used below.
    this.target = null;

    // After this, every bound view field in the activity is null, so any activity code that
    // touches a view afterwards will fail.
    target.mRlytAddr = null;
    target.mTvStateText = null;
    target.mTvStateReason = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddr = null;
    target.mTvShopName = null;
    target.mIvLogo = null;
    target.mTvTittle = null;
    target.mTvSelectText = null;
    target.mTvMoney = null;
    target.mTvSkuNum = null;
    target.mTvBuyNumber = null;
    target.mTvRemark = null;
    target.mTvTotalMoney = null;
    target.mTvOrderCode = null;
    target.mTvCreateTime = null;
    target.mTvSuccessTime = null;
    target.mTvNums = null;
    target.mTvDistributionWay = null;
    target.mTvCoupon = null;
    target.mTvButtonLeft = null;
    target.mTvButtonRight = null;
    target.mRlytButtonBars = null;

    // Each listener is an anonymous class that holds target, so removing it stops the views from
    // keeping the activity reachable.
    viewButtonLeft.setOnClickListener(null);
    viewButtonLeft = null;
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewLookDeliver.setOnClickListener(null);
    viewLookDeliver = null;
    viewContactSeller.setOnClickListener(null);
    viewContactSeller = null;
  }
}
