/*
 * Binds the three status TextViews of AccountSettingsActivity and routes clicks on four rows (back
 * arrow, identity, payment password, receipt account) to its single onViewClicked, which tells
 * them apart by view id. Each clickable view is kept in a field only so that unbind can clear its
 * listener later. unbind nulls the fields in both the activity and this binding, and it can run
 * only once.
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

public class AccountSettingsActivity_ViewBinding implements Unbinder {
  private AccountSettingsActivity target;

  private View viewBack;

  private View viewNameAuthentication;

  private View viewReceiptPaymentPassword;

  private View viewPaymentReceiptAccount;

  @UiThread
  public AccountSettingsActivity_ViewBinding(final AccountSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and it
    // names the field in the message.
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tvAuthentication_accout_seetings_activity, "field 'mTvAuthentication'", TextView.class);
    target.mTvSettingPassword = Utils.findRequiredViewAsType(source, R.id.tvSetting_password_accout_seetings_activity, "field 'mTvSettingPassword'", TextView.class);
    target.mTvSettingAccout = Utils.findRequiredViewAsType(source, R.id.tvSetting_accout_accout_seetings_activity, "field 'mTvSettingAccout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack_accout_seetings_activity, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relName_authentication_accout_seetings_activity, "method 'onViewClicked'");
    viewNameAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relReceipt_payment_password_accout_seetings_activity, "method 'onViewClicked'");
    viewReceiptPaymentPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relPayment_receipt_account_accout_seetings_activity, "method 'onViewClicked'");
    viewPaymentReceiptAccount = view;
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
    // Copying to a local lets the activity's fields be cleared after this.target is nulled, and
    // that null is what marks the binding as cleared.
    AccountSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuthentication = null;
    target.mTvSettingPassword = null;
    target.mTvSettingAccout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNameAuthentication.setOnClickListener(null);
    viewNameAuthentication = null;
    viewReceiptPaymentPassword.setOnClickListener(null);
    viewReceiptPaymentPassword = null;
    viewPaymentReceiptAccount.setOnClickListener(null);
    viewPaymentReceiptAccount = null;
  }
}
