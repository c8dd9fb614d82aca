/*
 * Binds the views of the address-entry layout to the fields of AddressToAddActivity and routes
 * clicks on the back icon, the save text and the address text to its onViewClicked. The
 * constructor looks up each required view by id inside source and casts it to the field's type. It
 * keeps the three clickable views so that unbind can detach their listeners later. unbind clears
 * the activity's fields and those views, and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

/**
 * Holds one activity between construction and unbind; the null in target is what marks the
 * bindings as cleared.
 */
public class AddressToAddActivity_ViewBinding implements Unbinder {
  private AddressToAddActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; views bound without a
   * click handler are not stored.
   */
  private View ivBackView;

  private View tvAddressView;

  private View tvSaveView;

  @UiThread
  public AddressToAddActivity_ViewBinding(final AddressToAddActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing id in source fails
    // with a message that says which binding broke.
    view = Utils.findRequiredView(source, R.id.ivBack_add_address_activity, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack_add_address_activity, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_add_address_activity, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave_add_address_activity, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tvSave_add_address_activity, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.editName_add_address_activity, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.editPhone_add_address_activity, "field 'mEditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddress_add_address_activity, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tvAddress_add_address_activity, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditHouseNumber = Utils.findRequiredViewAsType(source, R.id.editHouseNumber_add_address_activity, "field 'mEditHouseNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressToAddActivity target = this.target;
    // target is read and then nulled before anything else is cleared, so a repeated unbind sees
    // null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mTvAddress = null;
    target.mEditHouseNumber = null;

    // Detaching each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
  }
}
