/*
 * Connects an InviteFansActivity to its inflated layout. The constructor looks up the pager by id
 * and stores it in the activity's mViewPager field. It then attaches debounced click listeners to
 * the back and share views, and both call the one onViewClicked(View) handler. The two clickable
 * views are kept here so that unbind can detach their listeners later.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class InviteFansActivity_ViewBinding implements Unbinder {
    private InviteFansActivity target;

    private View backView;
    private View shareView;

    @UiThread
    public InviteFansActivity_ViewBinding(final InviteFansActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpPager_invite_fans_activitiy, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivBack_invite_fans_activity, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShare_invite_fans_activitiy, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFansActivity target = this.target;
        // target also serves as the bound flag: the first unbind sets it to null, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
