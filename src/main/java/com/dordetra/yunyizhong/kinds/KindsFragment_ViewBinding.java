/*
 * Binds KindsFragment's annotated view fields to views in its layout and routes clicks on the
 * search box and the search label to onClickView. The constructor looks up each required view and
 * keeps the two clickable ones, so unbind can later remove their listeners. unbind clears the
 * fragment's view fields and those listeners, and it can run only once.
 */
package com.dordetra.yunyizhong.kinds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class KindsFragment_ViewBinding implements Unbinder {
  private KindsFragment fragment;

  private View editSearchView;

  private View tvSearchView;

  @UiThread
  public KindsFragment_ViewBinding(final KindsFragment target, View source) {
    this.fragment = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerViewTabs = Utils.findRequiredViewAsType(source, R.id.rvTab_kinds_fragment, "field 'mRecyclerViewTabs'", RecyclerView.class);
    target.mRecyclerViewContent = Utils.findRequiredViewAsType(source, R.id.rvContent_kinds_fragment, "field 'mRecyclerViewContent'", RecyclerView.class);
    // One view serves both a field and the click method, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'onClickView'");
    target.mEtSearch = Utils.castView(view, R.id.edit_search, "field 'mEtSearch'", EditText.class);
    editSearchView = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not start the search screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClickView'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KindsFragment target = this.fragment;
    // A second call throws, because the first call clears the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // The fragment's null checks in showTabs, showSubTabs and setSearchHint rely on these fields
    // being cleared here.
    target.mRecyclerViewTabs = null;
    target.mRecyclerViewContent = null;
    target.mEtSearch = null;

    editSearchView.setOnClickListener(null);
    editSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
