/*
 * Connects BindZhifubaoAccountActivity to its layout. The constructor looks up the two EditTexts
 * by id and stores them in the activity's fields. It also gives the back arrow and the bind button
 * click listeners that both forward to onViewClicked, which tells them apart by view id. unbind
 * reverses this, clearing the fields and listeners and rejecting a second call.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class BindZhifubaoAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private BindZhifubaoAccountActivity target;

  /**
   * Kept only so unbind can detach its listener, since the activity has no field for this view.
   */
  private View ivBackView;

  private View butBindView;

  @UiThread
  public BindZhifubaoAccountActivity_ViewBinding(final BindZhifubaoAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different type,
    // using the quoted description in the error message.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName_receipt_account_settings_activity, "field 'editName'", EditText.class);
    target.editAlipay = Utils.findRequiredViewAsType(source, R.id.editAlipay_receipt_account_settings_activity, "field 'editAlipay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack_receipt_account_settings_activity, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on bind reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butBind_seetings_new_password_activity, "method 'onViewClicked'");
    butBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindZhifubaoAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editAlipay = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    butBindView.setOnClickListener(null);
    butBindView = null;
  }
}
