/*
 * Shows a list of fans, one item_fans row each, with the nickname and a circle-cropped logo loaded
 * through UtilsGlide, with R.mipmap.default_head passed as an extra argument. A level badge (icon
 * plus level name) is shown only for users whose user_level is not "0". The list is held by
 * reference and read only, and rows have no click handling.
 */
package com.dordetra.yunyizhong.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.FansByPidBean;
import com.dordetra.yunyizhong.mine.activity.MyFansActivity;

import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.ViewHolder> {
    public MyFansActivity activity;
    /**
     * The caller's list itself; getItemCount treats null as empty.
     */
    private List<FansByPidBean.DataBean.ListBean> list;

    public MyFansAdapter(MyFansActivity activity, List<FansByPidBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null && list.size() >= 1) {
            holder.name.setText(list.get(position).getNickname());
            UtilsGlide.loadImage(activity, list.get(position).getLogo(), holder.logo, UtilsGlide.ScaleType.circleCrop, R.mipmap.default_head);
            // Both branches set visibility explicitly, because a recycled holder may still carry
            // the previous row's badge state. A null user_level would throw NullPointerException
            // here, while any string other than "0" shows the badge with level_name.
            if (list.get(position).getUser_level().equals("0")) {
                holder.vipIcon.setVisibility(View.GONE);
                holder.vipName.setVisibility(View.GONE);
            } else {
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipName.setVisibility(View.VISIBLE);
                holder.vipName.setText(list.get(position).getLevel_name());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_fans, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Caches the name, logo and badge views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView logo;
        ImageView vipIcon;
        TextView vipName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvName_item_fans);
            TextView content = (TextView) itemView.findViewById(R.id.tvContent_item_fans);
            logo = (ImageView) itemView.findViewById(R.id.ivLogo_item_fans);
            vipIcon = (ImageView) itemView.findViewById(R.id.ivVip_item_fans);
            vipName = (TextView) itemView.findViewById(R.id.tvVip_item_fans);
        }
    }
}
