/*
 * Lists coupons for SignInActivity, one item_sign_in row each, with the amount, the minimum spend,
 * the validity range and the days left until expiry. An entry whose shop_id is "0" is shown as a
 * general coupon for all shops, and any other entry shows its shop_name. Both branches format
 * money through UtilsData.formatCentsText and turn second-based start and end times into
 * milliseconds. Both also give the use button a listener that finishes the activity and requests
 * its slide-out transition. One shared date formatter renders the validity range.
 */
package com.dordetra.yunyizhong.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.CouponAllCanUseBean;
import com.dordetra.yunyizhong.mine.activity.SignInActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.ViewHolder> {
    public SignInActivity activity;
    private List<CouponAllCanUseBean.DataBean.ListBean> list;
    /**
     * Created once per adapter and reused for every bind; it formats in the default locale and
     * time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public SignInAdapter(SignInActivity activity, List<CouponAllCanUseBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null && list.size() >= 1) {
            //金额
            String money = list.get(position).getMoney();

            //满多少
            String useLimit = list.get(position).getUse_limit();

            //判断是否有shop_id 添加不同的数据
            if (list.get(position).getShop_id().equals("0")) {
                // A shop_id of "0" selects the general-coupon layout with a fixed header label. A
                // null shop_id throws NullPointerException before this branch is chosen.
                holder.shopName.setText("通用券");

                // The title embeds both the minimum spend (use_limit) and the discount (money),
                // each passed through UtilsData.formatCentsText.
                holder.title.setText("所有店铺可以使用，满" + UtilsData.formatCentsText(useLimit) + "减" + UtilsData.formatCentsText(money) + "元仅限APP内使用");
                holder.money.setText(UtilsData.formatCentsText(money));
                holder.price.setText("满" + UtilsData.formatCentsText(useLimit) + "立减");

                // Second-based time strings become milliseconds by appending "000", so
                // "1600000000" gives 1600000000000. A non-numeric time makes parseLong throw
                // NumberFormatException, which propagates out of the bind.
                long endMillis = Long.parseLong(list.get(position).getEnd_time() + "000");
                long startMillis = Long.parseLong(list.get(position).getStart_time() + "000");
                // 剩余毫秒转换为天数
                long day = (endMillis - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
                // Integer division truncates toward zero. With 36 hours left the text shows 1 day,
                // and with under a day left it shows 0. An expired coupon shows 0 until a full day
                // has passed, then a negative count, so 36 hours past the end gives -1.
                holder.dayTime.setText(day + "天后到期");
                // DateFormat.format accepts the boxed long as epoch milliseconds, and the range is
                // rendered as start-end in yyyy.MM.dd form.
                holder.time.setText(dateFormat.format(startMillis) + "-" + dateFormat.format(endMillis));

                // Using the coupon only leaves this screen: the activity is finished, then
                // UtilsActivity is asked for the slide-out transition on it.
                holder.useText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                        UtilsActivity.overrideSlideOutTransition(activity);
                    }
                });

            } else {

                // Shop-specific coupon: same amount and minimum-spend texts, with shop_name in the
                // header and the title.
                holder.money.setText(UtilsData.formatCentsText(money));
                holder.price.setText("满" + UtilsData.formatCentsText(useLimit) + "立减");
                holder.title.setText(list.get(position).getShop_name() + "专用，满" + UtilsData.formatCentsText(useLimit) + "减" + UtilsData.formatCentsText(money) + "元仅限APP内使用");
                //店铺
                holder.shopName.setText(list.get(position).getShop_name());
                // Same seconds-to-milliseconds conversion as the general branch, so the same parse
                // errors apply.
                long endMillis = Long.parseLong(list.get(position).getEnd_time() + "000");
                long startMillis = Long.parseLong(list.get(position).getStart_time() + "000");
                // 剩余毫秒转换为天数
                long day = (endMillis - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
                holder.dayTime.setText(day + "天后到期");
                holder.time.setText(dateFormat.format(startMillis) + "-" + dateFormat.format(endMillis));
                holder.useText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                        UtilsActivity.overrideSlideOutTransition(activity);
                    }
                });

            }


        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_sign_in, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Caches the seven text views of a coupon row, including the use button, for reuse across
     * binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;
        TextView money;
        TextView dayTime;
        TextView title;
        TextView price;
        TextView time;
        TextView useText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.tvShopName_item_sign_in_activity);
            money = (TextView) itemView.findViewById(R.id.tvMoney_item_sign_in_activity);
            dayTime = (TextView) itemView.findViewById(R.id.tvDayTime_item_sign_in_activity);
            title = (TextView) itemView.findViewById(R.id.tvTitle_item_sign_in_activity);

            price = (TextView) itemView.findViewById(R.id.tvPrice_item_sign_in_acitvity);

            time = (TextView) itemView.findViewById(R.id.tvTime_item_sign_in_activity);
            useText = (TextView) itemView.findViewById(R.id.tvUse_item_sign_in_activity);

        }
    }
}
