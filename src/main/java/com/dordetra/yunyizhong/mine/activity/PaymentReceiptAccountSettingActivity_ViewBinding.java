/*
 * Connects PaymentReceiptAccountSettingActivity to its layout. The constructor finds both label
 * views and stores them in the activity. It sends clicks on the back icon and on the bind row to
 * onViewClicked. unbind clears those fields and listeners, and it may run only once.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class PaymentReceiptAccountSettingActivity_ViewBinding implements Unbinder {
  private PaymentReceiptAccountSettingActivity target;

  private View backView;

  private View bindAlipayView;

  /**
   * Lookups throw if an id is missing from source, so any layout used with this activity must
   * contain all four ids.
   */
  @UiThread
  public PaymentReceiptAccountSettingActivity_ViewBinding(final PaymentReceiptAccountSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tvBindAlipay_payment_receipt_account_setting_activity, "field 'mTvBindAlipay'", TextView.class);
    target.mTvBindAndEditor = Utils.findRequiredViewAsType(source, R.id.tvBindAndEditor_payment_receipt_account_setting_activity, "field 'mTvBindAndEditor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack_payment_receipt_account_setting_activity, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relBindAlipay_payment_receipt_account_setting_activity, "method 'onViewClicked'");
    bindAlipayView = view;
    // Clicks that repeat before the main thread posts again are dropped, so a fast double tap on
    // the bind row cannot start CheckPayActivity twice.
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
    PaymentReceiptAccountSettingActivity target = this.target;
    // The null check on target makes a second unbind call throw rather than clear the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBindAlipay = null;
    target.mTvBindAndEditor = null;

    // Detaching the listeners releases their reference to the activity; the stored views are then
    // dropped as well.
    backView.setOnClickListener(null);
    backView = null;
    bindAlipayView.setOnClickListener(null);
    bindAlipayView = null;
  }
}
