/*
 * Connects a MineFragment to the views of its inflated layout, and later releases them. The
 * constructor looks up each required view by id in source and stores 16 of them in the fragment's
 * fields. It attaches a debounced click listener to 21 views, and every listener forwards to the
 * same target.onViewClicked, so that method must tell clicks apart by the view it receives. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears every reference and may run only once; a second call throws.
 */
package com.dordetra.yunyizhong.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dordetra.yunyizhong.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Kept so unbind can remove the listener; the same view is also assigned to target.mIvLogo.
   */
  private View viewMyLogo;

  private View viewMessage;

  private View viewSet;

  /**
   * The same view as target.mImg_view, held here so unbind can remove its listener.
   */
  private View viewImg;

  private View viewLookVIP;

  /**
   * The look-detailed button has no fragment field, so this reference is the only handle unbind
   * has for clearing its listener.
   */
  private View viewLookDetailed;

  /**
   * Like viewLookDetailed, this field and the ones after it down to viewInviteFans hold clickable
   * views that have no matching fragment field.
   */
  private View viewMoney;

  private View viewOrder;

  private View viewVipCenter;

  private View viewFans;

  private View viewAdvice;

  private View viewDataShow;

  private View viewNewGuide;

  private View viewHealth;

  private View viewManagement;

  private View viewCustomerService;

  private View viewAboutMe;

  private View viewBonus;

  private View viewMonthBonus;

  private View viewDayBonus;

  private View viewInviteFans;

  /**
   * Must run on the main thread because it touches views and sets listeners. source is the root
   * that is searched. A missing id or a wrong type throws IllegalStateException naming the field
   * or method from the description string, so the layout and the fragment must stay in step.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A reused temporary for each view that needs a listener, and in five cases also a typed
    // field.
    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the untyped view is
    // needed twice: once for the cast into mIvLogo and once for attaching the listener.
    view = Utils.findRequiredView(source, R.id.ivMyLogo_mine_fragment, "field 'mIvLogo' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and fails with the field name otherwise.
    target.mIvLogo = Utils.castView(view, R.id.ivMyLogo_mine_fragment, "field 'mIvLogo'", ImageView.class);
    viewMyLogo = view;
    // DebouncingOnClickListener drops further clicks on any view using it until its re-enable has
    // run on the main thread after the first click, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this one method with the clicked view, and that
        // view's id is what distinguishes the 21 click targets.
        target.onViewClicked(v);
      }
    });
    // Display-only views get a typed lookup and no listener, so this object keeps no extra
    // reference to them and unbind only clears the fragment field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName_mine_fragment, "field 'mTvName'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.ivVip_mine_fragment, "field 'mIvVip'", ImageView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tvVip_mine_fragment, "field 'mTvVip'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum_mine_fragment, "field 'mTvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMessage_mine_fragment, "field 'mIvMessage' and method 'onViewClicked'");
    target.mIvMessage = Utils.castView(view, R.id.ivMessage_mine_fragment, "field 'mIvMessage'", ImageView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSet_mine_fragment, "field 'mIvSet' and method 'onViewClicked'");
    target.mIvSet = Utils.castView(view, R.id.ivSet_mine_fragment, "field 'mIvSet'", ImageView.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvMonthMoney_mine_fragment, "field 'mTvMonthMoney'", TextView.class);
    target.mTvDayMoney = Utils.findRequiredViewAsType(source, R.id.tvDayMoney_mine_fragment, "field 'mTvDayMoney'", TextView.class);
    target.mTvLastMoney = Utils.findRequiredViewAsType(source, R.id.tvLastMoney_mine_fragment, "field 'mTvLastMoney'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'mTvInviteCode'", TextView.class);
    target.mTvCopyInviteCode = Utils.findRequiredViewAsType(source, R.id.tvCopyInviteCode, "field 'mTvCopyInviteCode'", TextView.class);
    target.mLinInviteCode = Utils.findRequiredViewAsType(source, R.id.linInviteCode, "field 'mLinInviteCode'", LinearLayout.class);
    // SmartRefreshLayout is a third-party class; the cast check fails if the layout uses another
    // class under this id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scmartRefreshLayout_fragment_mine, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_view, "field 'mImg_view' and method 'onViewClicked'");
    target.mImg_view = Utils.castView(view, R.id.img_view, "field 'mImg_view'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a TextView, so changing the layout element's type for this id would fail the cast
    // at bind time.
    view = Utils.findRequiredView(source, R.id.viewLookVIP_fragment_mine, "field 'mTvToLookVIP' and method 'onViewClicked'");
    target.mTvToLookVIP = Utils.castView(view, R.id.viewLookVIP_fragment_mine, "field 'mTvToLookVIP'", TextView.class);
    viewLookVIP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No field is declared for this view, so the description names only the method. The view is
    // still required, and its absence throws.
    view = Utils.findRequiredView(source, R.id.but_look_detailed, "method 'onViewClicked'");
    viewLookDetailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_money, "method 'onViewClicked'");
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order, "method 'onViewClicked'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_vip_contre, "method 'onViewClicked'");
    viewVipCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fans, "method 'onViewClicked'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_advice, "method 'onViewClicked'");
    viewAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_data_show, "method 'onViewClicked'");
    viewDataShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_new_guide, "method 'onViewClicked'");
    viewNewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_health, "method 'onViewClicked'");
    viewHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_management, "method 'onViewClicked'");
    viewManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_customer_service, "method 'onViewClicked'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_about_me, "method 'onViewClicked'");
    viewAboutMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three bonus areas are bound only for clicks; the money values beside them were bound
    // earlier as text fields.
    view = Utils.findRequiredView(source, R.id.relBonus_mine_fragment, "method 'onViewClicked'");
    viewBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linMonthBonus_mine_fragment, "method 'onViewClicked'");
    viewMonthBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linDayBonus_mine_fragment, "method 'onViewClicked'");
    viewDayBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_Invite_fans, "method 'onViewClicked'");
    viewInviteFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Overrides must call super. The target is read and cleared first, so a repeated call throws
   * instead of working on fields that were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a double unbind, because target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding the view tree after the views are gone.
    target.mIvLogo = null;
    target.mTvName = null;
    target.mIvVip = null;
    target.mTvVip = null;
    target.mTvFansNum = null;
    target.mIvMessage = null;
    target.mIvSet = null;
    target.mTvMonthMoney = null;
    target.mTvDayMoney = null;
    target.mTvLastMoney = null;
    target.mTvInviteCode = null;
    target.mTvCopyInviteCode = null;
    target.mLinInviteCode = null;
    target.mRefreshLayout = null;
    target.mImg_view = null;
    target.mTvToLookVIP = null;

    // Each listener is an anonymous class that holds target. Removing it breaks the reference from
    // the view to the fragment, and the local view field is then dropped as well.
    viewMyLogo.setOnClickListener(null);
    viewMyLogo = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewLookVIP.setOnClickListener(null);
    viewLookVIP = null;
    viewLookDetailed.setOnClickListener(null);
    viewLookDetailed = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewVipCenter.setOnClickListener(null);
    viewVipCenter = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewAdvice.setOnClickListener(null);
    viewAdvice = null;
    viewDataShow.setOnClickListener(null);
    viewDataShow = null;
    viewNewGuide.setOnClickListener(null);
    viewNewGuide = null;
    viewHealth.setOnClickListener(null);
    viewHealth = null;
    viewManagement.setOnClickListener(null);
    viewManagement = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewAboutMe.setOnClickListener(null);
    viewAboutMe = null;
    viewBonus.setOnClickListener(null);
    viewBonus = null;
    viewMonthBonus.setOnClickListener(null);
    viewMonthBonus = null;
    viewDayBonus.setOnClickListener(null);
    viewDayBonus = null;
    viewInviteFans.setOnClickListener(null);
    viewInviteFans = null;
  }
}
