/*
 * Connects ChatActivity to its layout. The constructor stores the RecyclerView and the input
 * EditText in the activity's fields. It gives the back arrow and the send button click listeners
 * that forward to onViewClicked. unbind clears the fields and listeners and throws if bindings
 * were already cleared.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ChatActivity target;

  private View ivBackView;

  private View tvSendView;

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Both views must exist in the layout with the expected types, or the lookup throws with the
    // quoted description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.editChat = Utils.findRequiredViewAsType(source, R.id.editChat_chat_activity, "field 'editChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack_chat_activity, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send button has no activity field, so its view is kept only here for unbind to remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvSend_chat_activity, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Reading target into a local first lets unbind clear the field and still null the activity's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.editChat = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
