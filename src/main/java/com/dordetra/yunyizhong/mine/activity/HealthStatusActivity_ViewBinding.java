/*
 * Connects HealthStatusActivity's annotated fields and its click handler to the views inside a
 * given source view. The constructor looks up seven TextViews and a LinearLayout and stores them
 * straight into the activity's fields. It then attaches a debounced click listener to eight views,
 * each forwarding to onViewClicked. It keeps those eight views so unbind can detach the listeners
 * and clear every reference, and unbind may run only once.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class HealthStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is also how a second unbind is detected.
   */
  private HealthStatusActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View backView;
  private View heightView;
  private View weightView;
  private View waistlineView;
  private View waterIntakeView;
  private View moodView;
  private View sleepView;
  private View spiritView;

  /**
   * Runs on the UI thread because it touches views. Each required lookup throws an exception
   * naming the field or method if the id is missing from source, so layout ids and annotated ids
   * must stay in step.
   */
  @UiThread
  public HealthStatusActivity_ViewBinding(final HealthStatusActivity target, View source) {
    this.target = target;

    // Reused temporary for each click view before it is stored in its own field.
    View view;
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight_health_status_activity, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight_health_status_activity, "field 'mTvWeight'", TextView.class);
    target.mTvWaistline = Utils.findRequiredViewAsType(source, R.id.tvWaistline_health_status_activity, "field 'mTvWaistline'", TextView.class);
    target.mTvDaily_water_intake = Utils.findRequiredViewAsType(source, R.id.tvDaily_water_intake_health_status_activity, "field 'mTvDaily_water_intake'", TextView.class);
    target.mTvMood = Utils.findRequiredViewAsType(source, R.id.tvMood_health_status_activity, "field 'mTvMood'", TextView.class);
    target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tvSleep_health_status_activity, "field 'mTvSleep'", TextView.class);
    target.mTvSpirit = Utils.findRequiredViewAsType(source, R.id.tvSpirit_health_status_activity, "field 'mTvSpirit'", TextView.class);
    target.mLin_activity = Utils.findRequiredViewAsType(source, R.id.lin_activity, "field 'mLin_activity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack_health_status_activity, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops further taps on any listener of its kind until the main
    // thread runs the re-enable step it posts after the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relHeight_health_status_activity, "method 'onViewClicked'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relWeight_health_status_activity, "method 'onViewClicked'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relWaistline_health_status_activity, "method 'onViewClicked'");
    waistlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relDaily_water_intake_health_status_activity, "method 'onViewClicked'");
    waterIntakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relMood_health_status_activity, "method 'onViewClicked'");
    moodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relSleep_health_status_activity, "method 'onViewClicked'");
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relSpirit_health_status_activity, "method 'onViewClicked'");
    spiritView = view;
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
    HealthStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above sees null on any later call.
    this.target = null;

    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvWaistline = null;
    target.mTvDaily_water_intake = null;
    target.mTvMood = null;
    target.mTvSleep = null;
    target.mTvSpirit = null;
    target.mLin_activity = null;

    backView.setOnClickListener(null);
    backView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    waistlineView.setOnClickListener(null);
    waistlineView = null;
    waterIntakeView.setOnClickListener(null);
    waterIntakeView = null;
    moodView.setOnClickListener(null);
    moodView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    spiritView.setOnClickListener(null);
    spiritView = null;
  }
}
