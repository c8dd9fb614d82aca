/*
 * Connects ChangeBindPhoneNumberActivity to its layout. The constructor stores the phone and code
 * EditTexts and the send-code TextView in the activity's fields. It gives the send-code link, the
 * back arrow and the commit button click listeners that all forward to onViewClicked. unbind
 * clears those three fields, detaches the three listeners and refuses a second call.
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

public class ChangeBindPhoneNumberActivity_ViewBinding implements Unbinder {
  private ChangeBindPhoneNumberActivity target;

  /**
   * The send-code view is both an activity field and a click target, so it is also kept here for
   * unbind to detach its listener.
   */
  private View sendCodeView;

  private View ivBackView;

  private View butCommitView;

  @UiThread
  public ChangeBindPhoneNumberActivity_ViewBinding(final ChangeBindPhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone_bind_phone_number_activity, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode_bind_phone_number_activity, "field 'editCode'", EditText.class);
    // One findRequiredView lookup serves both roles: castView checks that the view is a TextView
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tvSendCode_bind_phone_number_activity, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode_bind_phone_number_activity, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap sends one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack_bind_phone_number_activity, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butCommit_bind_phone_number_activity, "method 'onViewClicked'");
    butCommitView = view;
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
    ChangeBindPhoneNumberActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of nulling views
    // and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.tvSendCode = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold a
    // callback into the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    butCommitView.setOnClickListener(null);
    butCommitView = null;
  }
}
