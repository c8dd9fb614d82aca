/*
 * Shows each post type as one text row in a RecyclerView. A tap on a row is reported to
 * PublishActivity.setPublishType with that type's name and zone_log_type_id. The adapter keeps the
 * list reference it was given, without copying, and reads rows from it, while a null list shows no
 * rows.
 */
package com.dordetra.yunyizhong.yizhongfamily;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.ZoneLogTypeListBean;

import java.util.List;

public class PublishTypeAdapter extends RecyclerView.Adapter <PublishTypeAdapter.ViewHolder> {
    public PublishActivity activity;
    private List<ZoneLogTypeListBean.DataBean.ListBean> items;
    public PublishTypeAdapter(PublishActivity activity,List<ZoneLogTypeListBean.DataBean.ListBean> items) {
        this.activity = activity;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items !=null){
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // With a null or empty list getItemCount is 0, so RecyclerView binds no row and this check
        // is a second guard.
        if (items != null && items.size() >= 1) {
            holder.typeNameView.setText(items.get(position).getName());
           holder.typeNameView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The list is read again at tap time, using the position captured at bind, so
                   // the name and id come from whatever entry sits at that index then.
                   activity.setPublishType(items.get(position).getName(),items.get(position).getZone_log_type_id());
               }
           });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_publish_type, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView typeNameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeNameView = itemView.findViewById(R.id.tvSelectContent);
        }
    }
}
