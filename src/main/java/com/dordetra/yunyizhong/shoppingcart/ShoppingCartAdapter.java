/*
 * Backs the cart RecyclerView. The constructor regroups the server's cart items so each shop's
 * items sit together, and keeps a shop-id map pointing at the same bean objects. Selection lives
 * on the beans themselves, so shop and item checkboxes, select-all, the total and checkout all
 * read the same flags. After each change, refreshSummary calls back into ShoppingCartFragment to
 * update the total and the select-all box, and quantity changes are sent to the server through the
 * fragment.
 */
package com.dordetra.yunyizhong.shoppingcart;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvimex.library.base.views.numberbar.MyNumberBar;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.ShopCarListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flat list in shop-grouped order; adapter positions index into it.
     */
    private List<ShopCarListBean.DataBean.ListBean> items;
    public ShoppingCartFragment fragment;

    /**
     * Shop id to that shop's items; each list holds the same objects as items, so setting
     * selection through a group is seen in items too.
     */
    private Map<String, List<ShopCarListBean.DataBean.ListBean>> shopGroups = new HashMap<String, List<ShopCarListBean.DataBean.ListBean>>();

    /**
     * Grouping happens once per adapter; the fragment builds a new adapter for every loaded list.
     */
    public ShoppingCartAdapter(ShoppingCartFragment fragment, List<ShopCarListBean.DataBean.ListBean> list) {
        this.fragment = fragment;
        items = groupByShop(list);
    }

    /**
     * Sums price × count over selected items, both parsed as integers. Example: selected items
     * "1250" × "2" and "300" × "1" give 2800, which is formatted by UtilsData.formatCents.
     */
    public String calculateTotal() {
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                String price = items.get(i).getPrice();
                String count = items.get(i).getCount();
                int unitPrice = Integer.parseInt(price);
                int quantity = Integer.parseInt(count);
                total += unitPrice * quantity;
            }
        }
        return UtilsData.formatCents(total);
    }

    /**
     * Called after every selection or quantity change so the fragment's total and select-all box
     * match the beans.
     */
    public void refreshSummary() {
        fragment.updateTotal();
        fragment.updateSelectAllState();
    }

    /**
     * Each selected cart id is prefixed with a comma, and the leading comma is then dropped.
     * Example: ids 5 and 9 give ",5,9", returned as "5,9". With nothing selected it returns null.
     */
    public String getSelectedCartIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                stringBuilder.append(",");
                stringBuilder.append(items.get(i).getCart_id());
            }
        }

        if (stringBuilder.toString() == null || stringBuilder.toString().length() == 0) return null;
        return stringBuilder.toString().substring(1);
    }

    /**
     * Returns the selected beans themselves in list order; the fragment hands this list to
     * checkout.
     */
    public List<ShopCarListBean.DataBean.ListBean> getSelectedItems() {
        List<ShopCarListBean.DataBean.ListBean> selectedItems=new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                selectedItems.add(items.get(i));
            }
        }
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final ShopCarListBean.DataBean.ListBean item = items.get(position);
        if (items != null && items.size() >= 1) {
            final String shopId = item.getShop_id();
            // The shop header shows only on the first item of its shop's group, found by matching
            // cart ids; the shop box is ticked only when this item and every other item of the
            // shop are selected.
            if (shopGroups.get(shopId).get(0).getCart_id().equals(item.getCart_id())) {
                viewHolder.linShop.setVisibility(View.VISIBLE);
                if (item.isSelect() && isShopAllSelected(shopId)) {
                    viewHolder.checkShop.setChecked(true);
                } else {
                    viewHolder.checkShop.setChecked(false);
                }
            } else viewHolder.linShop.setVisibility(View.GONE);

            viewHolder.checkItem.setChecked(item.isSelect());

            viewHolder.cartId = item.getCart_id();
            viewHolder.goodsId = item.getGoods_id();
            viewHolder.skuNumber = item.getSku_number();
            viewHolder.tvShopName.setText(item.getShop_name());

            viewHolder.tvGoodsName.setText(item.getGoods_name());
            int price = Integer.parseInt(item.getPrice());
            viewHolder.tvPrice.setText(UtilsData.formatCents(price));
            // Count and price are strings parsed as integers; the number bar is limited to 1 to
            // 1000000.
            viewHolder.numBar.setNumber(Integer.parseInt(items.get(position).getCount()));
            viewHolder.numBar.setMax(1000000);
            viewHolder.numBar.setMin(1);
            UtilsGlide.loadImage(fragment.getActivity(), item.getGoods_logo(), viewHolder.ivLogo);
            viewHolder.tvSelectedColor.setText("已选：" + item.getValues_str());
            // Listeners are set again on every bind, so a recycled holder acts on the item now
            // bound to it.
            viewHolder.checkShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectShop(item.getShop_id(), viewHolder.checkShop.isChecked());
                    refreshSummary();
                    // The full rebind is posted to run after this click callback returns, which
                    // redraws every shop header and item box from the updated beans.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            viewHolder.checkItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new selection is written to the bean, which the shared selection readers
                    // use.
                    items.get(position).setSelect(viewHolder.checkItem.isChecked());
                    refreshSummary();
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            viewHolder.numBar.setOnNumberChanged(new MyNumberBar.OnNumberChangedListener() {
                @Override
                public void onNumberChanged(int value, int oldValue) {
                    // The server gets the change, not the new count: going from 3 to 5 sends "2",
                    // from 5 to 4 sends "-1". The local count is then set to the new value, so the
                    // total matches it.
                    ShopCarListBean.DataBean.ListBean cartItem = items.get(position);
                    fragment.changeCount(cartItem.getGoods_stock_id(), (value - oldValue) + "");
                    cartItem.setCount(value + "");
                    refreshSummary();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens the product details for that cart item through the
                    // fragment.
                    fragment.openProductDetails(item);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_shopping_cart, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    /**
     * Sets every bean's flag and posts a rebind; the total is not refreshed here, so the fragment
     * calls updateTotal itself.
     */
    public void selectAll(boolean select) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(select);
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * An empty list counts as all selected.
     */
    public boolean isAllSelected() {
        boolean isAllSelected = true;
        for (ShopCarListBean.DataBean.ListBean m : items) {
            if (!m.isSelect()) {
                isAllSelected = false;
            }
        }
        return isAllSelected;
    }

    /**
     * Selects or clears every item of one shop through the group list.
     */
    private void selectShop(String shopId, boolean isChecked) {
        List<ShopCarListBean.DataBean.ListBean> items = shopGroups.get(shopId);
        for (ShopCarListBean.DataBean.ListBean m : items) {
            m.setSelect(isChecked);
        }
    }

    /**
     * Stops at the first unselected item of the shop.
     */
    private boolean isShopAllSelected(String shopId) {
        boolean isAllSelected = true;
        List<ShopCarListBean.DataBean.ListBean> items = shopGroups.get(shopId);
        for (ShopCarListBean.DataBean.ListBean m : items) {
            if (!m.isSelect()) {
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    /**
     * 按照店铺分组
     */

    private List<ShopCarListBean.DataBean.ListBean> groupByShop(List<ShopCarListBean.DataBean.ListBean> items) {
        // The map is rebuilt from scratch. Items keep their input order within a shop, but shops
        // follow HashMap key order: input [A1, B1, A2] gives A:[A1, A2] and B:[B1], flattened as
        // either [A1, A2, B1] or [B1, A1, A2].
        shopGroups = new HashMap<String, List<ShopCarListBean.DataBean.ListBean>>();
        for (ShopCarListBean.DataBean.ListBean m : items) {
            List<ShopCarListBean.DataBean.ListBean> shopItems = shopGroups.get(m.getShop_id());
            if (shopItems == null) {
                shopItems = new ArrayList<>();
                shopGroups.put(m.getShop_id(), shopItems);
            }
            shopItems.add(m);
        }

        List<ShopCarListBean.DataBean.ListBean> shoppingItems = new ArrayList<>();
        Set<String> shopIds = shopGroups.keySet();
        for (String id : shopIds) {
            shoppingItems.addAll(shopGroups.get(id));
        }
        return shoppingItems;
    }

    /**
     * Caches the row's views once per inflated row; the id fields are refreshed on every bind.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        String cartId;
        String goodsId;
        String skuNumber;
        CheckBox checkShop;
        TextView tvShopName;
        TextView tvGoodsName;
        TextView tvSelectedColor;
        TextView tvPrice;
        ImageView ivLogo;
        CheckBox checkItem;
        LinearLayout linShop;
        MyNumberBar numBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.tvShoppingName_item_shopping_cart);
            checkShop = itemView.findViewById(R.id.radioButtonCheck_item_shopping_cart);

            tvGoodsName = itemView.findViewById(R.id.tvTitle_item_shopping_cart2);
            tvSelectedColor = itemView.findViewById(R.id.tvSelectColor_item_shopping_cart2);
            tvPrice = itemView.findViewById(R.id.tvPrice_item_shopping_cart2);
            ivLogo = itemView.findViewById(R.id.ivLogo_item_shopping_cart2);
            checkItem = itemView.findViewById(R.id.radioButtonCheck_item_shopping_cart2);
            linShop = itemView.findViewById(R.id.linShopId_item_shopping_cart);
            numBar = (MyNumberBar) itemView.findViewById(R.id.numBar_shopping_cart_activity);
        }
    }
}
