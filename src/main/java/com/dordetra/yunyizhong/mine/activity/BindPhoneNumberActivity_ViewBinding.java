/*
 * Binds the phone and code inputs and the send-code text of the phone-binding layout to
 * BindPhoneNumberActivity's fields. Clicks on send-code, back and commit are all routed to its
 * onViewClicked. The three clickable views are kept so that unbind can remove their listeners.
 * unbind clears the fields and those views, and throws if it is called a second time.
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

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
  private BindPhoneNumberActivity target;

  /**
   * Stored only for unbind; the edit fields have no listeners to remove.
   */
  private View tvSendCodeView;

  private View ivBackView;

  private View butCommitView;

  @UiThread
  public BindPhoneNumberActivity_ViewBinding(final BindPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone_bind_phone_number_activity, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode_bind_phone_number_activity, "field 'editCode'", EditText.class);
    // The send-code text is both a field and a click target, so the looked-up view is cast into
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSendCode_bind_phone_number_activity, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode_bind_phone_number_activity, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and commit have no fields, so only their click handler is bound.
    view = Utils.findRequiredView(source, R.id.ivBack_bind_phone_number_activity, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.butCommit_bind_phone_number_activity, "method 'onViewClicked'");
    butCommitView = view;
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
    BindPhoneNumberActivity target = this.target;
    // A null target means unbind already ran, and the method throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.tvSendCode = null;

    // Clearing each listener drops the reference to the activity captured by the anonymous
    // handler.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    butCommitView.setOnClickListener(null);
    butCommitView = null;
  }
}
