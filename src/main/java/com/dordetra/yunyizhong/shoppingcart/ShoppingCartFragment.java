/*
 * Cart screen. Each onResume and each successful delete asks the presenter for the cart list;
 * showCartList then shows either the empty view or a new ShoppingCartAdapter. The adapter calls
 * back into updateTotal, updateSelectAllState, changeCount and openProductDetails. A single bottom
 * button works as checkout or as delete, depending on the edit toggle. Selected items reach the
 * order screen and product details through static MyDeliverData fields.
 */
package com.dordetra.yunyizhong.shoppingcart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPFragment;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.AddShopCarBean;
import com.dordetra.yunyizhong.base.model.DeleteShopBean;
import com.dordetra.yunyizhong.base.model.ShopCarListBean;
import com.dordetra.yunyizhong.order.ConfirmOrderActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.base.net.ApiObserver;

public class ShoppingCartFragment extends BaseMVPFragment<ShoppingCartFragment, IView, ShoppingCharPresenter> {
    @BindView(R.id.shopping_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llytNoData_shoping_cart_activity)
    LinearLayout mLinShoping;
    @BindView(R.id.tvPrice_shoping_cart_activity)
    TextView mTvPrice;
    @BindView(R.id.rel_check)
    RelativeLayout mRelCheck;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_delete)
    TextView mTvdelete;
    @BindView(R.id.tv_total_shoping_cart_activity)
    TextView mTvTotal;
    /**
     * Found by hand in createView, not bound, so initView can attach its listener.
     */
    private CheckBox checkAllSelect;
    /**
     * Null until the first non-empty list arrives and replaced on every later load; an empty list
     * leaves the previous adapter in place.
     */
    ShoppingCartAdapter adapter;
    private String completeText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shopping_cart, container, false);
        checkAllSelect = view.findViewById(R.id.radio_all_select);
        return view;
    }

    @Override
    protected ShoppingCharPresenter createPresenter() {
        return new ShoppingCharPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Select-all writes every item's flag, then refreshes the total directly, because
        // selectAll does not call refreshSummary.
        checkAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.selectAll(checkAllSelect.isChecked());
                    updateTotal();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, and the select-all box, price text and delete
        // button colour are reset to their empty-selection look.
        getPresenter().loadCartList();
        checkAllSelect.setChecked(false);
        if (mTvPrice != null) {
            mTvPrice.setText("￥ 0.00");
        }
        mTvdelete.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent_red, null));
    }

    public void onAddResult(AddShopCarBean addShopCartBean) {
    }

    public void onDeleteResult(DeleteShopBean deleteShopBean) {
        // Only a success code reloads the list and resets the summary; any other result leaves the
        // screen as it is.
        if(deleteShopBean.getCode()==ApiObserver.CODE_SUCCESS) {
            getPresenter().loadCartList();
            checkAllSelect.setChecked(false);
            mTvPrice.setText("￥ 0.00");
            mTvdelete.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent_red, null));
        }
    }

    public void showCartList(ShopCarListBean shoppingCartListBean) {
        // A missing data object, a missing list or an empty list all show the empty view and hide
        // the list and the bottom bar.
        if (shoppingCartListBean.getData() == null || shoppingCartListBean.getData().getList() == null || shoppingCartListBean.getData().getList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mRelCheck.setVisibility(View.GONE);
            mLinShoping.setVisibility(View.VISIBLE);
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRelCheck.setVisibility(View.VISIBLE);
            mLinShoping.setVisibility(View.GONE);
            // A new adapter, and so a new shop grouping, is built for each loaded list.
            adapter = new ShoppingCartAdapter(this, shoppingCartListBean.getData().getList());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }


    }

    public void updateTotal() {
        mTvPrice.setText("￥ " + adapter.calculateTotal());
        // The shown price text decides the button colour: a total ending in " 0.00" gets
        // transparent_red, any other total gets red.
        if (mTvPrice.getText().toString().endsWith(" 0.00")) {
            mTvdelete.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent_red, null));
        } else {
            mTvdelete.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
        }

    }

    public void updateSelectAllState() {
        if (adapter.isAllSelected()) {
            checkAllSelect.setChecked(true);
        } else {
            checkAllSelect.setChecked(false);
        }
    }

    /**
     * deta is the signed change in quantity from the number bar, not the new count; it goes to the
     * presenter's addToCart.
     */
    public void changeCount(String goodsStockId, String deta) {
        getPresenter().addToCart(goodsStockId, deta);
    }

    public void deleteCart(String cartIds) {
        getPresenter().deleteCart(cartIds);
    }

    public void openProductDetails(ShopCarListBean.DataBean.ListBean item) {
        Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
        intent.putExtra("PRODUCTID", "" + item.getGoods_id());
        // The cart bean is shared with the next screen through the static MyDeliverData.cartItem
        // field before the activity starts.
        MyDeliverData.cartItem=item;
        startActivity(intent);
    }

    @OnClick({R.id.tv_complete, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                completeText = mTvComplete.getText().toString();
                // The top label toggles edit mode: "编辑" (edit) switches to edit, which hides the
                // price and total and labels the bottom button "删除" (delete); otherwise the normal
                // look returns with the label "去结算" (checkout).
                if (completeText.equals("编辑")) {
                    mTvComplete.setText("完成");
                    mTvComplete.setTextColor(Color.parseColor("#000000"));
                    mTvPrice.setVisibility(View.GONE);
                    mTvTotal.setVisibility(View.GONE);
                    mTvdelete.setText("删除");
                } else {
                    mTvComplete.setText("编辑");
                    mTvComplete.setTextColor(Color.parseColor("#F22C2C"));
                    mTvdelete.setText("去结算");
                    mTvTotal.setVisibility(View.VISIBLE);
                    mTvPrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_delete:
                // The bottom button acts on its current label. At checkout, the selected beans are
                // stored in MyDeliverData.shopCarItems and ConfirmOrderActivity opens only if at
                // least one is selected; otherwise the field is cleared and a toast asks the user
                // to pick goods.
                if (mTvdelete.getText().toString().equals("去结算")) {
                    if (adapter == null) {
                        break;
                    }
                    MyDeliverData.shopCarItems = adapter.getSelectedItems();
                    if(MyDeliverData.shopCarItems.size()>=1){
                        UtilsActivity.startActivitySafely(new Intent(getActivity(), ConfirmOrderActivity.class));
                    }else{
                        MyDeliverData.shopCarItems =null;
                        UtilsToast.showToast("请选择要购买的商品~");
                    }
                } else {
                    // In edit mode the selected cart ids go to the presenter as one comma-joined
                    // string; with nothing selected that string is null and null is passed on.
                    if (adapter != null) {
                        deleteCart(adapter.getSelectedCartIds());
                    }
                }
                break;
        }
    }
}
