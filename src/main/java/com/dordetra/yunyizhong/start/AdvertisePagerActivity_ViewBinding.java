/*
 * Binds the splash screen's image view from the layout into the activity's field and clears it
 * again on unbind, which throws if called a second time.
 */
package com.dordetra.yunyizhong.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class AdvertisePagerActivity_ViewBinding implements Unbinder {
  private AdvertisePagerActivity target;

  @UiThread
  public AdvertisePagerActivity_ViewBinding(AdvertisePagerActivity target, View source) {
    this.target = target;

    target.mIvAdvertisingPager = Utils.findRequiredViewAsType(source, R.id.iv_advertisingPager, "field 'mIvAdvertisingPager'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisePagerActivity target = this.target;
    // Clearing target before the field makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdvertisingPager = null;
  }
}
