/*
 * Binds MyBonusActivity to its layout. The constructor fills six view fields: three amount labels,
 * the RecyclerView, the SmartRefreshLayout and the empty-state panel. It then wires a debounced
 * listener on the back view to onViewClicked(View). Only the back view is kept here, because it is
 * the sole view with a listener to remove. unbind nulls every bound field and may run once.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dordetra.yunyizhong.R;

public class MyBonusActivity_ViewBinding implements Unbinder {
    private MyBonusActivity target;

    private View backView;

    @UiThread
    public MyBonusActivity_ViewBinding(final MyBonusActivity target, View source) {
        this.target = target;

        View view;
        target.mTvDayMoney = Utils.findRequiredViewAsType(source, R.id.tvDayMoney_my_bonus_activity, "field 'mTvDayMoney'", TextView.class);
        target.mTvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvMonthMoney_my_bonus_activity, "field 'mTvMonthMoney'", TextView.class);
        target.mTvLastMoney = Utils.findRequiredViewAsType(source, R.id.tvLastMoney_my_bonus_activity, "field 'mTvLastMoney'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_bonus_activity, "field 'mRecyclerView'", RecyclerView.class);
        // The refresh layout's id carries an all_detailed name but is bound here as this screen's
        // refresh layout; any layout used with this binding must contain it.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_all_detailed, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The empty-state panel that showBonusList shows in place of the list when a first page
        // has no rows.
        target.mLin_Null = Utils.findRequiredViewAsType(source, R.id.Lin_Null, "field 'mLin_Null'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack_my_bonus_activity, "method 'onViewClicked'");
        backView = view;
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
        MyBonusActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws instead of failing on
        // null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references the activity holds, so later use of them
        // after unbind hits null.
        target.mTvDayMoney = null;
        target.mTvMonthMoney = null;
        target.mTvLastMoney = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLin_Null = null;

        // Removing the listener stops a late click from reaching the released activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
