/*
 * Shows a list of evaluations in a RecyclerView, one row per EvaluateListBean.DataBean.ListBean
 * with a logo, nickname, time, message and up to three pictures. The adapter keeps the list it was
 * given and refills or extends it through setEvaluates and addEvaluates, each of which redraws
 * every row. onCreateViewHolder inflates a row and ViewHolder looks up its views once.
 * onBindViewHolder then writes one entry into those views, loading images through UtilsGlide with
 * the activity as context.
 */
package com.dordetra.yunyizhong.product.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.EvaluateListBean;
import com.dordetra.yunyizhong.product.activity.EvaluateListActivity;

import java.util.List;

/**
 * 评论列表适配器
 */
public class EvaluateListAdapter extends RecyclerView.Adapter<EvaluateListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the add and set methods below change the caller's list as
     * well.
     */
    private List<EvaluateListBean.DataBean.ListBean> evaluates;
    /**
     * Serves as the inflater context for rows and as the context for every UtilsGlide image load.
     */
    public EvaluateListActivity activity;

    public EvaluateListAdapter(EvaluateListActivity activity, List<EvaluateListBean.DataBean.ListBean> evaluates) {
        this.activity = activity;
        this.evaluates = evaluates;
    }

    /**
     * Appends entries after the existing ones, for example a further page, and redraws all rows.
     * The list given to the constructor must be non-null and modifiable, or addAll throws here.
     */
    public void addEvaluates(List<EvaluateListBean.DataBean.ListBean> list) {
        evaluates.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place instead of swapping in the new list. If list is the same
     * object as evaluates, clear() empties it first and the adapter ends up with no rows.
     */
    public void setEvaluates(List<EvaluateListBean.DataBean.ListBean> list) {
        evaluates.clear();
        evaluates.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never calls onBindViewHolder and the null
        // check there is never reached with a null list.
        if (null != evaluates) {
            return evaluates.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView, picture1View, picture2View, picture3View;
        TextView nameView, timeView, contentView;

        /**
         * Each view is found once when a row is inflated, so binding a recycled row needs no
         * findViewById calls.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.ivLogo_item_evaluate_list);
            nameView = (TextView) itemView.findViewById(R.id.tvName_item_evaluate_list);
            timeView = (TextView) itemView.findViewById(R.id.tvTime_item_evaluate_list);
            contentView = (TextView) itemView.findViewById(R.id.tvContent_item_evaluate_list);
            picture1View = (ImageView) itemView.findViewById(R.id.ivLogo1_item_evaluate_list);
            picture2View = (ImageView) itemView.findViewById(R.id.ivLogo2_item_evaluate_list);
            picture3View = (ImageView) itemView.findViewById(R.id.ivLogo3_item_evaluate_list);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout's parameters are resolved against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_evaluate_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (null != evaluates) {
            holder.nameView.setText(evaluates.get(position).getNickname());
            holder.timeView.setText(evaluates.get(position).getCreate_time());
            holder.contentView.setText(evaluates.get(position).getEvaluate_msg());
            // The logo is passed R.mipmap.default_head, while the picture slots below pass
            // R.mipmap.iv_null_head.
            UtilsGlide.loadImage(activity, evaluates.get(position).getLogo(), holder.logoView, R.mipmap.default_head);
            // Picture slots are filled in order, one picture per slot. Null, empty or shorter lists
            // hide the unused slots; lists of more than three entries leave the slots as they
            // are.
            List<String> pictures = evaluates.get(position).getPictures1();
            // Rows are recycled, so each handled branch sets the visibility of all three slots.
            // Otherwise a row reused after an entry with three pictures would keep showing the old
            // images. Example: an entry with two pictures shows slots one and two, loads both, and
            // hides slot three.
            if (null == pictures || pictures.size() == 0) {
                holder.picture1View.setVisibility(View.GONE);
                holder.picture2View.setVisibility(View.GONE);
                holder.picture3View.setVisibility(View.GONE);
            } else if (pictures.size() == 1) {
                holder.picture1View.setVisibility(View.VISIBLE);
                holder.picture2View.setVisibility(View.GONE);
                holder.picture3View.setVisibility(View.GONE);
                UtilsGlide.loadImage(activity, pictures.get(0), holder.picture1View, R.mipmap.iv_null_head);
            } else if (pictures.size() == 2) {
                holder.picture1View.setVisibility(View.VISIBLE);
                holder.picture2View.setVisibility(View.VISIBLE);
                UtilsGlide.loadImage(activity, pictures.get(0), holder.picture1View, R.mipmap.iv_null_head);
                UtilsGlide.loadImage(activity, pictures.get(1), holder.picture2View, R.mipmap.iv_null_head);
                holder.picture3View.setVisibility(View.GONE);
            } else if (pictures.size() == 3) {
                holder.picture1View.setVisibility(View.VISIBLE);
                holder.picture2View.setVisibility(View.VISIBLE);
                holder.picture3View.setVisibility(View.VISIBLE);
                UtilsGlide.loadImage(activity, pictures.get(0), holder.picture1View, R.mipmap.iv_null_head);
                UtilsGlide.loadImage(activity, pictures.get(1), holder.picture2View, R.mipmap.iv_null_head);
                UtilsGlide.loadImage(activity, pictures.get(2), holder.picture3View, R.mipmap.iv_null_head);
            }
        }
    }
}
