/*
 * Shows one home tab's products in a two-column grid with pull-to-refresh, load-more and an
 * invitation-code popup. initViews calls setupRefresh, which requests page 1 at once. Every
 * request goes through reloadProducts to HomeTabPresenter, and the reply comes back in
 * onProductsLoaded: page 1 replaces the list and builds the adapter the first time, and later
 * pages append. The page counter, sort order and product list are shared by these methods, and the
 * list, page and scroll state are saved with the instance state and reread in onCreate.
 * showInvitationPopup stores a link, the presenter submits the code, and onInvitationResult opens
 * that link on success.
 */
package com.dordetra.yunyizhong.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvimex.library.base.mvp.BaseMVPFragment;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsLog;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.HomeBean;
import com.dordetra.yunyizhong.base.model.ProductListBean;
import com.dordetra.yunyizhong.product.adapter.IProductListContext;
import com.dordetra.yunyizhong.product.adapter.ProductListRecyclerViewAdapter;
import com.dordetra.yunyizhong.schema.SchemaUtils;
import com.dordetra.yunyizhong.utils.UtilsAnim;
import com.dordetra.yunyizhong.base.net.ApiObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is built with this fragment as its IProductListContext, so it can ask for new loads
 * through reloadProducts and read the current sort order.
 */
public class HomeTabFragment extends BaseMVPFragment<HomeTabFragment, IView, HomeTabPresenter> implements IProductListContext {

