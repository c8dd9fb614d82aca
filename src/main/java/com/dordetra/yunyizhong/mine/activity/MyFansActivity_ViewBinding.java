/*
 * Wires MyFansActivity's title, list and placeholder fields and its two click targets. The
 * recycler view is looked up once and then cast, because it serves both as a field and as a click
 * source, while the back icon only carries a listener. Clicks on both go through debouncing
 * listeners to onViewClicked. The two views that carry listeners are kept, so unbind can remove
 * the listeners after nulling the fields, and a second unbind throws IllegalStateException.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  /**
   * Holds the same view as mRecyclerView, kept apart so its click listener can be removed even
   * after the field is nulled.
   */
  private View recyclerView;

  private View backView;

  @UiThread
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_my_fans_activity, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recyclerView_my_fans_activity, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.recyclerView_my_fans_activity, "field 'mRecyclerView'", RecyclerView.class);
    recyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinNll = Utils.findRequiredViewAsType(source, R.id.linNull_my_fans_activity, "field 'mLinNll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack_my_fans_activity, "method 'onViewClicked'");
    backView = view;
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
    MyFansActivity target = this.target;
    // target is nulled on the first unbind, so this check makes any later call fail instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLinNll = null;

    // Listeners are removed from the saved views, not from the activity fields, which are already
    // null at this point.
    recyclerView.setOnClickListener(null);
    recyclerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
