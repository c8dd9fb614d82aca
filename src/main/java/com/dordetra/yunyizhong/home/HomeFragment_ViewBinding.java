/*
 * ButterKnife binding for HomeFragment: it finds each annotated view in the inflated layout,
 * stores it in the fragment's fields, and sends clicks on the scan icon, search box and message
 * icon to onViewClicked. The three clickable views are also kept here, so unbind can detach their
 * listeners after clearing every fragment field.
 */
package com.dordetra.yunyizhong.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private HomeFragment target;

  private View viewImgSaoyisao;

  private View viewEditSearch;

  private View viewImgMessage;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.img_saoyisao, "field 'imgSaoyisao' and method 'onViewClicked'");
    target.imgSaoyisao = Utils.castView(view, R.id.img_saoyisao, "field 'imgSaoyisao'", ImageView.class);
    viewImgSaoyisao = view;
    // The debouncing listener drops clicks that come in too quickly after one another, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    viewEditSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    viewImgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound for field access only and get no click handling.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabLayout, "field 'homeTabLayout'", TabLayout.class);
    target.relTab = Utils.findRequiredViewAsType(source, R.id.rel_tab, "field 'relTab'", RelativeLayout.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSaoyisao = null;
    target.editSearch = null;
    target.imgMessage = null;
    target.searchBar = null;
    target.homeTabLayout = null;
    target.relTab = null;
    target.homeViewPager = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewImgSaoyisao.setOnClickListener(null);
    viewImgSaoyisao = null;
    viewEditSearch.setOnClickListener(null);
    viewEditSearch = null;
    viewImgMessage.setOnClickListener(null);
    viewImgMessage = null;
  }
}
