/*
 * Shows a two-column grid of products for a category or a search term, with pull-to-refresh,
 * load-more paging and a sort bar. The category id, search text and title come from the launching
 * intent. Each load asks ProductListPresenter for a page of 20 using the current sortOrder and
 * pageNo. The presenter answers through showProducts, which builds or refills the adapter for page
 * 1 and appends later pages. pageNo is shared by the refresh, load-more and sort paths, and it is
 * rolled back when a later page comes back empty.
 */
package com.dordetra.yunyizhong.product.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.ProductListBean;
import com.dordetra.yunyizhong.product.adapter.IProductListContext;
import com.dordetra.yunyizhong.product.adapter.OrderBarClickListener;
import com.dordetra.yunyizhong.product.adapter.ProductListRecyclerViewAdapter;
import com.dordetra.yunyizhong.utils.UtilsAnim;

import java.util.List;

/**
 * 商品列表页面
 */
public class ProductListActivity extends BaseMVPActivity<ProductListActivity, IView, ProductListPresenter>
        implements IProductListContext {

    @BindView(R.id.ivBack_product_list_activity)
    ImageView mIvBack;
    @BindView(R.id.recycler_product_list_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout_product_list_activity)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tvSearch_product_list_activity)
    TextView mTvSearch;
    @BindView(R.id.tvTitle_product_list_activity)
    TextView mTvTitle;

    private ProductListRecyclerViewAdapter productAdapter;

    @BindView(R.id.ivOrderOne)
    ImageView ivOrderOne;
    @BindView(R.id.ivOrderTwo)
    ImageView ivOrderTwo;
    @BindView(R.id.ivOrderThree)
    ImageView ivOrderThree;

    @BindView(R.id.tvOrderOne)
    TextView tvOrderOne;
    @BindView(R.id.tvOrderTwo)
    TextView tvOrderTwo;
    @BindView(R.id.tvOrderThree)
    TextView tvOrderThree;

    @BindView(R.id.llytOrderOne)
    LinearLayout llytOrderOne;
    @BindView(R.id.llytOrderTwo)
    LinearLayout llytOrderTwo;
    @BindView(R.id.llytOrderThree)
    LinearLayout llytOrderThree;
    @BindView(R.id.llytOrderBar)
    LinearLayout llytOrderBar;

    @BindView(R.id.ivListStyleSetting)
    ImageView mIvListStyleSetting;

    @BindView(R.id.search_bar)
    RelativeLayout mSearchBar;

    /**
     * Launch values are filled in by initData; reloadProducts falls back to them when a call gives
     * no category or search text.
     */
    private String searchText = null;
    private String productTypeId = null;
    private String productText = null;

    private void initListeners() {
        // Both handlers finish their spinner after 1050 ms whatever the request does, and pass -1
        // so the current sort order is kept.
        UtilsAnim.setupRefresh(this, mRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh(1050);
                // reloadProducts also sets pageNo to 1 when refreshing, so this line sets the same
                // value again.
                pageNo = 1;
                reloadProducts(-1, true, null, productTypeId, searchText);
            }
        }, false);
        UtilsAnim.setupLoadMore(this, mRefreshLayout, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(1050);
                reloadProducts(-1, false, null, productTypeId, searchText);
            }
        }, false);
        // One listener serves the three sort options and the list-style toggle, and it receives
        // the activity twice, once as context and once as IProductListContext.
        OrderBarClickListener orderBarClickListener = new OrderBarClickListener(
                this, this,
                ivOrderOne, ivOrderTwo, ivOrderThree,
                tvOrderOne, tvOrderTwo, tvOrderThree,
                llytOrderOne, llytOrderTwo, llytOrderThree, mIvListStyleSetting);
        llytOrderOne.setOnClickListener(orderBarClickListener);
        llytOrderTwo.setOnClickListener(orderBarClickListener);
        llytOrderThree.setOnClickListener(orderBarClickListener);
        mIvListStyleSetting.setOnClickListener(orderBarClickListener);
    }

    @Override
    public ProductListRecyclerViewAdapter getProductAdapter() {
        return productAdapter;
    }

    @Override
    public void onBackPressed() {
        // The slide-out transition is applied right after finish, so the screen leaves with that
        // animation.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @OnClick({R.id.ivBack_product_list_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_product_list_activity:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The status bar and the sort bar get the same translucent colour.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#61f7f3f3"));
        llytOrderBar.setBackgroundColor(Color.parseColor("#61f7f3f3"));

        initListeners();
        //商品分类标识
        productTypeId = getIntent().getStringExtra("ProductTypeId");
        searchText = getIntent().getStringExtra("SearchText");
        productText = getIntent().getStringExtra("ProductText");
        // The title is replaced only when a non-blank category id was passed.
        if (productTypeId != null && productTypeId.trim().length() >= 1) {
            mTvTitle.setText(productText);
        }
        // The first load always requests page 1 with the default sort 0.
        getPresenter().loadProductList(productTypeId, searchText, "" + sortOrder, "" + pageNo, "20");
    }

    @Override
    public int getOrderType() {
        return sortOrder;
    }

    @Override
    protected ProductListPresenter createPresenter() {
        return new ProductListPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    /**
     * The page last requested: load-more raises it, refresh resets it to 1, and an empty later
     * page lowers it again.
     */
    int pageNo = 1;
    /**
     * The sort order is sent to the server as a string and changes only through reloadProducts
     * with a non-negative value.
     */
    public int sortOrder = 0;   //用于记录排序方式

    /**
     * 加载商品列表
     */
    @Override
    public void reloadProducts(int newOrderType, boolean isRefresh,
                               String newCategoryId, String categoryId,
                               String searchText) {

        // A negative order type keeps the current sort, which lets refresh and load-more reuse
        // this method.
        if (newOrderType >= 0) {
            sortOrder = newOrderType;
        }
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }

        // The category is the given categoryId when it is non-blank, otherwise newCategoryId,
        // otherwise the launch category. With categoryId and newCategoryId both null and a launch
        // id of "7", "7" is sent.
        String effeShangpin = categoryId;
        if (categoryId == null || categoryId.trim().length() == 0) {
            effeShangpin = newCategoryId;
            if (newCategoryId == null) {
                effeShangpin = productTypeId;
            }
        }
        // A null search argument falls back to the launch search text.
        getPresenter().loadProductList(effeShangpin, searchText != null ? searchText : this.searchText, "" + sortOrder, "" + pageNo, "20");
    }

    /**
     * 显示商品
     */
    public void showProducts(String pageNo, List<ProductListBean.DataBean.ProductSimpleBean> products) {
        // The pageNo argument is the page echoed back by the presenter and shadows the field. "1"
        // or lower counts as a first page, "2" or more as a later one.
        boolean isInitialize = Integer.parseInt(pageNo) < 2;
        if (isInitialize) {
            // The grid manager and adapter are created once, on the first result; after that, a
            // first page replaces the list.
            if (productAdapter == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                productAdapter = new ProductListRecyclerViewAdapter(this, mRecyclerView, null, products);
                mRecyclerView.setAdapter(productAdapter);
            } else {
                productAdapter.refreshProducts(true, products);
            }
        } else {
            // An empty later page lowers the field, so if page 3 returns nothing, the next
            // load-more asks for page 3 again.
            if (products == null || products.size() < 1) {
                this.pageNo -= 1;
            } else {
                productAdapter.refreshProducts(false, products);
            }
        }
    }
}
