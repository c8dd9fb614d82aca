/*
 * Lists past consultation contacts, one item_my_counseling row each, showing a name, the major
 * text and a circle-cropped logo. Tapping a row passes that entry's doctor_id, name and logo to
 * MyCounselingActivity.startConsult. For that reason the adapter holds that specific activity
 * rather than a plain Context, and it also uses it to inflate rows and load images. The list is
 * held by reference and is never changed here.
 */
package com.dordetra.yunyizhong.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MyHistoryChatLogBean;
import com.dordetra.yunyizhong.mine.activity.MyCounselingActivity;

import java.util.List;

public class MyCounselingAdapter extends RecyclerView.Adapter<MyCounselingAdapter.ViewHolder>{
    /**
     * Serves as the inflation context, the image-loading context and the target of startConsult.
     */
    public MyCounselingActivity activity;
    private List<MyHistoryChatLogBean.DataBean.ListBean> list;
    public MyCounselingAdapter(MyCounselingActivity activity, List<MyHistoryChatLogBean.DataBean.ListBean> list){
        this.activity =activity;
        this.list = list;
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list !=null ){
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list !=null && list.size()>=1){
            holder.name.setText(list.get(position).getName());
            holder.content.setText(list.get(position).getMajor());
            UtilsGlide.loadImage(activity,list.get(position).getLogo(),holder.logo, UtilsGlide.ScaleType.circleCrop);

            // The listener looks the entry up again at click time, using the position captured at
            // bind. It therefore targets the shown entry only while the list has not changed since
            // that bind.
            holder.chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startConsult(list.get(position).getDoctor_id(),list.get(position).getName(),list.get(position).getLogo());
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_counseling, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Caches the name, major text, logo and clickable row container for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView content;
        ImageView logo;
        RelativeLayout chatLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.tvName_item_fans);
            content = (TextView)itemView.findViewById(R.id.tvContent_item_fans);
            logo = (ImageView)itemView.findViewById(R.id.ivLogo_item_fans);
            chatLayout = (RelativeLayout)itemView.findViewById(R.id.rel_chat);
        }
    }
}
