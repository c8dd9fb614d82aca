/*
 * Binds the activity's three input fields and its send-code label to their layout views. Clicks on
 * the send-code label, back icon and confirm button all go to the single onViewClicked handler.
 * The constructor fills the target's fields and keeps the clickable views, and unbind reverses
 * both steps, so unbind can succeed only once per construction.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class ForgotReceivePaymentPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private ForgotReceivePaymentPasswordActivity target;

  private View viewSendCode;

  private View viewBack;

  private View viewBind;

  /**
   * The findRequired lookups throw if an id is missing from the layout, so the activity never sees
   * a null view after binding. The send-code view is looked up once and serves as both the
   * tvSendCode field and a click source.
   */
  @UiThread
  public ForgotReceivePaymentPasswordActivity_ViewBinding(
      final ForgotReceivePaymentPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone_forgot_receive_payment_password_activity, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode_forgot_receive_payment_password_activity, "field 'editCode'", EditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.editNewPassword_forgot_receive_payment_password_activity, "field 'editNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendCode_forgot_receive_payment_password_activity, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode_forgot_receive_payment_password_activity, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // DebouncingOnClickListener suppresses a second click delivered in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack_forgot_receive_payment_password_activity, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.butBind_forgot_receive_payment_password_activity, "method 'onViewClicked'");
    viewBind = view;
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
    ForgotReceivePaymentPasswordActivity target = this.target;
    // A second unbind call fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.editNewPassword = null;
    target.tvSendCode = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
