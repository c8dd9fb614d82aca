/*
 * Connects SearchProductActivity's annotated fields to views looked up by id in the inflated
 * layout. Clicks on the back, search and delete-history views are routed to onClickView. Each
 * required lookup fails, naming the quoted field, if the id is absent or the view has the wrong
 * type. The three clickable views are kept in fields so that unbind can detach their listeners.
 * unbind may run only once, and afterwards every bound field of the activity is null.
 */
package com.dordetra.yunyizhong.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvimex.library.base.views.FlowLayoutSingleMode;
import com.dordetra.yunyizhong.R;

public class SearchProductActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks the bindings as cleared.
     */
    private SearchProductActivity target;

    /**
     * These three clickable views are remembered only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View tvSearchView;
    private View ivDeleteHistoryView;

    @UiThread
    public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are done as separate steps so that the same view is both stored in the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.ivBack_search_product_activity, "field 'mIvBack' and method 'onClickView'");
        target.mIvBack = Utils.castView(view, R.id.ivBack_search_product_activity, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener ignores a click that follows another in quick
        // succession. It forwards the view to onClickView, which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // The edit box gets no listener, so a direct type-checked lookup is enough.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEtSearch'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tvSearch_search_product_activity, "field 'mTvSearch' and method 'onClickView'");
        target.mTvSearch = Utils.castView(view, R.id.tvSearch_search_product_activity, "field 'mTvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout_search_product_activity, "field 'mFlowLayout'", FlowLayoutSingleMode.class);
        target.mLinHotSearch = Utils.findRequiredViewAsType(source, R.id.linHotSearch_search_product_activity, "field 'mLinHotSearch'", LinearLayout.class);
        target.mRecyclerViewHistorySearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistorySearch_search_product_activity, "field 'mRecyclerViewHistorySearch'", RecyclerView.class);
        target.mLinHistorySearch = Utils.findRequiredViewAsType(source, R.id.linHistorySearch_search_product_activity, "field 'mLinHistorySearch'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.ivDeleteHistorySearch_search_product_activity, "field 'mIvDeleteHistorySearch' and method 'onClickView'");
        target.mIvDeleteHistorySearch = Utils.castView(view, R.id.ivDeleteHistorySearch_search_product_activity, "field 'mIvDeleteHistorySearch'", ImageView.class);
        ivDeleteHistoryView = view;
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
        SearchProductActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtSearch = null;
        target.mTvSearch = null;
        target.mFlowLayout = null;
        target.mLinHotSearch = null;
        target.mRecyclerViewHistorySearch = null;
        target.mLinHistorySearch = null;
        target.mIvDeleteHistorySearch = null;

        // Removing the listeners drops the inner classes that still refer to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivDeleteHistoryView.setOnClickListener(null);
        ivDeleteHistoryView = null;
    }
}
