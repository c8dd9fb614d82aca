/*
 * Binds the views of the product list screen to fields of a ProductListActivity and sends taps on
 * the back button to its onViewClicked. The constructor looks each view up by id in the given
 * source view and writes it into the matching field. unbind clears every field and detaches the
 * back-button listener, and it may run only once after construction.
 */
package com.dordetra.yunyizhong.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dordetra.yunyizhong.R;

public class ProductListActivity_ViewBinding implements Unbinder {
    /**
     * Activity holding the bound fields; it is null after unbind, which lets a repeated unbind be
     * detected.
     */
    private ProductListActivity target;

    /**
     * Kept so unbind can remove the back button's listener after the activity's field is cleared.
     */
    private View viewIvBack;

    @UiThread
    public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail, and the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack_product_list_activity, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.ivBack_product_list_activity, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops repeated quick taps, so onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views only get fields here. The sort options and the list-style toggle receive
        // their listeners later, in the activity's initListeners, and the refresh layout is typed
        // as the RefreshLayout interface.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_product_list_activity, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_product_list_activity, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch_product_list_activity, "field 'mTvSearch'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_product_list_activity, "field 'mTvTitle'", TextView.class);
        target.ivOrderOne = Utils.findRequiredViewAsType(source, R.id.ivOrderOne, "field 'ivOrderOne'", ImageView.class);
        target.ivOrderTwo = Utils.findRequiredViewAsType(source, R.id.ivOrderTwo, "field 'ivOrderTwo'", ImageView.class);
        target.ivOrderThree = Utils.findRequiredViewAsType(source, R.id.ivOrderThree, "field 'ivOrderThree'", ImageView.class);
        target.tvOrderOne = Utils.findRequiredViewAsType(source, R.id.tvOrderOne, "field 'tvOrderOne'", TextView.class);
        target.tvOrderTwo = Utils.findRequiredViewAsType(source, R.id.tvOrderTwo, "field 'tvOrderTwo'", TextView.class);
        target.tvOrderThree = Utils.findRequiredViewAsType(source, R.id.tvOrderThree, "field 'tvOrderThree'", TextView.class);
        target.llytOrderOne = Utils.findRequiredViewAsType(source, R.id.llytOrderOne, "field 'llytOrderOne'", LinearLayout.class);
        target.llytOrderTwo = Utils.findRequiredViewAsType(source, R.id.llytOrderTwo, "field 'llytOrderTwo'", LinearLayout.class);
        target.llytOrderThree = Utils.findRequiredViewAsType(source, R.id.llytOrderThree, "field 'llytOrderThree'", LinearLayout.class);
        target.llytOrderBar = Utils.findRequiredViewAsType(source, R.id.llytOrderBar, "field 'llytOrderBar'", LinearLayout.class);
        target.mIvListStyleSetting = Utils.findRequiredViewAsType(source, R.id.ivListStyleSetting, "field 'mIvListStyleSetting'", ImageView.class);
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListActivity target = this.target;
        // A second call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard holds from this point on.
        this.target = null;

        target.mIvBack = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvSearch = null;
        target.mTvTitle = null;
        target.ivOrderOne = null;
        target.ivOrderTwo = null;
        target.ivOrderThree = null;
        target.tvOrderOne = null;
        target.tvOrderTwo = null;
        target.tvOrderThree = null;
        target.llytOrderOne = null;
        target.llytOrderTwo = null;
        target.llytOrderThree = null;
        target.llytOrderBar = null;
        target.mIvListStyleSetting = null;
        target.mSearchBar = null;

        // Detaching the listener drops the callback that captured the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
