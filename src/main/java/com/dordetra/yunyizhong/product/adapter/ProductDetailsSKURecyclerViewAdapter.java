/*
 * Builds the add-to-cart SKU chooser for the regular product-detail screen: one option row per
 * product attribute, plus a quantity footer. Each bound row records its FlowLayoutSingleMode under
 * its position key, and the footer holder publishes its MyNumberBar to the adapter. When the
 * footer binds, it restores any saved selection from the activity's productDetail and then asks
 * the activity's presenter to recompute the SKU state from the number bar and all recorded rows.
 * Every later option change triggers the same presenter call.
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
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsPresenter;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailsSKURecyclerViewAdapter extends RecyclerViewAdapterWithHeaderAndFooter {
    private ProductDetailsActivity activity;
    /**
     * key：位置，value：FlowLayoutSingleMode
     */
    private Map<String, FlowLayoutSingleMode> flowLayouts = new HashMap<>();

    /**
     * Set by the footer holder's constructor and null until then.
     */
    private MyNumberBar numberBar;

    public ProductDetailsSKURecyclerViewAdapter(ProductDetailsActivity activity,
                                                RecyclerView recyclerView, ProductDetailBean.DataBean productDetail) {
        super(recyclerView);
        this.activity = activity;
        // Adds one row per attribute group, in order; a missing or empty attribute list leaves
        // only the footer.
        if(productDetail!=null&&productDetail.getAttr_arr()!=null&&productDetail.getAttr_arr().size()>=1) {
            List<ProductDetailBean.DataBean.AttrArrBean> attrArr = productDetail.getAttr_arr();
            for (ProductDetailBean.DataBean.AttrArrBean attrArrBean : attrArr) {
                addItem(attrArrBean);
            }
        }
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

    public Map<String, FlowLayoutSingleMode> getFlowLayouts() {
        return flowLayouts;
    }

    public MyNumberBar getNumberBar() {
        return numberBar;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    public void fillSkuTexts() {
        // Does nothing until at least one row has been bound.
        if (flowLayouts == null || flowLayouts.size() < 1) {
            return;
        }
        String skuText = activity.productDetail.getGoods_info().getSkuText();//读取已选的各个规格
        if (skuText == null || skuText.trim().length() <= 0) {
            return;
        }
        String[] skuTextValue = skuText.split(",");
        // Matches by index: value i goes to the row keyed "i". For "Red,XL", row "0" selects "Red"
        // and row "1" selects "XL".
        for (int i = 0; i < skuTextValue.length; i++) {//遍历已选规格，填充至FlowLayout
            flowLayouts.get(i + "").selectByText(skuTextValue[i]);
        }
        getNumberBar().setNumber(Integer.valueOf(activity.productDetail.getGoods_info().getSkuNums()));
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyFootViewHolder footViewHolder = (MyFootViewHolder) viewHolder;
        // A one-fen product or a joined group buy is limited to one unit, and the count is forced
        // to 1; otherwise up to 10000.
        if (activity.isYifenProduct || activity.isJoinTuan) {
            footViewHolder.numberBar.setMax(1);
            footViewHolder.numberBar.setNumber(1);
        } else {
            footViewHolder.numberBar.setMax(10000);
        }
        footViewHolder.numberBar.setMin(1);
        // Restores a saved selection only when a SKU stock id exists and some rows are already
        // bound, because the map fills only as rows bind.
        if (activity.productDetail.getGoods_info().getSkuGoods_stock_id() != null
                && flowLayouts != null && flowLayouts.size() >= 1) {
            String skuText = activity.productDetail.getGoods_info().getSkuText();//读取已选的各个规格
            String skuNums = activity.productDetail.getGoods_info().getSkuNums();//数量
            // Unlike fillSkuTexts, this matches by text. Each value is tried on every row in the
            // map's iteration order until selectByText reports a match, so the value's position in
            // the text does not matter.
            String[] skuTextValue = skuText.split(",");
            for (String s : skuTextValue) {//遍历已选规格，填充至FlowLayout
                Collection<FlowLayoutSingleMode> values = flowLayouts.values();
                for (FlowLayoutSingleMode value : values) {
                    if (value.selectByText(s)) {
                        break;
                    }
                }
            }
            // The quantity is parsed with parseInt, so getSkuNums must be a decimal integer
            // string.
            getNumberBar().setNumber(Integer.parseInt(skuNums));
        }
        // The selection state is recomputed after the footer binds and after every choice change.
        ProductDetailsPresenter presenter = activity.getPresenter();
        presenter.updateSkuSelection(activity.productDetail, getNumberBar(), getFlowLayouts());
    }

    @Override
    public void bindDoubleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void bindSingleColumnViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        final ProductDetailBean.DataBean.AttrArrBean attrArrBean = (ProductDetailBean.DataBean.AttrArrBean) items.get(position).getData();
        // Records this row's layout under its position; a rebind of the same position replaces the
        // earlier entry.
        flowLayouts.put(position + "", myViewHolder.flowLayout);
        //设置规格内容
        List<ProductDetailBean.DataBean.AttrArrBean.SubBean> sub = attrArrBean.getSub();
        List<String> values = new ArrayList<>();
        for (ProductDetailBean.DataBean.AttrArrBean.SubBean subBean : sub) {
            values.add(subBean.getAttr_value_name());
        }
        myViewHolder.flowLayout.setItems(activity, values, null, 0,
                R.drawable.selector_gray_border_or_red_bg, R.color.white, R.color.gray, R.color.gray_text_color, R.drawable.shape_round_gray_light_background);
        // The listener ignores which value changed and passes the whole row map and the number bar
        // to the presenter.
        myViewHolder.flowLayout.setmListener(new FlowLayoutSingleMode.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(String content, int index) {
                ProductDetailsPresenter presenter = activity.getPresenter();
                presenter.updateSkuSelection(activity.productDetail, getNumberBar(), getFlowLayouts());
            }
        });
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private FlowLayoutSingleMode flowLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The title view is looked up but not kept.
            TextView title = itemView.findViewById(R.id.tvSKUTitle_item_pop_add_shopping_cart);
            flowLayout = itemView.findViewById(R.id.flowLayoutContainer_item_product_details_sku);
        }
    }

    /**
     * A non-static inner class, so its constructor can call the adapter's setNumberBar and publish
     * the footer's quantity bar before the footer is bound.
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
