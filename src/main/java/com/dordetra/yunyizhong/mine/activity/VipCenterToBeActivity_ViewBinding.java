/*
 * Wires the VIP centre layout to VipCenterToBeActivity with Butter Knife. The constructor looks up
 * each view by id, stores the nine that the activity keeps as fields, and points every clickable
 * view at the activity's single onViewClicked. Each clicked view is also remembered here so unbind
 * can detach its listener. The constructor must run before the activity touches those fields, and
 * unbind may run only once, after which the activity's fields are null.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class VipCenterToBeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private VipCenterToBeActivity target;

  /**
   * Each of these seventeen view fields exists only so unbind can remove the click listener set on
   * that view and drop the reference.
   */
  private View viewIvGift1;

  private View viewIvGift2;

  private View viewIvGift3;

  private View viewIvGift4;

  private View viewIvBack;

  private View viewTvGift1;

  private View viewTvGift2;

  private View viewTvGift3;

  private View viewTvGift4;

  private View viewTvVip1;

  private View viewTvVip2;

  private View viewTvVip3;

  private View viewTvVip4;

  private View viewIvVip1;

  private View viewIvVip2;

  private View viewIvVip3;

  private View viewIvVip4;

  /**
   * Runs on the UI thread with source as the root that contains every id below; findRequiredView
   * throws if an id is absent, using the quoted field and method names to build its error message.
   */
  @UiThread
  public VipCenterToBeActivity_ViewBinding(final VipCenterToBeActivity target, View source) {
    this.target = target;

    // view is reused as a scratch reference for each lookup in turn.
    View view;
    // mIvVip is bound for display only: it gets no listener and no private field, so unbind just
    // nulls it on the activity.
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.ivVip_vip_centre_recharge_activity, "field 'mIvVip'", ImageView.class);
    // For views that are both fields and click targets, the view is found once, cast to its
    // declared type (castView throws if the layout holds a different type), kept for unbind, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ivGift1_vip_centre_recharge_activity, "field 'mIvGift1' and method 'onViewClicked'");
    target.mIvGift1 = Utils.castView(view, R.id.ivGift1_vip_centre_recharge_activity, "field 'mIvGift1'", ImageView.class);
    viewIvGift1 = view;
    // Every listener forwards to the same onViewClicked, which has to tell the views apart by
    // v.getId(); the debouncing base class drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Gift views two to four repeat the same find, cast, remember and listen sequence with their
    // own ids.
    view = Utils.findRequiredView(source, R.id.ivGift2_vip_centre_recharge_activity, "field 'mIvGift2' and method 'onViewClicked'");
    target.mIvGift2 = Utils.castView(view, R.id.ivGift2_vip_centre_recharge_activity, "field 'mIvGift2'", ImageView.class);
    viewIvGift2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGift3_vip_centre_recharge_activity, "field 'mIvGift3' and method 'onViewClicked'");
    target.mIvGift3 = Utils.castView(view, R.id.ivGift3_vip_centre_recharge_activity, "field 'mIvGift3'", ImageView.class);
    viewIvGift3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGift4_vip_centre_recharge_activity, "field 'mIvGift4' and method 'onViewClicked'");
    target.mIvGift4 = Utils.castView(view, R.id.ivGift4_vip_centre_recharge_activity, "field 'mIvGift4'", ImageView.class);
    viewIvGift4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four TextView gift labels follow the same pattern, cast to TextView instead of
    // ImageView.
    view = Utils.findRequiredView(source, R.id.tvGift1_vip_centre_recharge_activity, "field 'mTvGift1' and method 'onViewClicked'");
    target.mTvGift1 = Utils.castView(view, R.id.tvGift1_vip_centre_recharge_activity, "field 'mTvGift1'", TextView.class);
    viewTvGift1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGift2_vip_centre_recharge_activity, "field 'mTvGift2' and method 'onViewClicked'");
    target.mTvGift2 = Utils.castView(view, R.id.tvGift2_vip_centre_recharge_activity, "field 'mTvGift2'", TextView.class);
    viewTvGift2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGift3_vip_centre_recharge_activity, "field 'mTvGift3' and method 'onViewClicked'");
    target.mTvGift3 = Utils.castView(view, R.id.tvGift3_vip_centre_recharge_activity, "field 'mTvGift3'", TextView.class);
    viewTvGift3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGift4_vip_centre_recharge_activity, "field 'mTvGift4' and method 'onViewClicked'");
    target.mTvGift4 = Utils.castView(view, R.id.tvGift4_vip_centre_recharge_activity, "field 'mTvGift4'", TextView.class);
    viewTvGift4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are click targets only: the activity keeps no field for them, so unbind
    // clears just their listeners.
    view = Utils.findRequiredView(source, R.id.ivBack_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVIP1_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewTvVip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVIP2_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewTvVip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVIP3_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewTvVip3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVIP4_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewTvVip4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVIP1_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewIvVip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVIP2_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewIvVip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVIP3_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewIvVip3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVIP4_vip_centre_recharge_activity, "method 'onViewClicked'");
    viewIvVip4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target before anything else so a repeat call fails fast, then nulls the nine
   * activity fields, then detaches and forgets all seventeen listened views.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipCenterToBeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this is nulled before the field clears, the binding counts as cleared even if a
    // later line throws.
    this.target = null;

    target.mIvVip = null;
    target.mIvGift1 = null;
    target.mIvGift2 = null;
    target.mIvGift3 = null;
    target.mIvGift4 = null;
    target.mTvGift1 = null;
    target.mTvGift2 = null;
    target.mTvGift3 = null;
    target.mTvGift4 = null;

    // Removing each listener matters because the anonymous listeners capture the final target, so
    // a view that outlived the activity would otherwise keep the activity reachable.
    viewIvGift1.setOnClickListener(null);
    viewIvGift1 = null;
    viewIvGift2.setOnClickListener(null);
    viewIvGift2 = null;
    viewIvGift3.setOnClickListener(null);
    viewIvGift3 = null;
    viewIvGift4.setOnClickListener(null);
    viewIvGift4 = null;
    viewTvGift1.setOnClickListener(null);
    viewTvGift1 = null;
    viewTvGift2.setOnClickListener(null);
    viewTvGift2 = null;
    viewTvGift3.setOnClickListener(null);
    viewTvGift3 = null;
    viewTvGift4.setOnClickListener(null);
    viewTvGift4 = null;
    // viewIvBack has no activity field, so only its listener is cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvVip1.setOnClickListener(null);
    viewTvVip1 = null;
    viewTvVip2.setOnClickListener(null);
    viewTvVip2 = null;
    viewTvVip3.setOnClickListener(null);
    viewTvVip3 = null;
    viewTvVip4.setOnClickListener(null);
    viewTvVip4 = null;
    viewIvVip1.setOnClickListener(null);
    viewIvVip1 = null;
    viewIvVip2.setOnClickListener(null);
    viewIvVip2 = null;
    viewIvVip3.setOnClickListener(null);
    viewIvVip3 = null;
    viewIvVip4.setOnClickListener(null);
    viewIvVip4 = null;
  }
}
