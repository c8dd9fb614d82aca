/*
 * Connects NicknameActivity to its inflated layout. The constructor looks up the title and input
 * views and stores them in the activity's fields, then wires the back, clear and complete views to
 * onViewClicked. unbind undoes all of this exactly once.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class NicknameActivity_ViewBinding implements Unbinder {
  private NicknameActivity target;

  private View backView;

  private View clearView;

  private View completeView;

  /**
   * The lookups fail with an exception if any required id is missing from source. Each view lookup
   * repeats the activity's annotation ids, so the ids must be renamed in both places together.
   */
  @UiThread
  public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_nickname_activity, "field 'mTvTitle'", TextView.class);
    target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.editNickname_nickname_activity, "field 'mEditNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack_nickname_activity, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a second click that arrives before the main thread posts
    // again, so a fast double tap on a button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear_nickname_activity, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.butComplete_nickname_activity, "method 'onViewClicked'");
    completeView = view;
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
    NicknameActivity target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEditNickname = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
