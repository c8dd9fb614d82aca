/*
 * Connects DynamicManagementActivity to its layout. The constructor stores the RecyclerView, the
 * refresh layout and the empty-list placeholder in the activity's fields. It attaches a click
 * listener to the back arrow that forwards to onViewClicked. unbind clears the fields and the
 * listener and throws if called again.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dordetra.yunyizhong.R;

public class DynamicManagementActivity_ViewBinding implements Unbinder {
  private DynamicManagementActivity target;

  /**
   * The back arrow is the only click target; the other three views are bound as fields only.
   */
  private View ivBackView;

  @UiThread
  public DynamicManagementActivity_ViewBinding(final DynamicManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each id maps to exactly one field, so the order of these lookups has no effect.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_dynamic_management_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_dynamic_management_activity, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLinNull = Utils.findRequiredViewAsType(source, R.id.linNull_dynamic_management_activity, "field 'mLinNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack_dynamic_management_activity, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps on the back arrow.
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
    DynamicManagementActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLinNull = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
