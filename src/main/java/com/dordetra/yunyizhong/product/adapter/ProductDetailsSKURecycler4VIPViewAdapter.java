/*
 * Builds the SKU panel for the VIP product-detail screen: one option row and a quantity footer.
 * The constructor creates the only option row itself, labeled with the product's stock value,
 * rather than reading the product's attribute list. Each row's FlowLayoutSingleMode is recorded
 * under its position key when it is bound, and the footer holder stores its MyNumberBar in the
 * adapter when it is constructed. fillSkuTexts then uses both to restore a saved selection, so it
 * has an effect only after rows and the footer exist.
 */
package com.dordetra.yunyizhong.product.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvimex.library.base.views.FlowLayoutSingleMode;
import com.alvimex.library.base.views.numberbar.MyNumberBar;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.product.activity.ProductDetails4VIPActivity;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailsSKURecycler4VIPViewAdapter extends RecyclerViewAdapterWithHeaderAndFooter {
    private ProductDetails4VIPActivity activity;
    /**
     * key：位置，value：FlowLayoutSingleMode
     */
    private Map<String, FlowLayoutSingleMode> flowLayouts = new HashMap<>();

    /**
     * Stays null until the footer holder is created. getNumberBar returns this field, so it can
     * return null before then.
     */
    private MyNumberBar numberBar;

    public ProductDetailsSKURecycler4VIPViewAdapter(ProductDetails4VIPActivity activity,
                                                    RecyclerView recyclerView, ProductDetailBean.DataBean productDetail) {
        super(recyclerView);
        this.activity = activity;
        // Builds a single option group named 参数 whose only value shows "已选：" followed by the
        // product's stock value, with value id "1".
        ProductDetailBean.DataBean.AttrArrBean attrArrBean = new ProductDetailBean.DataBean.AttrArrBean();
        attrArrBean.setName("参数");
        List<ProductDetailBean.DataBean.AttrArrBean.SubBean> subData = new ArrayList<>();
        ProductDetailBean.DataBean.AttrArrBean.SubBean subBean = new ProductDetailBean.DataBean.AttrArrBean.SubBean();
        subBean.setAttr_value_id("1");
        subBean.setAttr_value_name("已选：" + productDetail.getGoods_info().getStock_value());
        subData.add(subBean);
        attrArrBean.setSub(subData);
        addItem(attrArrBean);
        // Adds one footer whose data ("1") is never read; the footer only hosts the quantity bar.
        addFooter("1");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(activity).inflate(R.layout.item_product_details_sku_recyclerview_footer,
                parent, false);
        return new MyFootViewHolder(itemLayout);
    }

    @Override
    public RecyclerView.ViewHolder createSingleColumnViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(activity).inflate(R.layout.item_product_details_sku_recyclerview,
                parent, false);
        return new MyViewHolder(itemLayout);
    }

    @Override
    public RecyclerView.ViewHolder createDoubleColumnViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public MyNumberBar getNumberBar() {
        return numberBar;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    public void fillSkuTexts() {
        // Does nothing until at least one row has been bound, because the flow layouts are
        // recorded only during binding.
        if (flowLayouts == null || flowLayouts.size() < 1) {
            return;
        }
        String skuText = activity.productData.getGoods_info().getSkuText();//读取已选的各个规格
        if (skuText == null || skuText.trim().length() <= 0) {
            return;
        }
        // Selected values are comma separated, and value i is selected in the row keyed "i". A
        // value with no bound row for its key is skipped.
        String[] skuTextValue = skuText.split(",");
        // With the one row this adapter builds, only the first selected value can match; for
        // "Red,XL", row "0" gets "Red" and "XL" is skipped.
        for (int i = 0; i < skuTextValue.length; i++) {//遍历已选规格，填充至FlowLayout
            FlowLayoutSingleMode flowLayout = flowLayouts.get(i + "");
            if (flowLayout != null) {
                flowLayout.selectByText(skuTextValue[i]);
            }
        }
        // Restores the saved quantity; getSkuNums must parse as an integer.
        getNumberBar().setNumber(Integer.valueOf(activity.productData.getGoods_info().getSkuNums()));
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyFootViewHolder footViewHolder = (MyFootViewHolder) viewHolder;
        // A one-fen product or a joined group buy is limited to exactly one unit, which is also
        // forced as the current number; otherwise the maximum is 10000.
        if (activity.isYifenProduct || activity.isCanjiaTuan) {
            footViewHolder.numberBar.setMax(1);
            footViewHolder.numberBar.setNumber(1);
        } else {
            footViewHolder.numberBar.setMax(10000);
        }
        // The minimum is set after the maximum and is 1 in both branches.
        footViewHolder.numberBar.setMin(1);
    }

    @Override
    public void bindDoubleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void bindSingleColumnViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        final ProductDetailBean.DataBean.AttrArrBean attrArrBean = (ProductDetailBean.DataBean.AttrArrBean) items.get(position).getData();
        // Records this row's layout under its position so fillSkuTexts can find it; rebinding the
        // same position replaces the earlier entry.
        flowLayouts.put(position + "", myViewHolder.flowLayout);
        //设置规格内容
        List<ProductDetailBean.DataBean.AttrArrBean.SubBean> sub = attrArrBean.getSub();
        List<String> values = new ArrayList<>();
        for (ProductDetailBean.DataBean.AttrArrBean.SubBean subBean : sub) {
            values.add(subBean.getAttr_value_name());
        }
        // The item texts are the value names of this option group, in order; no selection listener
        // is attached here.
        myViewHolder.flowLayout.setItems(activity, values, null, 0, 0,
                R.color.gray_text_color, R.color.gray, R.color.gray_text_color, R.drawable.shape_round_gray_light_background);
    }

    /**
     * The title TextView is looked up but not kept; only the flow layout is used when binding.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private FlowLayoutSingleMode flowLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView title = itemView.findViewById(R.id.tvSKUTitle_item_pop_add_shopping_cart);
            flowLayout = itemView.findViewById(R.id.flowLayoutContainer_item_product_details_sku);
        }
    }

    /**
     * A non-static inner class, so its constructor can call the adapter's setNumberBar and publish
     * the footer's quantity bar as soon as the holder is created.
     */
    private class MyFootViewHolder extends RecyclerView.ViewHolder {
        private MyNumberBar numberBar;

        public MyFootViewHolder(@NonNull View itemView) {
            super(itemView);
            numberBar = itemView.findViewById(R.id.numberBar_item_product_details_sku_recyclerview_footer);
            setNumberBar(numberBar);
        }
    }

    public void setNumberBar(MyNumberBar numberBar) {
        this.numberBar = numberBar;
    }
}
