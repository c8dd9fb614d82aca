/*
 * Connects HealthCounselingActivity to its layout. The constructor assigns the required
 * RecyclerView and sends the back icon's debounced clicks to onViewClicked. unbind clears that
 * field and listener and throws if it is called a second time.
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

public class HealthCounselingActivity_ViewBinding implements Unbinder {
  private HealthCounselingActivity target;

  private View viewBack;

  @UiThread
  public HealthCounselingActivity_ViewBinding(final HealthCounselingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so mRecyclerView is non-null once binding completes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_health_counseling_acitvity, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack_health_counseling_activity, "method 'onViewClicked'");
    viewBack = view;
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
    HealthCounselingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener cuts the click path back into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
