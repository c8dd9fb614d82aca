/*
 * Connects a VipCenterActivity to a view hierarchy and later releases that connection. The
 * constructor looks up each required view in source by resource id and assigns thirteen of them to
 * fields of target. It also attaches a click listener to thirteen clickable views: eight gift
 * views, the back view and four privilege views, and every listener forwards to
 * target.onViewClicked. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind can run successfully only once after construction,
 * because a second call throws.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private VipCenterActivity target;
    /**
     * These fields hold the clickable views, even those with no field on target such as back and
     * the privileges, so unbind can reach every view that got a listener.
     */
    private View ivGift1View;
    private View ivGift2View;
    private View ivGift3View;
    private View ivGift4View;
    private View tvGift1View;
    private View tvGift2View;
    private View tvGift3View;
    private View tvGift4View;
    private View ivBackView;
    private View tvPrivilege1View;
    private View tvPrivilege2View;
    private View tvPrivilege3View;
    private View tvPrivilege4View;

    /**
     * Every id looked up here must exist in source. A missing id fails the lookup, and the quoted
     * description names the field or method that needed it.
     */
    @UiThread
    public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
        this.target = target;

        // Looks up the view and casts it to the given class in one step. These five views get no
        // click listener, so nothing else keeps a reference to them.
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo_vip_centre_activity, "field 'mIvLogo'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName_vip_centre_activity, "field 'mTvName'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tvFans_vip_centre_activity, "field 'mTvFans'", TextView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.ivVip_vip_centre_activity, "field 'mIvVip'", ImageView.class);
        target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tvVip_vip_centre_activity, "field 'mTvVip'", TextView.class);
        // This scratch variable is reused for each clickable view in turn, and its current value
        // is copied into the matching field before the next lookup.
        View view;
        // The lookup and the cast are separate steps so the same View can be stored both in
        // target's field and in ivGift1View for later listener removal.
        view = Utils.findRequiredView(source, R.id.ivGift1_vip_centre_recharge_activity, "field 'mIvGift1' and method 'onViewClicked'");
        target.mIvGift1 = Utils.castView(view, R.id.ivGift1_vip_centre_recharge_activity, "field 'mIvGift1'", ImageView.class);
        ivGift1View = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call the same method, so target must tell the views apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGift2_vip_centre_recharge_activity, "field 'mIvGift2' and method 'onViewClicked'");
        target.mIvGift2 = Utils.castView(view, R.id.ivGift2_vip_centre_recharge_activity, "field 'mIvGift2'", ImageView.class);
        ivGift2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGift3_vip_centre_recharge_activity, "field 'mIvGift3' and method 'onViewClicked'");
        target.mIvGift3 = Utils.castView(view, R.id.ivGift3_vip_centre_recharge_activity, "field 'mIvGift3'", ImageView.class);
        ivGift3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGift4_vip_centre_recharge_activity, "field 'mIvGift4' and method 'onViewClicked'");
        target.mIvGift4 = Utils.castView(view, R.id.ivGift4_vip_centre_recharge_activity, "field 'mIvGift4'", ImageView.class);
        ivGift4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGift1_vip_centre_recharge_activity, "field 'mTvGift1' and method 'onViewClicked'");
        target.mTvGift1 = Utils.castView(view, R.id.tvGift1_vip_centre_recharge_activity, "field 'mTvGift1'", TextView.class);
        tvGift1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGift2_vip_centre_recharge_activity, "field 'mTvGift2' and method 'onViewClicked'");
        target.mTvGift2 = Utils.castView(view, R.id.tvGift2_vip_centre_recharge_activity, "field 'mTvGift2'", TextView.class);
        tvGift2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGift3_vip_centre_recharge_activity, "field 'mTvGift3' and method 'onViewClicked'");
        target.mTvGift3 = Utils.castView(view, R.id.tvGift3_vip_centre_recharge_activity, "field 'mTvGift3'", TextView.class);
        tvGift3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGift4_vip_centre_recharge_activity, "field 'mTvGift4' and method 'onViewClicked'");
        target.mTvGift4 = Utils.castView(view, R.id.tvGift4_vip_centre_recharge_activity, "field 'mTvGift4'", TextView.class);
        tvGift4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view is bound only to the click method and has no field on target, so it is
        // found but not cast.
        view = Utils.findRequiredView(source, R.id.ivBack_vip_centre_activity, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like back, each privilege view only forwards clicks. Its handling depends entirely on
        // how target.onViewClicked treats this id.
        view = Utils.findRequiredView(source, R.id.tvPrivilege1_vip_centre_activity, "method 'onViewClicked'");
        tvPrivilege1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivilege2_vip_centre_activity, "method 'onViewClicked'");
        tvPrivilege2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivilege3_vip_centre_activity, "method 'onViewClicked'");
        tvPrivilege3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivilege4_vip_centre_activity, "method 'onViewClicked'");
        tvPrivilege4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The order matters here. Reading target and then nulling it first makes any second call hit
     * the guard. The target fields are cleared next, and the listeners are removed last.
     */
    @Override
    @CallSuper
    public void unbind() {
        VipCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views once the bindings are
        // released.
        target.mIvLogo = null;
        target.mTvName = null;
        target.mTvFans = null;
        target.mIvVip = null;
        target.mTvVip = null;
        target.mIvGift1 = null;
        target.mIvGift2 = null;
        target.mIvGift3 = null;
        target.mIvGift4 = null;
        target.mTvGift1 = null;
        target.mTvGift2 = null;
        target.mTvGift3 = null;
        target.mTvGift4 = null;

        // Each anonymous listener captures the final target, so removing it breaks the link from
        // the view back to the activity.
        ivGift1View.setOnClickListener(null);
        ivGift1View = null;
        ivGift2View.setOnClickListener(null);
        ivGift2View = null;
        ivGift3View.setOnClickListener(null);
        ivGift3View = null;
        ivGift4View.setOnClickListener(null);
        ivGift4View = null;
        tvGift1View.setOnClickListener(null);
        tvGift1View = null;
        tvGift2View.setOnClickListener(null);
        tvGift2View = null;
        tvGift3View.setOnClickListener(null);
        tvGift3View = null;
        tvGift4View.setOnClickListener(null);
        tvGift4View = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvPrivilege1View.setOnClickListener(null);
        tvPrivilege1View = null;
        tvPrivilege2View.setOnClickListener(null);
        tvPrivilege2View = null;
        tvPrivilege3View.setOnClickListener(null);
        tvPrivilege3View = null;
        tvPrivilege4View.setOnClickListener(null);
        tvPrivilege4View = null;
    }
}
