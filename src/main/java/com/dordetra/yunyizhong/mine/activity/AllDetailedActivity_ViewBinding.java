/*
 * Binds the recycler view, the refresh layout and the title of the balance-detail layout to
 * AllDetailedActivity's fields. It also routes clicks on the back icon and on the category header
 * to onViewClicked. Only the two clickable views are kept, so that unbind can detach their
 * listeners. unbind clears the fields and may run only once.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dordetra.yunyizhong.R;

public class AllDetailedActivity_ViewBinding implements Unbinder {
  private AllDetailedActivity target;

  /**
   * Kept only for unbind; the other three views are stored only in the activity's fields.
   */
  private View ivBackView;

  private View relAllView;

  @UiThread
  public AllDetailedActivity_ViewBinding(final AllDetailedActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_detailed, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_all_detailed, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_all_detailed, "field 'mTvTitle'", TextView.class);
    // Looked up without a cast because no field holds this view; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ivBack_all_detailed_activity, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on this header open the category popup through onViewClicked.
    view = Utils.findRequiredView(source, R.id.relAll_detailed_activity, "method 'onViewClicked'");
    relAllView = view;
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
    AllDetailedActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvTitle = null;

    // Removing the listeners releases the anonymous classes' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relAllView.setOnClickListener(null);
    relAllView = null;
  }
}
