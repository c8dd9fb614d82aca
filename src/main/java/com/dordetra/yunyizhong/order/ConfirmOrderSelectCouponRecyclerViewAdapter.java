/*
 * Lists coupons in a popup and reports the chosen one to the activity. Every entry except the last
 * shows an amount and a check box. The last entry is a "do not use a coupon" option, and its own
 * money and coupon id are still passed on. The selection is tracked by bean reference and by the
 * box most recently checked. Each tap unchecks the previous box, dismisses the popup and then
 * calls applyCoupon.
 */
package com.dordetra.yunyizhong.order;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvimex.library.util.UtilsData;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.CouponBean;

import java.util.List;

public class ConfirmOrderSelectCouponRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ConfirmOrderActivity activity;
    private List<CouponBean.DataBean.ListBean> coupons;
    /**
     * The box of the selected row as it is currently bound. It is reassigned on bind because
     * holders are recycled.
     */
    private CheckBox selectedCheckBox;
    /**
     * Compared by reference with each bound bean, so the selection survives scrolling and
     * recycling.
     */
    private CouponBean.DataBean.ListBean selectedBean;

    public ConfirmOrderSelectCouponRecyclerViewAdapter(ConfirmOrderActivity activity, List<CouponBean.DataBean.ListBean> coupons) {
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        final MyViewHolder holder = (MyViewHolder) holder1;
        final CouponBean.DataBean.ListBean bean = coupons.get(position);
        // the last entry is the "no coupon" option
        if (position == coupons.size() - 1) {
            holder.checkBox.setVisibility(View.GONE);
            holder.couponText.setText("不使用优惠券");
            holder.couponText.setTextColor(Color.parseColor("red"));
            holder.couponText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedCheckBox != null)
                        selectedCheckBox.setChecked(false);
                    selectedCheckBox = null;
                    // Clearing both fields means no box appears checked the next time rows bind.
                    selectedBean = null;
                    activity.dismissCouponPopup();
                    // The activity receives whatever money and coupon id the last list entry
                    // holds.
                    activity.applyCoupon(bean.getMoney(), bean.getCoupon_id());
                }
            });
            return;
        }
        holder.couponText.setText(UtilsData.formatCentsText(bean.getMoney()) + "元优惠券");
        holder.couponText.setTextColor(Color.parseColor("gray"));
        holder.checkBox.setVisibility(View.VISIBLE);
        // Resets a recycled box from the tracked selection, so it does not keep another row's
        // checked state.
        holder.checkBox.setChecked(bean == selectedBean);
        if (bean == selectedBean)
            selectedCheckBox = holder.checkBox;
        holder.couponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecks the previously selected box first, keeping at most one box visibly
                // checked.
                if (selectedCheckBox != null)
                    selectedCheckBox.setChecked(false);
                selectedCheckBox = holder.checkBox;
                selectedCheckBox.setChecked(true);
                selectedBean = bean;
                activity.dismissCouponPopup();
                activity.applyCoupon(bean.getMoney(), bean.getCoupon_id());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_coupon_select, viewGroup, false);
        return new MyViewHolder(view);
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView couponText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            couponText = itemView.findViewById(R.id.tvCoupon_coupon_select_item);
            checkBox = itemView.findViewById(R.id.ckCoupon_coupon_select_item);
        }
    }
}
