/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id and stores them in its fields,
 * and unbind clears those fields.
 */
package com.dordetra.yunyizhong.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dordetra.yunyizhong.R;

public class OrderAllStateListFragment_ViewBinding implements Unbinder {
  private OrderAllStateListFragment target;

  @UiThread
  public OrderAllStateListFragment_ViewBinding(OrderAllStateListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type;
    // the quoted field name is used in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_order_fragment, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order_fragment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllStateListFragment target = this.target;
    // Clearing target first makes a second unbind throw, not null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
