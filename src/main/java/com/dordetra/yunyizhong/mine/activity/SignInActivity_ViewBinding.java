/*
 * Wires a SignInActivity to its inflated layout. The constructor looks up twenty-two views from
 * the source view and stores them in the activity's fields. It then attaches click listeners to
 * three more views, all routed to the activity's onViewClicked, and keeps its own references to
 * those three so unbind can detach them later. Construction must come before any use of the
 * activity's view fields, and unbind may run only once; afterwards every bound field on the
 * activity is null.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null and uses that null to detect
   * a second unbind.
   */
  private SignInActivity target;

  /**
   * Held only so unbind can remove the listener from the back view; the activity has no field for
   * this view.
   */
  private View ivBackView;

  private View tvShareView;

  private View tvSignInView;

  /**
   * Each lookup is required: if an id is missing from the layout or the view has the wrong class,
   * the lookup throws, and the quoted string names the field or method in that error. Assignments
   * run in order, so a failure partway through leaves the earlier fields set.
   */
  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_sign_in_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1_sign_in_activity, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2_sign_in_activity, "field 'mRadioButton2'", RadioButton.class);
    target.mRadioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3_sign_in_activity, "field 'mRadioButton3'", RadioButton.class);
    target.mRadioButton4 = Utils.findRequiredViewAsType(source, R.id.radioButton4_sign_in_activity, "field 'mRadioButton4'", RadioButton.class);
    target.mRadioButton5 = Utils.findRequiredViewAsType(source, R.id.radioButton5_sign_in_activity, "field 'mRadioButton5'", RadioButton.class);
    target.mRadioButton6 = Utils.findRequiredViewAsType(source, R.id.radioButton6_sign_in_activity, "field 'mRadioButton6'", RadioButton.class);
    target.mRadioButton7 = Utils.findRequiredViewAsType(source, R.id.radioButton7_sign_in_activity, "field 'mRadioButton7'", RadioButton.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1_sign_in_activity, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2_sign_in_activity, "field 'mTvText2'", TextView.class);
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tvText3_sign_in_activity, "field 'mTvText3'", TextView.class);
    target.mTvText4 = Utils.findRequiredViewAsType(source, R.id.tvText4_sign_in_activity, "field 'mTvText4'", TextView.class);
    target.mTvText5 = Utils.findRequiredViewAsType(source, R.id.tvText5_sign_in_activity, "field 'mTvText5'", TextView.class);
    target.mTvText6 = Utils.findRequiredViewAsType(source, R.id.tvText6_sign_in_activity, "field 'mTvText6'", TextView.class);
    target.mTvText7 = Utils.findRequiredViewAsType(source, R.id.tvText7_sign_in_activity, "field 'mTvText7'", TextView.class);
    // The six plain views are bound as View, with no class check, unlike the typed lookups above.
    target.mView1 = Utils.findRequiredView(source, R.id.view1_sign_in_activity, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2_sign_in_activity, "field 'mView2'");
    target.mView3 = Utils.findRequiredView(source, R.id.view3_sign_in_activity, "field 'mView3'");
    target.mView4 = Utils.findRequiredView(source, R.id.view4_sign_in_activity, "field 'mView4'");
    target.mView5 = Utils.findRequiredView(source, R.id.view5_sign_in_activity, "field 'mView5'");
    target.mView6 = Utils.findRequiredView(source, R.id.view6_sign_in_activity, "field 'mView6'");
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llytNoData_sign_in_activity, "field 'mLlytNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack_sign_in_activity, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable
    // message it posts to the main thread has run, so a fast double tap calls onViewClicked once.
    // All three listeners pass the tapped view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare_sign_in_activity, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignIn_sign_in_activity, "method 'onViewClicked'");
    tvSignInView = view;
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
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRadioButton3 = null;
    target.mRadioButton4 = null;
    target.mRadioButton5 = null;
    target.mRadioButton6 = null;
    target.mRadioButton7 = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;
    target.mTvText4 = null;
    target.mTvText5 = null;
    target.mTvText6 = null;
    target.mTvText7 = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mView4 = null;
    target.mView5 = null;
    target.mView6 = null;
    target.mLlytNoData = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
  }
}
