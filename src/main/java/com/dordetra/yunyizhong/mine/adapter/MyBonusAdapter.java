/*
 * Shows a list of expected-earnings records in a RecyclerView, one item_my_bonus row per record,
 * with logo, goods and shop names, price, order number, order time, item count and the bonus
 * amount. The caller's list is kept by reference and is the adapter's only data. addData appends
 * to it and setData replaces its contents, and each then calls notifyDataSetChanged so every
 * visible row is rebound. getItemCount reads the same list, and onBindViewHolder fills a
 * ViewHolder whose views were looked up once when its row was inflated.
 */
package com.dordetra.yunyizhong.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.UserMoneyExpectBean;
import com.dordetra.yunyizhong.utils.UtilsOrder;

import java.util.List;

public class MyBonusAdapter extends RecyclerView.Adapter<MyBonusAdapter.ViewHolder> {

    public Context context;
    /**
     * The very list passed to the constructor, not a copy, so changes made by addData and setData
     * are visible to the caller's reference too.
     */
    private List<UserMoneyExpectBean.DataBean.ListBean> bonusList;

    public MyBonusAdapter(Context context, List<UserMoneyExpectBean.DataBean.ListBean> bonusList) {
        this.context = context;
        this.bonusList = bonusList;
    }

    public void addData(List<UserMoneyExpectBean.DataBean.ListBean> list) {
        bonusList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the existing list instead of replacing the reference, so the adapter
     * keeps showing the same list object the caller handed in.
     */
    public void setData(List<UserMoneyExpectBean.DataBean.ListBean> list) {
        bonusList.clear();
        bonusList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so zero rows are reported and no bind is requested.
        if (bonusList != null) {
            return bonusList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_bonus, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount, so this guard only matters for a
        // null or empty list.
        if (bonusList != null && bonusList.size() >= 1) {
            //logo
            UtilsGlide.loadImage(context, bonusList.get(position).getGoods_logo(), holder.logo);
            //title
            holder.title.setText(bonusList.get(position).getGoods_name());
            holder.shopName.setText(bonusList.get(position).getShop_name());

            // The price string is parsed with Integer.parseInt before UtilsData.formatCents. A
            // non-numeric, empty or null price throws out of the bind, and the money field further
            // down is handled the same way.
            holder.price.setText(UtilsData.formatCents(Integer.parseInt(bonusList.get(position).getPrice())));
            holder.orderCode.setText("订单编号：" + bonusList.get(position).getFrom_order_num());
            // create_time is turned into display text by UtilsOrder.formatTime and then prefixed
            // with the order-time label.
            holder.orderTime.setText("下单时间：" + UtilsOrder.formatTime(bonusList.get(position).getCreate_time()));
            //商品数量
            holder.shopNumber.setText("商品共计：" + bonusList.get(position).getNum());
            //预估收益
            holder.bonusNumber.setText("¥" + UtilsData.formatCents(Integer.parseInt(bonusList.get(position).getMoney())));

            holder.allOrderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    /**
     * Caches the row's views so that each rebind of a recycled row reuses them instead of
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;
        TextView title;
        TextView price;
        TextView orderCode;
        TextView orderTime;
        TextView shopNumber;
        TextView bonusNumber;
        ImageView logo;
        LinearLayout allOrderLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.tvShopName_item_my_bonus);
            TextView pending = (TextView) itemView.findViewById(R.id.tvPending_item_my_bonus);
            title = (TextView) itemView.findViewById(R.id.tvTitle_item_my_bonus);
            logo = (ImageView) itemView.findViewById(R.id.ivLogo_item_my_bonus);
            allOrderLayout = (LinearLayout) itemView.findViewById(R.id.lin_allOrder_item_my_bonus);
            price = (TextView) itemView.findViewById(R.id.tvPrice_item_my_bonus);
            orderCode = (TextView) itemView.findViewById(R.id.tvOrderCode_item_my_bonus);
            orderTime = (TextView) itemView.findViewById(R.id.tvOrderTime_item_my_bonus);
            shopNumber = (TextView) itemView.findViewById(R.id.tvShopNumber_item_my_bonus);
            bonusNumber = (TextView) itemView.findViewById(R.id.tvBonusNumber_item_my_bonus);
        }
    }
}
