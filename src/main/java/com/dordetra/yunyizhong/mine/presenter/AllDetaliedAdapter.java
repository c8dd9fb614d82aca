/*
 * Shows balance-change records in a RecyclerView, one item_detailed row per record, with its time,
 * amount, balance and a label picked by the record type. The adapter keeps and changes the list it
 * is given: setData clears and refills it, addData appends to it, and both redraw the whole list.
 * Amounts and balances go through UtilsData.formatCentsText before they are shown.
 */
package com.dordetra.yunyizhong.mine.presenter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvimex.library.util.UtilsData;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MoneyBalanceChangeBean;
import com.dordetra.yunyizhong.mine.activity.AllDetailedActivity;

import java.util.List;

public class AllDetaliedAdapter extends RecyclerView.Adapter<AllDetaliedAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, stored without a copy. setData and addData change it in
     * place, so it must be mutable and non-null before either is called.
     */
    private List<MoneyBalanceChangeBean.DataBean.ListBean> data;
    /**
     * Used as the inflation context in onCreateViewHolder.
     */
    public AllDetailedActivity activity;
    public AllDetaliedAdapter(AllDetailedActivity activity,List<MoneyBalanceChangeBean.DataBean.ListBean> datas){
        this.activity=activity;
        this.data=datas;
    }

    public  void addData(List<MoneyBalanceChangeBean.DataBean.ListBean> datas){
        // notifyDataSetChanged rebinds every row, not just the appended ones.
        this.data.addAll(datas);
        notifyDataSetChanged();
    }
    public  void setData(List<MoneyBalanceChangeBean.DataBean.ListBean> datas){
        // The contents are replaced in place, so the list reference shared with the caller stays
        // the same.
        this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return data!=null?data.size():0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is still
        // passed so its layout params apply.
        View view= LayoutInflater.from(activity).inflate(R.layout.item_detailed, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Guards against a null or empty list. Since getItemCount reports the same size, i is
        // within range whenever rows are bound.
        if(data!=null&&data.size()>=1) {
            viewHolder.timeView.setText(data.get(i).getCreate_time());
            // The balance is set for every row before the type branch, so it shows whatever the
            // type is.
            viewHolder.balanceView.setText("余额：" + UtilsData.formatCentsText(data.get(i).getMoney_balance()));
            // Type codes "1" to "5" pick the label. "1" is shown red and the others blue. Any
            // other code is shown blue with the code itself as the label.
            if (data.get(i).getType().equals("1")) {
                viewHolder.numberView.setText(UtilsData.formatCentsText(data.get(i).getMoney()));
                viewHolder.numberView.setTextColor(Color.parseColor("#E01212"));
                viewHolder.contentView.setText("奖金转入");
            } else if (data.get(i).getType().equals("2")) {
                viewHolder.numberView.setText(UtilsData.formatCentsText(data.get(i).getMoney()));
                viewHolder.numberView.setTextColor(Color.parseColor("#1281E0"));
                viewHolder.contentView.setText(data.get(i).getType());
                viewHolder.contentView.setText("提现");
            } else if (data.get(i).getType().equals("3")) {
                viewHolder.numberView.setText(UtilsData.formatCentsText(data.get(i).getMoney()));
                viewHolder.numberView.setTextColor(Color.parseColor("#1281E0"));
                viewHolder.contentView.setText(data.get(i).getType());
                viewHolder.contentView.setText("购买商品消费");
            } else if (data.get(i).getType().equals("4")) {
                viewHolder.numberView.setText(UtilsData.formatCentsText(data.get(i).getMoney()));
                viewHolder.numberView.setTextColor(Color.parseColor("#1281E0"));
                viewHolder.contentView.setText(data.get(i).getType());
                viewHolder.contentView.setText("商品退款");
            } else if (data.get(i).getType().equals("5")) {
                viewHolder.numberView.setText(UtilsData.formatCentsText(data.get(i).getMoney()));
                viewHolder.numberView.setTextColor(Color.parseColor("#1281E0"));
                viewHolder.contentView.setText(data.get(i).getType());
                viewHolder.contentView.setText("系统奖励");
            } else {
                viewHolder.numberView.setText(UtilsData.formatCentsText(data.get(i).getMoney()));
                viewHolder.numberView.setTextColor(Color.parseColor("#1281E0"));
                viewHolder.contentView.setText(data.get(i).getType());
            }
        }
    }



    /**
     * Holds the four text views of a row so that onBindViewHolder does not repeat the findViewById
     * lookups.
     */
    public  class   ViewHolder extends RecyclerView.ViewHolder{
        TextView timeView,numberView,contentView,balanceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView=itemView.findViewById(R.id.tvContent_item_detailed);
            timeView=itemView.findViewById(R.id.tvTime_item_detailed);
            numberView=itemView.findViewById(R.id.tvNumber_item_detailed);
            balanceView=itemView.findViewById(R.id.tvBalance_item_detailed);
        }
    }
}
