/*
 * Connects eight views of the settings screen to SettingActivity.onViewClicked and later undoes
 * that wiring. The constructor finds each view in source by id, keeps it in a field, and gives it
 * a debouncing click listener that forwards to the activity. unbind removes each listener and
 * drops each reference. The constructor must run before unbind, and unbind works only once,
 * because the second call finds target already null and throws.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Points to the activity that receives the clicks; unbind sets it to null, and the null value is
   * what marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * These view references exist only so unbind can reach each view again to remove its listener;
   * the activity gets no field for these views.
   */
  private View ivBackView;
  private View relPersonalInformationView;
  private View relReceiptAddressView;
  private View relBindPhoneView;
  private View relChangBindPhoneView;
  private View relClearCacheView;
  private View relHelpAndFeedbackView;
  private View butExitLoginView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string
    // becomes part of that error message, so a layout missing any of the eight ids fails here at
    // bind time.
    view = Utils.findRequiredView(source, R.id.ivBack_setting_activity, "method 'onViewClicked'");
    ivBackView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share one handler, and the activity tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relPersonalInformation_setting_activity, "method 'onViewClicked'");
    relPersonalInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relReceiptAddress_setting_activity, "method 'onViewClicked'");
    relReceiptAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relBindPhone_setting_activity, "method 'onViewClicked'");
    relBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relChangBindPhone_setting_activity, "method 'onViewClicked'");
    relChangBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relClearCache_setting_activity, "method 'onViewClicked'");
    relClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relHelpAndFeedback_setting_activity, "method 'onViewClicked'");
    relHelpAndFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butExitLogin_setting_activity, "method 'onViewClicked'");
    butExitLoginView = view;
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
    // A second unbind, or an unbind after a failed bind, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener holds the final target parameter, so removing it is what stops a
    // view that outlives the activity from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relPersonalInformationView.setOnClickListener(null);
    relPersonalInformationView = null;
    relReceiptAddressView.setOnClickListener(null);
    relReceiptAddressView = null;
    relBindPhoneView.setOnClickListener(null);
    relBindPhoneView = null;
    relChangBindPhoneView.setOnClickListener(null);
    relChangBindPhoneView = null;
    relClearCacheView.setOnClickListener(null);
    relClearCacheView = null;
    relHelpAndFeedbackView.setOnClickListener(null);
    relHelpAndFeedbackView = null;
    butExitLoginView.setOnClickListener(null);
    butExitLoginView = null;
  }
}
