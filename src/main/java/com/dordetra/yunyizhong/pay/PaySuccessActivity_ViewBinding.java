/*
 * Connects PaySuccessActivity to its layout. The constructor finds the price text into the
 * activity field and gives the back, order-details and home views debounced click listeners that
 * all call onViewClicked. unbind undoes this: it clears the field, removes the listeners and drops
 * the held views. It nulls target on the first call, so a second call throws
 * IllegalStateException.
 */
package com.dordetra.yunyizhong.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View backView;

  private View lookOrderDetailsView;

  private View backHomeView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the layout lacks this id, so a layout change fails at bind
    // time rather than at the first click.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice_successful_payment_activity, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack_successful_payment_activity, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookOrderDetails_successful_payment_activity, "method 'onViewClicked'");
    lookOrderDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackHome_successful_payment_activity, "method 'onViewClicked'");
    backHomeView = view;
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
    PaySuccessActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;

    backView.setOnClickListener(null);
    backView = null;
    lookOrderDetailsView.setOnClickListener(null);
    lookOrderDetailsView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
