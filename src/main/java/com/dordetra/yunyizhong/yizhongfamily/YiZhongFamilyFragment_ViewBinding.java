/*
 * Fills YiZhongFamilyFragment's web view and floating button fields from the inflated layout and
 * clears them again in unbind. Neither view gets a click handler here; the fragment attaches its
 * own listener to the button.
 */
package com.dordetra.yunyizhong.yizhongfamily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvimex.library.base.views.webview.MyWebView;
import com.dordetra.yunyizhong.R;

public class YiZhongFamilyFragment_ViewBinding implements Unbinder {
  private YiZhongFamilyFragment target;

  @UiThread
  public YiZhongFamilyFragment_ViewBinding(YiZhongFamilyFragment target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webview_activity, "field 'myWebView'", MyWebView.class);
    target.mButFloat = Utils.findRequiredViewAsType(source, R.id.butFloat, "field 'mButFloat'", Button.class);
  }

  /**
   * Must be called exactly once; a second call finds target null and throws. Nulling the fields
   * lets the fragment drop its old views when its layout is discarded.
   */
  @Override
  @CallSuper
  public void unbind() {
    YiZhongFamilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.mButFloat = null;
  }
}
