/*
 * Binds WalletActivity's two TextViews and routes clicks from five views to its onViewClicked with
 * debouncing listeners; unbind reverses this once and throws if called again.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state marks the bindings as gone.
   */
  private WalletActivity target;

  /**
   * Kept only so unbind can detach the listener on each of the five clickable views.
   */
  private View viewTvBonus;

  private View viewIvBack;

  private View viewTvDetails;

  private View viewRelCashWithdrawal;

  private View viewRelAccountSettings;

  /**
   * Must run on the UI thread after the layout exists; findRequiredView throws when an id is
   * missing from source.
   */
  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // The balance TextView is display only, so it gets no listener.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance_wallet_activity, "field 'mTvBalance'", TextView.class);
    // The bonus TextView is both a field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tvBonus_wallet_activity, "field 'mTvBonus' and method 'onViewClicked'");
    target.mTvBonus = Utils.castView(view, R.id.tvBonus_wallet_activity, "field 'mTvBonus'", TextView.class);
    viewTvBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining four views have no activity field and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.ivBack_wallet_activity, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetails_wallet_activity, "method 'onViewClicked'");
    viewTvDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relCashWithdrawal_wallet_activity, "method 'onViewClicked'");
    viewRelCashWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relAccountSettings_wallet_activity, "method 'onViewClicked'");
    viewRelAccountSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls this.target first so a second call fails, then clears both fields and the five
   * listeners, which capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mTvBonus = null;

    viewTvBonus.setOnClickListener(null);
    viewTvBonus = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDetails.setOnClickListener(null);
    viewTvDetails = null;
    viewRelCashWithdrawal.setOnClickListener(null);
    viewRelCashWithdrawal = null;
    viewRelAccountSettings.setOnClickListener(null);
    viewRelAccountSettings = null;
  }
}
