/*
 * Binds the shopping-cart fragment's views. The constructor finds each required view in the source
 * layout by resource id and stores it in the fragment's fields. It also wires the complete and
 * delete text views so their clicks reach the fragment's onViewClicked through a debouncing
 * listener. Those two clicked views are kept in fields so unbind can detach their listeners later.
 * unbind clears every fragment field and works once per binding; a second call throws.
 */
package com.dordetra.yunyizhong.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Kept only so unbind can remove the click listener from the complete view after the fragment's
   * own field is nulled.
   */
  private View viewComplete;

  private View viewDelete;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelCheck = Utils.findRequiredViewAsType(source, R.id.rel_check, "field 'mRelCheck'", RelativeLayout.class);
    target.mLinShoping = Utils.findRequiredViewAsType(source, R.id.llytNoData_shoping_cart_activity, "field 'mLinShoping'", LinearLayout.class);
    // One lookup serves both the field and the click wiring. castView checks the type, so a
    // wrongly typed view in the layout fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    viewComplete = view;
    // The debouncing listener ignores a second tap that arrives right after the first. Both
    // buttons call the same target method with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvdelete' and method 'onViewClicked'");
    target.mTvdelete = Utils.castView(view, R.id.tv_delete, "field 'mTvdelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice_shoping_cart_activity, "field 'mTvPrice'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_shoping_cart_activity, "field 'mTvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of clearing the fields twice.
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRelCheck = null;
    target.mLinShoping = null;
    target.mTvComplete = null;
    target.mTvdelete = null;
    target.mTvPrice = null;
    target.mTvTotal = null;

    // Removing the listeners drops the reference to the fragment that each anonymous click handler
    // captured.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
