/*
 * Shows first-level fans, one item_fans_first_level row each, with the nickname, that user's fan
 * count, a circle-cropped logo and a level badge. Tapping a row starts MyFansActivity through
 * UtilsActivity.startActivitySafely. The tapped entry's user_id is passed as "pid" and its
 * nickname as "nick_name". The list is held by reference and only read, and binds choose badge
 * visibility from user_level the same way for every row.
 */
package com.dordetra.yunyizhong.mine.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.FansByPidBean;
import com.dordetra.yunyizhong.mine.activity.MyFansActivity;
import com.dordetra.yunyizhong.mine.activity.MyFansFirstLevelActivity;

import java.util.List;

public class MyFansFirstLevelAdapter extends RecyclerView.Adapter<MyFansFirstLevelAdapter.ViewHolder> {
    public MyFansFirstLevelActivity activity;
    /**
     * The caller's list itself; getItemCount treats null as empty.
     */
    private List<FansByPidBean.DataBean.ListBean> list;

    public MyFansFirstLevelAdapter(MyFansFirstLevelActivity activity, List<FansByPidBean.DataBean.ListBean> list) {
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

            // fans_count is appended to a suffix by string concatenation, so a count of "12" shows
            // as "12人".
            holder.numText.setText(list.get(position).getFans_count() + "人");
            UtilsGlide.loadImage(activity, list.get(position).getLogo(), holder.logo, UtilsGlide.ScaleType.circleCrop, R.mipmap.default_head);
            //跳转

            holder.fansLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extra keys "pid" and "nick_name" must match what MyFansActivity reads.
                    // The entry is fetched at click time with the position captured at bind, so it
                    // matches the shown row only while the list is unchanged since that bind.
                    Intent intent = new Intent(activity, MyFansActivity.class);
                    intent.putExtra("pid", list.get(position).getUser_id());
                    intent.putExtra("nick_name", list.get(position).getNickname());
                    UtilsActivity.startActivitySafely(intent);
                }
            });

            //level_name vip

            if (list.get(position).getUser_level().equals("0")) {
                // A level of "0" hides both badge views. They are hidden explicitly because a
                // recycled holder may still show the previous row's badge, and a null user_level
                // throws before this point.
                holder.vipIcon.setVisibility(View.GONE);
                holder.vipText.setVisibility(View.GONE);
            } else {
                // Any other level string shows the badge and puts level_name in its text.
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipText.setVisibility(View.VISIBLE);
                holder.vipText.setText(list.get(position).getLevel_name());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_fans_first_level, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Caches the row's views, including the clickable container and the badge pair, for reuse
     * across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView numText;
        ImageView logo;
        RelativeLayout fansLayout;

        //level vip
        ImageView vipIcon;
        TextView vipText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvName_item_fans_first_level);
            TextView content = (TextView) itemView.findViewById(R.id.tvContent_item_fans_first_level);
            numText = (TextView) itemView.findViewById(R.id.tvNum_item_fans_first_level);
            logo = (ImageView) itemView.findViewById(R.id.ivLogo_item_fans_first_level);
            fansLayout = (RelativeLayout) itemView.findViewById(R.id.relFans_item_fans_first_level);

            //vip
            vipIcon = (ImageView) itemView.findViewById(R.id.ivVip_item_fans_first_level);
            vipText = (TextView) itemView.findViewById(R.id.tvVip_item_fans_first_level);
        }
    }
}
