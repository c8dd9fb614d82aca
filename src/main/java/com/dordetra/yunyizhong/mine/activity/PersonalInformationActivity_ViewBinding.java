/*
 * Generated ButterKnife binder for PersonalInformationActivity. The constructor looks up the four
 * annotated views in the source view and assigns them to the activity's fields. It also attaches a
 * debouncing click listener to each of the five clickable views, and every one of them calls
 * onViewClicked. unbind reverses all of this and can run only once.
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

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;

  private View relHeadImgView;

  private View relNameView;

  private View relGenderView;

  private View relAgeView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of the wrong type, and the
    // quoted text names the field in that error.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo_personalInfomation_activity, "field 'mIvLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName_personalInfomation_activity, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex_personalInfomation_activity, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tvAge_personalInfomation_activity, "field 'mTvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_headImg, "method 'onViewClicked'");
    relHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_name, "method 'onViewClicked'");
    relNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_gender, "method 'onViewClicked'");
    relGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_age, "method 'onViewClicked'");
    relAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // onto it after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relHeadImgView.setOnClickListener(null);
    relHeadImgView = null;
    relNameView.setOnClickListener(null);
    relNameView = null;
    relGenderView.setOnClickListener(null);
    relGenderView = null;
    relAgeView.setOnClickListener(null);
    relAgeView = null;
  }
}
