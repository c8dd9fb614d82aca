/*
 * Lists past search keywords as tappable rows; a tap sends that row's text to
 * SearchProductActivity.setSearchText. The keyword list is kept by reference and nothing here
 * changes it, so changes made to it elsewhere appear only after the adapter is notified.
 */
package com.dordetra.yunyizhong.product.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.product.activity.SearchProductActivity;

import java.util.List;

/**
 * 历史搜索适配器
 */
public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.ViewHolder> {

    private List<String> keywords;
    public SearchProductActivity activity;

    public HistorySearchAdapter(SearchProductActivity activity, List<String> keywords) {
        this.activity = activity;
        this.keywords = keywords;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tvContent_item_history_search);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (null != keywords) {
            holder.contentView.setText(keywords.get(position));
            // The listener reads the text back from the TextView instead of capturing position,
            // and it is set again on every bind. A recycled row therefore always reports the
            // keyword it currently shows.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.setSearchText(holder.contentView.getText().toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so the null check in onBindViewHolder is never reached with a
        // null list.
        if (null != keywords) {
            return keywords.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_history_search,
                parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }
}
