/*
 * Connects RealNameAuthenticationActivity to its layout: finds the name, ID and two image views by
 * id and writes them into the activity's fields, and routes clicks of the two images, the back
 * icon and the commit button to onViewClicked. The four clickable views are kept so unbind can
 * remove their listeners and clear the activity's fields. The constructor binds once, and unbind
 * may be called only once after it.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings were already cleared.
   */
  private RealNameAuthenticationActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View viewIvPositive;

  private View viewIvOpposite;

  private View viewIvBack;

  private View viewButCommit;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or the view has the wrong
    // type, so a layout change shows up at bind time.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName_real_name_authentication_activity, "field 'editName'", EditText.class);
    target.editIDNumber = Utils.findRequiredViewAsType(source, R.id.editIDNumber_real_name_authentication_activity, "field 'editIDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPositive_real_name_authentication_activity, "field 'mIvPositive' and method 'onViewClicked'");
    target.mIvPositive = Utils.castView(view, R.id.ivPositive_real_name_authentication_activity, "field 'mIvPositive'", ImageView.class);
    viewIvPositive = view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOpposite_real_name_authentication_activity, "field 'mIvOpposite' and method 'onViewClicked'");
    target.mIvOpposite = Utils.castView(view, R.id.ivOpposite_real_name_authentication_activity, "field 'mIvOpposite'", ImageView.class);
    viewIvOpposite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack_real_name_authentication_activity, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.butCommit_real_name_authentication_activity, "method 'onViewClicked'");
    viewButCommit = view;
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
    RealNameAuthenticationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clearing the activity's fields and the listeners drops references to the views once the
    // binding is released.
    target.editName = null;
    target.editIDNumber = null;
    target.mIvPositive = null;
    target.mIvOpposite = null;

    viewIvPositive.setOnClickListener(null);
    viewIvPositive = null;
    viewIvOpposite.setOnClickListener(null);
    viewIvOpposite = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewButCommit.setOnClickListener(null);
    viewButCommit = null;
  }
}
