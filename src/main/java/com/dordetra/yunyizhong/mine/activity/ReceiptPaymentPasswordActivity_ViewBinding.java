/*
 * Wires the three clickable views of ReceiptPaymentPasswordActivity, namely the back icon and the
 * two password rows, to its onViewClicked through debouncing listeners. The activity keeps no
 * fields for these views, so only the listeners are set up here and removed again in unbind. The
 * constructor binds once and unbind may be called once after it.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class ReceiptPaymentPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private ReceiptPaymentPasswordActivity target;

  private View viewIvBack;

  private View viewRelUpdatePassword;

  private View viewRelForgetPassWord;

  @UiThread
  public ReceiptPaymentPasswordActivity_ViewBinding(final ReceiptPaymentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the inflated layout, so every listed id
    // must exist there.
    view = Utils.findRequiredView(source, R.id.ivBack_receipt_payment_password_activity, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relUpdatePassword_authentication_accout_seetings_activity, "method 'onViewClicked'");
    viewRelUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relForgetPassWord_authentication_accout_seetings_activity, "method 'onViewClicked'");
    viewRelForgetPassWord = view;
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
    ReceiptPaymentPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Removing each listener drops its reference back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRelUpdatePassword.setOnClickListener(null);
    viewRelUpdatePassword = null;
    viewRelForgetPassWord.setOnClickListener(null);
    viewRelForgetPassWord = null;
  }
}
