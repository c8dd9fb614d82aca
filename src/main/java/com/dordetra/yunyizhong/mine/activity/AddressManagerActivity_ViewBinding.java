/*
 * Binds the list and empty-text views of AddressManagerActivity and sends back-arrow and
 * add-button clicks to its onViewClicked. The clickable views are held only so that unbind can
 * detach their listeners. unbind also clears the activity's fields, and it throws if called a
 * second time.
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

import com.dordetra.yunyizhong.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View viewBack;

  private View viewAddOrder;

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // Both view fields are set before the listeners are attached; a missing id or a view of the
    // wrong type throws, with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_receiving_address_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tvNull_receiving_address_activity, "field 'mTvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack_receiving_address_activity, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddOrder_receiving_address_activity, "method 'onViewClicked'");
    viewAddOrder = view;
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
    // The local copy keeps the activity reachable for clearing its fields after the binding itself
    // is marked cleared.
    AddressManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNull = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddOrder.setOnClickListener(null);
    viewAddOrder = null;
  }
}
