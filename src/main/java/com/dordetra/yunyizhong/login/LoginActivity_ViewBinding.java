/*
 * Connects the four views of LoginActivity's layout to its fields and sends their clicks to
 * onClickView, as its @BindView and @OnClick annotations declare. The constructor handles each
 * view the same way: find it, cast it into the field, keep it, then attach a click listener.
 * unbind undoes all of this and must be called only once.
 */
package com.dordetra.yunyizhong.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIvFinsh;

  private View viewLoginPhone;

  private View viewLoginWechat;

  private View viewLoginPhoneTest;

  /**
   * The views are looked up under source, so source must already hold the inflated activity_login
   * layout.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, reporting this description, if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_finsh, "field 'ivFinsh' and method 'onClickView'");
    target.ivFinsh = Utils.castView(view, R.id.iv_finsh, "field 'ivFinsh'", ImageView.class);
    viewIvFinsh = view;
    // The debouncing listener ignores a click that arrives too quickly after the previous one, so
    // a double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onClickView'");
    target.loginPhone = Utils.castView(view, R.id.login_phone, "field 'loginPhone'", Button.class);
    // The view is kept so that unbind can detach its listener after the activity's fields are
    // cleared.
    viewLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onClickView'");
    target.loginWechat = Utils.castView(view, R.id.login_wechat, "field 'loginWechat'", Button.class);
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_test, "field 'loginByTest' and method 'onClickView'");
    target.loginByTest = Utils.castView(view, R.id.login_phone_test, "field 'loginByTest'", Button.class);
    viewLoginPhoneTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinsh = null;
    target.loginPhone = null;
    target.loginWechat = null;
    target.loginByTest = null;

    // Detaching the listeners drops their references to target, so the views no longer hold on to
    // the activity.
    viewIvFinsh.setOnClickListener(null);
    viewIvFinsh = null;
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewLoginPhoneTest.setOnClickListener(null);
    viewLoginPhoneTest = null;
  }
}
