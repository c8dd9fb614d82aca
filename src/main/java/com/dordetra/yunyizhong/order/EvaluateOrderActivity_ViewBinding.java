/*
 * Binds the evaluation screen's views to EvaluateOrderActivity's fields and routes their clicks to
 * its onViewClicked method. The constructor looks up each required view in the source view, casts
 * it, stores it on the target, and for clickable views keeps its own reference and attaches a
 * debouncing listener. unbind reverses this by clearing the target's fields and detaching the
 * listeners, and it may run only once.
 */
package com.dordetra.yunyizhong.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.ratingbar.RatingBar;

public class EvaluateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means unbind has already run.
   */
  private EvaluateOrderActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View viewImage1;

  private View viewDelete1;

  private View viewImage2;

  private View viewDelete2;

  private View viewImage3;

  private View viewDelete3;

  private View viewRadioButton;

  private View viewPublish;

  private View viewBack;

  /**
   * Must run on the UI thread. A missing view or one of the wrong type makes the lookup fail, and
   * the description string names the field or method that needed it.
   */
  @UiThread
  public EvaluateOrderActivity_ViewBinding(final EvaluateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle_tittle_bar, "field 'mTvTittle'", TextView.class);
    target.mEditShareContent = Utils.findRequiredViewAsType(source, R.id.editShareContent_evaluate_order_activity, "field 'mEditShareContent'", EditText.class);
    // Found first as a plain View so the same reference can be stored on the target, kept for
    // unbinding, and given a listener.
    view = Utils.findRequiredView(source, R.id.ivImage1_evaluate_order_activity, "field 'mIvImage1' and method 'onViewClicked'");
    target.mIvImage1 = Utils.castView(view, R.id.ivImage1_evaluate_order_activity, "field 'mIvImage1'", ImageView.class);
    viewImage1 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which keeps a double tap from opening two pickers or sending two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete1_evaluate_order_activity, "field 'mIvDelete1' and method 'onViewClicked'");
    target.mIvDelete1 = Utils.castView(view, R.id.ivDelete1_evaluate_order_activity, "field 'mIvDelete1'", ImageView.class);
    viewDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage2_evaluate_order_activity, "field 'mIvImage2' and method 'onViewClicked'");
    target.mIvImage2 = Utils.castView(view, R.id.ivImage2_evaluate_order_activity, "field 'mIvImage2'", ImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete2_evaluate_order_activity, "field 'mIvDelete2' and method 'onViewClicked'");
    target.mIvDelete2 = Utils.castView(view, R.id.ivDelete2_evaluate_order_activity, "field 'mIvDelete2'", ImageView.class);
    viewDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage3_evaluate_order_activity, "field 'mIvImage3' and method 'onViewClicked'");
    target.mIvImage3 = Utils.castView(view, R.id.ivImage3_evaluate_order_activity, "field 'mIvImage3'", ImageView.class);
    viewImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete3_evaluate_order_activity, "field 'mIvDelete3' and method 'onViewClicked'");
    target.mIvDelete3 = Utils.castView(view, R.id.ivDelete3_evaluate_order_activity, "field 'mIvDelete3'", ImageView.class);
    viewDelete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rating bars and the title and text views are not clickable here, so no listener is attached
    // and no reference is kept.
    target.mStar1 = Utils.findRequiredViewAsType(source, R.id.star1_evaluate_order_activity, "field 'mStar1'", RatingBar.class);
    target.mStar2 = Utils.findRequiredViewAsType(source, R.id.star2_evaluate_order_activity, "field 'mStar2'", RatingBar.class);
    target.mStar3 = Utils.findRequiredViewAsType(source, R.id.star3_evaluate_order_activity, "field 'mStar3'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.radioButton_evaluate_order_activity, "field 'mRadioButton' and method 'onViewClicked'");
    target.mRadioButton = Utils.castView(view, R.id.radioButton_evaluate_order_activity, "field 'mRadioButton'", AppCompatCheckBox.class);
    viewRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.butPublish_publish_activity, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.butPublish_publish_activity, "field 'mBtnSubmit'", Button.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field on the activity; it is kept only in viewBack so its listener can
    // be cleared.
    view = Utils.findRequiredView(source, R.id.ivBack_tittle_bar, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners so the views no longer point back to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateOrderActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's bound fields are nulled so nothing on the activity points at the destroyed
    // views.
    target.mTvTittle = null;
    target.mEditShareContent = null;
    target.mIvImage1 = null;
    target.mIvDelete1 = null;
    target.mIvImage2 = null;
    target.mIvDelete2 = null;
    target.mIvImage3 = null;
    target.mIvDelete3 = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mRadioButton = null;
    target.mBtnSubmit = null;

    // Each kept view's listener is removed, since the listener holds the activity through target.
    viewImage1.setOnClickListener(null);
    viewImage1 = null;
    viewDelete1.setOnClickListener(null);
    viewDelete1 = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;
    viewDelete2.setOnClickListener(null);
    viewDelete2 = null;
    viewImage3.setOnClickListener(null);
    viewImage3 = null;
    viewDelete3.setOnClickListener(null);
    viewDelete3 = null;
    viewRadioButton.setOnClickListener(null);
    viewRadioButton = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
