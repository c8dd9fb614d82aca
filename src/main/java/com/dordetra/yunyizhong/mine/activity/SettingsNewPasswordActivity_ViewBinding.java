/*
 * Fills five view fields of SettingsNewPasswordActivity and sends clicks on the send-code, back
 * and commit views to its onViewClicked, with unbind undoing both. tvSendCode is both a field and
 * a click target, so it is looked up once and used for both jobs. unbind may run only once, and it
 * clears the activity's fields as well as the listeners.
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

public class SettingsNewPasswordActivity_ViewBinding implements Unbinder {
  private SettingsNewPasswordActivity target;

  /**
   * These references are kept apart from the activity's own fields so unbind can still remove the
   * listeners after it has cleared those fields.
   */
  private View tvSendCodeView;
  private View ivBackView;
  private View butCommitView;

  @UiThread
  public SettingsNewPasswordActivity_ViewBinding(final SettingsNewPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, so a
    // layout mismatch fails here and not later on first use.
    target.editNewPassword1 = Utils.findRequiredViewAsType(source, R.id.editNewPassword_seetings_new_password_activity1, "field 'editNewPassword1'", EditText.class);
    target.editNewPassword2 = Utils.findRequiredViewAsType(source, R.id.editNewPassword_seetings_new_password_activity2, "field 'editNewPassword2'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone_seetings_new_password_activity, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode_seetings_new_password_activity, "field 'editCode'", EditText.class);
    // One lookup serves both the field and the click handler, and castView checks that the view is
    // a TextView before it is stored in tvSendCode.
    view = Utils.findRequiredView(source, R.id.tvSendCode_seetings_new_password_activity, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode_seetings_new_password_activity, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack_seetings_new_password_activity, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butCommit_seetings_new_password_activity, "method 'onViewClicked'");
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
    // The local copy lets the activity's fields be cleared below, after this.target has already
    // been set to null.
    SettingsNewPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields gets null.
    target.editNewPassword1 = null;
    target.editNewPassword2 = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvSendCode = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    butCommitView.setOnClickListener(null);
    butCommitView = null;
  }
}
