/*
 * Fills the category grid with one cell per sub-category, showing an image loaded through
 * UtilsGlide and the sub-category name. Each bind attaches a new SubTabClickListener that holds
 * that cell's item. On a click, the listener opens the product list for the item's type id when
 * the target URL is blank. Otherwise it hands the URL to SchemaUtils.openLink.
 */
package com.dordetra.yunyizhong.kinds;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.HomeBean;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;
import com.dordetra.yunyizhong.schema.SchemaUtils;

import java.util.List;

public class KindsRecyclerViewAdapterForContent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private KindsFragment fragment;
    /**
     * Taken from the fragment's activity at construction time, and given to each click listener
     * for starting screens.
     */
    public Context context;
    private List<HomeBean.DataBean.TabBean.SubBean> items;

    public KindsRecyclerViewAdapterForContent(KindsFragment fragment, List<HomeBean.DataBean.TabBean.SubBean> items) {
        this.fragment = fragment;
        this.items = items;
        context = fragment.getActivity();
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so that list must not be null.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(fragment.getActivity());
        View content = from.inflate(R.layout.item_subtab_kinds_recycler, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(content);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // A new listener on every bind means a recycled cell always opens the item it shows now,
        // not the one it showed before.
        MyViewHolder.SubTabClickListener subTabClickListener = new MyViewHolder.SubTabClickListener(context, items.get(i));
        UtilsGlide.loadImage(fragment.getActivity(), items.get(i).getTypeimg(), myViewHolder.iconView);
        myViewHolder.titleView.setText(items.get(i).getTypename());
        myViewHolder.container.setOnClickListener(subTabClickListener);
    }

    /**
     * Caches one cell's title, icon and clickable container, so binding does not repeat the view
     * lookups.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private LinearLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvSubTab_item_subtab_kinds_recycler);
            iconView = itemView.findViewById(R.id.ivSubTab_item_subtab_kinds_recycler);
            container = itemView.findViewById(R.id.lin_item_subtab_kinds_recycler);
        }

        /**
         * Static, so it holds only the context and item it is given, not the adapter or a holder.
         */
        public static class SubTabClickListener implements View.OnClickListener {

            private HomeBean.DataBean.TabBean.SubBean subTab;
            private Context context;

            public SubTabClickListener(Context context, HomeBean.DataBean.TabBean.SubBean subTab) {
                this.context = context;
                this.subTab = subTab;
            }

            @Override
            public void onClick(View v) {
                if (subTab != null) {
                    String target_url = subTab.getTarget_url();
                    // A URL made only of spaces, such as "  ", has length 0 after trim, so it
                    // counts as absent and leads to the product list.
                    if (target_url == null || target_url.trim().length() == 0) {
                        //普通商品跳转
                        Intent intentProduct = new Intent(context, ProductListActivity.class);
                        // ProductListActivity receives the sub-category's name and type id under
                        // these two keys.
                        intentProduct.putExtra("ProductText", subTab.getTypename());
                        intentProduct.putExtra("ProductTypeId", subTab.getType_id());
                        UtilsActivity.startActivitySafely(intentProduct);
                    } else {
                        //跳转到其他页面
                        SchemaUtils.openLink(context, target_url, false);
                    }
                }
            }
        }
    }
}