    @BindView(R.id.recycler_home_tab_fragment)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout_home_tab_fragment)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Gives the fallback type id for requests and is handed to the adapter; only the one-argument
     * constructor sets it.
     */
    public HomeBean.DataBean.TabBean tab;
    /**
     * Null until the first load or restore; a page-1 result replaces the reference with the list
     * received, and later pages are appended to it.
     */
    private List<ProductListBean.DataBean.ProductSimpleBean> products;
    /**
     * Scroll state of the layout manager, captured on save and reapplied after a delay in
     * onCreate.
     */
    private Parcelable layoutState;
    private RecyclerView.LayoutManager layoutManager;
    private ProductListRecyclerViewAdapter adapter;
    /**
     * Last requested page: it is raised before a load-more request and lowered again when that
     * page comes back empty.
     */
    int page = 1; //默认第一页
    private PopupWindow invitationPopup;
    private View popupView;
    /**
     * Link opened by onInvitationResult once the server accepts the code.
     */
    private String pendingLink;
    /**
     * Sort order 0 to 4 chosen on the order bar, sent as the order field on every request. A
     * negative argument to reloadProducts keeps the current value.
     */
    public int sortOrder = 0;
    /**
     * Passed to SchemaUtils.openLink; nothing in this class assigns it after initialisation, so
     * openLink receives false.
     */
    private boolean hideTitleBar = false;

    /**
     * Static cache shared by all instances, keyed by the caller's tag; entries are added but never
     * removed.
     */
    private static volatile Map<String, HomeTabFragment> instances = new HashMap<>();

    public HomeTabFragment() {

    }

    /**
     * When the system re-creates a fragment it uses the no-argument constructor, so tab is null
     * afterwards, and requests then fall back to the category arguments or a null type id.
     */
    @SuppressLint("ValidFragment")
    public HomeTabFragment(HomeBean.DataBean.TabBean tab) {
        this.tab = tab;
    }

    /**
     * A cached fragment is returned as it is, so the tab argument only matters the first time a
     * tag is seen: a second call with the same tag and another tab still returns the first
     * fragment.
     */
    public static HomeTabFragment getInstance(String tag, HomeBean.DataBean.TabBean tab) {
        HomeTabFragment fragment = null;
        if (instances.containsKey(tag)) {
            fragment = instances.get(tag);
        } else {
            fragment = new HomeTabFragment(tab);
            instances.put(tag, fragment);
        }
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tab, container, false);
    }

    @Override
    protected HomeTabPresenter createPresenter() {
        return new HomeTabPresenter(this);
    }

    @Override
    protected void handleMessage(EventBusMessage msg) {
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setupRefresh();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // layoutManager exists only after the first page arrived; before that, any state restored
        // earlier is saved again unchanged.
        if (layoutManager != null) {
            layoutState = layoutManager.onSaveInstanceState();
        }
        // These three keys must match the ones read back in onCreate.
        outState.putParcelable("RECYCLERVIEW_LATOUTSTATE", layoutState);
        outState.putParcelableArrayList("RECYCLERVIEW_LAYOUTCONTENT", (ArrayList<? extends Parcelable>) products);
        outState.putInt("RECYCLERVIEW_PAGER", page);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        UtilsLog.log("devtaghometab onAttach" + this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        UtilsLog.log("devtaghometab onDetach" + this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<ProductListBean.DataBean.ProductSimpleBean> layoutContent = savedInstanceState.getParcelableArrayList("RECYCLERVIEW_LAYOUTCONTENT");
            if (layoutContent != null) {
                if (products == null) {
                    products = new ArrayList<>();
                }
                // Restored items are appended to any list the instance already holds, since a
                // cached instance can keep its earlier fields.
                products.addAll(layoutContent);
            }
            layoutState = savedInstanceState.getParcelable("RECYCLERVIEW_LATOUTSTATE");
            page = savedInstanceState.getInt("RECYCLERVIEW_PAGER");
        }
        // The layout manager is created only when page 1 arrives, so the scroll state is applied
        // 200 ms later and skipped if the manager still does not exist by then.
        if (layoutState != null) {
            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null) {
                        layoutManager.onRestoreInstanceState(layoutState);
                    }
                }
            }, 200);
        }
    }

    private void setupRefresh() {
        // The first page is requested before the listeners are attached, using the current sort
        // order and the tab's type id.
        reloadProducts(-1, true, null, null, null);
        UtilsAnim.setupRefresh(getActivity(), mRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after a fixed 1050 ms whether or not the response has
                // arrived.
                mRefreshLayout.finishRefresh(1050);
                page = 1;
                reloadProducts(-1, true, null, null, null);
            }
        }, false);
        UtilsAnim.setupLoadMore(getActivity(), mRefreshLayout, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false, so reloadProducts moves page forward by one before
                // requesting.
                mRefreshLayout.finishLoadMore(1050);
                reloadProducts(-1, false, null, null, null);
            }
        }, false);
    }

    @Override
    public ProductListRecyclerViewAdapter getProductAdapter() {
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is created lazily, so it may still be null here.
        if (invitationPopup != null) invitationPopup.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Called by MyPagerAdapter when this page is hidden; nothing happens here.
     */
    public void onTabHidden() {
    }

    /**
     * Called by MyPagerAdapter when this page is shown; nothing happens here.
     */
    public void onTabShown() {
    }

    /**
     * isRefresh true restarts at page 1, false moves to the next page. The type sent is categoryId
     * when not blank, else newCategoryId, else the tab's type id. searchText is passed through as
     * the request's search text.
     */
    @Override
    public void reloadProducts(int newOrderType, boolean isRefresh, String newCategoryId, String categoryId, String searchText) {
        if (newOrderType >= 0) {
            this.sortOrder = newOrderType;
        }
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        String type_id = null;
        if (categoryId != null && categoryId.trim().length() != 0) {
            type_id = categoryId;
        } else {
            // Unlike categoryId, newCategoryId is checked only for null, so an empty newCategoryId
            // is sent as is: categoryId "  " with newCategoryId "" sends "".
            if (newCategoryId != null) {
                type_id = newCategoryId;
            } else if (tab != null) {
                type_id = tab.getType_id();
            }
        }
        // Example: load-more after page 2 with sort order 4 sends order "4", page "3", size "20".
        getPresenter().requestProductList(type_id, searchText, this.sortOrder + "", page + "", "20");
    }

    /**
     * Returns the current sort order.
     */
    @Override
    public int getOrderType() {
        return sortOrder;
    }

    public void onProductsLoaded(String page, List<ProductListBean.DataBean.ProductSimpleBean> products) {
        // The page string is the one this fragment sent, echoed back by the presenter, so it is
        // always numeric.
        if (Integer.parseInt(page) >= 2) {
            if (products != null && products.size() >= 1) {
                if (this.products == null) {
                    this.products = new ArrayList<>();
                }
                this.products.addAll(products);
                adapter.refreshProducts(false, products);
            } else {
                // Undoes the increment from load-more: an empty page 3 sets page back to 2, so the
                // next load-more asks for page 3 again.
                this.page = this.page - 1;
            }
        } else {
            // A refresh replaces the list, and the adapter's refreshProducts(true, ...) redraws
            // the whole grid.
            this.products = products;
            if (adapter != null) {
                //刷新
                adapter.refreshProducts(true, products);
            } else {
                //新建
                layoutManager = new GridLayoutManager(getActivity(), 2);
                mRecyclerView.setLayoutManager(layoutManager);
                adapter = new ProductListRecyclerViewAdapter(this, mRecyclerView, tab, products);
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * The popup is built once and reused; later calls only replace pendingLink and show it again.
     */
    public void showInvitationPopup(String url, boolean hideTitleBar) {
        pendingLink = url;
        if (invitationPopup == null) {
            popupView = View.inflate(getActivity(), R.layout.popup_invitation_code, null);
            // The popup stays open after submitting; it closes only when onInvitationResult sees a
            // success code or the user cancels.
            popupView.findViewById(R.id.tvDetermine_popup).setOnClickListener((View view) -> {
                EditText mEditText = (EditText) popupView.findViewById(R.id.editInvitationCode_popup);
                String code = mEditText.getText().toString();
                getPresenter().submitInvitationCode(code);
            });
            popupView.findViewById(R.id.tvCancel_popup).setOnClickListener((View view) -> {
                invitationPopup.dismiss();
            });
            // Full-screen and focusable so the code field can take keyboard input; the translucent
            // black background dims the list and outside touches dismiss it.
            invitationPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            invitationPopup.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            invitationPopup.setBackgroundDrawable(dw);
            invitationPopup.setOutsideTouchable(true);
            invitationPopup.setAnimationStyle(R.style.popwin_anim_style);
            invitationPopup.update();
        }
        // mRecyclerView is used only as the anchor giving the window to show in; with
        // Gravity.CENTER and zero offsets the popup covers it centred.
        invitationPopup.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
    }

    public void onInvitationResult(BaseModel object) {
        // Any other code leaves the popup open, and the error toast comes from the presenter's
        // failure path instead.
        if (object.getCode() == ApiObserver.CODE_SUCCESS) {
            invitationPopup.dismiss();
            SchemaUtils.openLink(getActivity(), pendingLink, hideTitleBar);
        }
    }
}
