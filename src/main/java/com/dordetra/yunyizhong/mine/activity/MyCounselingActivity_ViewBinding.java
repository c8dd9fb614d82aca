/*
 * Connects MyCounselingActivity's layout to its fields and its back-button handler. The
 * constructor looks up the list and the empty-state layout by id and sends back-icon clicks,
 * through a debouncing listener, to onViewClicked. unbind undoes this by nulling the fields and
 * removing the listener, and it works once per binding: a second call throws IllegalStateException
 * because target is already null.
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

public class MyCounselingActivity_ViewBinding implements Unbinder {
  private MyCounselingActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public MyCounselingActivity_ViewBinding(final MyCounselingActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_counseling_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mLin = Utils.findRequiredViewAsType(source, R.id.lin_my_counseling_activity, "field 'mLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack_my_counseling_activity, "method 'onViewClicked'");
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
    MyCounselingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLin = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
