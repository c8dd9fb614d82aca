/*
 * Binds MainActivity's container, five tab buttons, radio group and navigation bar from the
 * layout. Each tab button's click is connected to onViewClicked through a debouncing listener.
 * Each clicked view is also kept in its own field so unbind can remove its listener. unbind nulls
 * all activity fields and then detaches the five listeners; it throws if the binding was already
 * cleared. Every id must exist in the layout with the expected type, or the constructor throws.
 */
package com.dordetra.yunyizhong.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Tab views held only so unbind can detach their click listeners.
   */
  private View viewHome;

  private View viewMore;

  private View viewYizhong;

  private View viewShop;

  private View viewMy;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    // Lookup, cast and listener wiring repeat identically for all five tabs. Adding a tab needs a
    // field here, a block like this one, a case in onViewClicked and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", RadioButton.class);
    viewHome = view;
    // Because every tab shares onViewClicked, the activity tells them apart by view id. Debouncing
    // ignores a second tap arriving right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", RadioButton.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yizhong, "field 'yizhong' and method 'onViewClicked'");
    target.yizhong = Utils.castView(view, R.id.yizhong, "field 'yizhong'", RadioButton.class);
    viewYizhong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onViewClicked'");
    target.shop = Utils.castView(view, R.id.shop, "field 'shop'", RadioButton.class);
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'onViewClicked'");
    target.my = Utils.castView(view, R.id.my, "field 'my'", RadioButton.class);
    viewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first turns a second unbind into an exception instead of a repeated clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContainer = null;
    target.home = null;
    target.more = null;
    target.yizhong = null;
    target.shop = null;
    target.my = null;
    target.group = null;
    target.navigationBar = null;

    // Removing the listeners drops the activity reference that each anonymous handler captured.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewYizhong.setOnClickListener(null);
    viewYizhong = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
  }
}
