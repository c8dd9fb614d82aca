/*
 * Links MyFansFirstLevelActivity's list and placeholder fields to their views and sends back-icon
 * clicks, through a debouncing listener, to onViewClicked. unbind nulls both fields and removes
 * the listener from the saved back view. It works once per binding: a second call throws
 * IllegalStateException because target is already null.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class MyFansFirstLevelActivity_ViewBinding implements Unbinder {
  private MyFansFirstLevelActivity target;

  /**
   * Kept so that unbind can remove the listener after the activity's fields are cleared.
   */
  private View backView;

  @UiThread
  public MyFansFirstLevelActivity_ViewBinding(final MyFansFirstLevelActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewmy_fans_first_level_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinNull = Utils.findRequiredViewAsType(source, R.id.linNull_my_fans_first_level_activity, "field 'mLinNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack_my_fans_first_level_activity, "method 'onViewClicked'");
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
    MyFansFirstLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLinNull = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
