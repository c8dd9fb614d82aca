/*
 * Binds InformationShowActivity's RecyclerView field and routes the back icon's debounced click to
 * onViewClicked. unbind clears both and may be called only once.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class InformationShowActivity_ViewBinding implements Unbinder {
  private InformationShowActivity target;

  private View backView;

  @UiThread
  public InformationShowActivity_ViewBinding(final InformationShowActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or if the view found is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_information_show_activity, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack_information_show_activity, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target reference doubles as the already-unbound flag. Removing the listener lets the back
   * view drop its reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    InformationShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
