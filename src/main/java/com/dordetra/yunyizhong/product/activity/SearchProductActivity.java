/*
 * Drives the product search screen. On start it asks the presenter for hot search words, builds a
 * history list from a comma-joined string that UtilsSPLogin stores, and sets the input hint from a
 * stored default keyword. The presenter answers through showHotSearchWords, which fills a flow
 * layout; tapping one of its words copies that word into the input box. Tapping search adds the
 * typed text to the stored history unless it is already there, opens ProductListActivity with that
 * text and closes this screen. The delete icon clears the stored history.
 */
package com.dordetra.yunyizhong.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.base.views.FlowLayoutSingleMode;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.HotSearchWordBean;
import com.dordetra.yunyizhong.product.adapter.HistorySearchAdapter;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is created in createPresenter and reached with getPresenter(). Its replies come
 * back on this class through showHotSearchWords.
 */
public class SearchProductActivity extends BaseMVPActivity<SearchProductActivity, IView, SearchProductPresenter> {
    @BindView(R.id.ivBack_search_product_activity)
    ImageView mIvBack;
    @BindView(R.id.edit_search)
    EditText mEtSearch;
    @BindView(R.id.tvSearch_search_product_activity)
    TextView mTvSearch;
    @BindView(R.id.flowLayout_search_product_activity)
    FlowLayoutSingleMode mFlowLayout;
    /**
     * Container for the hot-word block. It is made visible only once showHotSearchWords receives a
     * non-null bean.
     */
    @BindView(R.id.linHotSearch_search_product_activity)
    LinearLayout mLinHotSearch;
    @BindView(R.id.recyclerViewHistorySearch_search_product_activity)
    RecyclerView mRecyclerViewHistorySearch;
    /**
     * Container for the history block. It is made visible only when stored history is non-empty.
     */
    @BindView(R.id.linHistorySearch_search_product_activity)
    LinearLayout mLinHistorySearch;
    @BindView(R.id.ivDeleteHistorySearch_search_product_activity)
    ImageView mIvDeleteHistorySearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected SearchProductPresenter createPresenter() {
        return new SearchProductPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    /**
     * The hot-word request is only started here and is answered later through showHotSearchWords.
     * History, by contrast, is built at once from storage. With nothing stored, the history block
     * keeps whatever visibility the layout gives it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //热门搜索
        getPresenter().loadHotSearchWords();
        //历史搜索
        String searchText = UtilsSPLogin.getSearchText();
        if (searchText != null && searchText.length() > 0) {
            mLinHistorySearch.setVisibility(View.VISIBLE);
            // Each comma separates one row, kept in stored order. For example "tea,rice" gives two
            // rows, "tea" then "rice". String.split drops trailing empty pieces, so "tea,rice,"
            // also gives two rows.
            String[] arrSearch = searchText.split(",");
            List<String> mData = new ArrayList<>();
            for (int i = 0; i < arrSearch.length; i++)
                mData.add(arrSearch[i]);
            HistorySearchAdapter adapter = new HistorySearchAdapter(this, mData);
            mRecyclerViewHistorySearch.setAdapter(adapter);
            mRecyclerViewHistorySearch.setLayoutManager(new LinearLayoutManager(this));
        }

        //取默认的搜索字符串
        mEtSearch.setHint(UtilsSPLogin.getSearchKeyword());
    }

    /**
     * The binding class routes clicks on all three ids here, and this switch picks the action by
     * view id.
     */
    @OnClick({R.id.ivBack_search_product_activity, R.id.tvSearch_search_product_activity, R.id.ivDeleteHistorySearch_search_product_activity})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack_search_product_activity:
                finish();
                break;
            case R.id.tvSearch_search_product_activity:
                submitSearch();
                break;
            case R.id.ivDeleteHistorySearch_search_product_activity:
                // Clears the stored history and hides the list at once, so the screen matches
                // storage without a reload.
                UtilsSPLogin.clearSearchText();
                mRecyclerViewHistorySearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the new history string before navigating. With no stored history, the typed text
     * becomes the whole history. Otherwise the text is appended after a comma only if no existing
     * entry equals it exactly, so the check is case-sensitive and untrimmed. For example, stored
     * "tea,rice" plus typed "milk" gives "tea,rice,milk", while typed "rice" leaves it unchanged.
     */
    public void submitSearch() {
        String searchText = UtilsSPLogin.getSearchText();
        // The trim makes a stored whitespace-only string count as empty, so it is replaced rather
        // than appended to.
        if (searchText == null || searchText.trim().length() == 0) {
            searchText = mEtSearch.getText().toString();
        } else {
            //是否重复
            boolean flag = false;
            String[] searchTextArr = searchText.split(",");
            for (int i = 0; i < searchTextArr.length; i++) {
                if (searchTextArr[i].equals(mEtSearch.getText().toString())) {
                    flag = true;
                    break;
                }
            }
            if (flag == false)
                searchText += "," + mEtSearch.getText().toString();
        }
        // initData rebuilds the history through UtilsSPLogin.getSearchText, so this key has to
        // match the entry that method reads.
        UtilsSPLogin.putValue("SearchText", searchText);

        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("ProductText", "商品列表");
        // Passes only the typed text as the query, not the merged history.
        intent.putExtra("SearchText", mEtSearch.getText().toString());
        UtilsActivity.startActivitySafely(intent);
        // Closing here means pressing back from the product list does not return to this screen.
        finish();
    }

    /**
     * 设置搜索条件
     *
     * @param searchText
     */
    public void setSearchText(String searchText) {
        mEtSearch.setText(searchText);
        // Puts the cursor after the inserted word so further typing continues it.
        mEtSearch.setSelection(searchText.length());
    }

    /**
     * 热门搜索
     *
     * @param hotSearchWordBean
     */
    public void showHotSearchWords(HotSearchWordBean hotSearchWordBean) {
        // A null bean means the presenter got no data, and the hot block then stays as laid out.
        if (hotSearchWordBean == null)
            return;
        mLinHotSearch.setVisibility(View.VISIBLE);
        // Hot words arrive as one comma-joined string. For example "a,b,c" becomes three items in
        // that order.
        String arrWords = hotSearchWordBean.getData().getHot_search_word();
        String[] arrSearch = arrWords.split(",");
        List<String> mData = new ArrayList<>();
        for (int i = 0; i < arrSearch.length; i++)
            mData.add(arrSearch[i]);
        mFlowLayout.setItems(this, mData, null, 0, R.color.lightgray, R.color.text_color_dark_b, R.color.text_color_dark_b, R.color.text_color_dark_b, 0);
        // Tapping an item only fills the input box. Nothing is searched until the search view is
        // tapped.
        mFlowLayout.setmListener(new FlowLayoutSingleMode.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(String text, int index) {
                setSearchText(text);
            }
        });
    }
}
