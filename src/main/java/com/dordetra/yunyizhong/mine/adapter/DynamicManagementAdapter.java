/*
 * Shows the user's messages, both system notices and messages from other senders, as RecyclerView
 * rows for DynamicManagementActivity. The activity fills and refreshes the shared list through
 * addMessages and replaceMessages. Each bind picks the title and icon resource by message type and
 * shows an unread badge when needed. Tapping a row reports it read to the activity once, updates
 * the local item so a rebind keeps the badge hidden, and opens the message's target link.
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

import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MessageListBean;
import com.dordetra.yunyizhong.mine.activity.DynamicManagementActivity;
import com.dordetra.yunyizhong.schema.SchemaUtils;

import java.text.ParseException;
import java.util.List;

public class DynamicManagementAdapter extends RecyclerView.Adapter<DynamicManagementAdapter.ViewHolder> {

    /**
     * The list object given by the activity. addMessages and replaceMessages change it in place,
     * so the caller's reference sees the same contents.
     */
    private List<MessageListBean.DataBean.ListBean> messages;
    public DynamicManagementActivity activity;

    public DynamicManagementAdapter(DynamicManagementActivity activity, List<MessageListBean.DataBean.ListBean> messages) {
        this.messages = messages;
        this.activity = activity;
    }

    /**
     * Appends a page to the existing list and redraws every row; this needs the non-null list from
     * the constructor.
     */
    public void addMessages(List<MessageListBean.DataBean.ListBean> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clearing and refilling the same list, rather than swapping references, keeps the
     * constructor's list as the one the adapter draws.
     */
    public void replaceMessages(List<MessageListBean.DataBean.ListBean> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_management, parent, false);

        return new DynamicManagementAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView unreadView;
        ImageView logoImage;
        RelativeLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.tvName_item_dynamic_management);
            contentText = (TextView) itemView.findViewById(R.id.tvContent_item_dynamic_management);
            unreadView = (TextView) itemView.findViewById(R.id.tvMessage_item_dynamic_management);
            timeText = (TextView) itemView.findViewById(R.id.tvTime_item_dynamic_management);
            logoImage = (ImageView) itemView.findViewById(R.id.ivLogo_item_dynamic_management);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rel_item_dynamic_management);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String isRead;

        // Rows of type "sys" get the fixed title 系统消息 (system message) and the account_setting
        // resource. All other rows use the sender from getFrom and the default_head resource.
        if (messages.get(position).getType().equals("sys")){  //系统消息

            holder.titleText.setText("系统消息");

            isRead = messages.get(position).getIs_read();

            // The badge is hidden only when is_read is exactly "yes"; any other value shows it.
            if (isRead.equals("yes")){
                holder.unreadView.setVisibility(View.GONE);
            }else {
                holder.unreadView.setVisibility(View.VISIBLE);
            }
            holder.contentText.setText(messages.get(position).getContent());

            try {
                // create_time is parsed as an RFC 822 date and shown through Date.toString. If
                // parsing fails, the stack trace is printed and this bind does not set the time
                // text.
                holder.timeText.setText(String.valueOf(DateUtil.parseRfc822Date(messages.get(position).getCreate_time())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The icon is loaded from the message's target_url through UtilsGlide, with
            // centerInside scaling and the account_setting resource.
            UtilsGlide.loadImage(activity, messages.get(position).getTarget_url(), holder.logoImage, UtilsGlide.ScaleType.centerInside, R.mipmap.account_setting);
        }else {
            holder.titleText.setText(messages.get(position).getFrom());
            holder.contentText.setText(messages.get(position).getContent());

            try {
                holder.timeText.setText(String.valueOf(DateUtil.parseRfc822Date(messages.get(position).getCreate_time())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            isRead = messages.get(position).getIs_read();

            if (isRead.equals("yes")){
                holder.unreadView.setVisibility(View.GONE);
            }else {
                holder.unreadView.setVisibility(View.VISIBLE);
            }

            UtilsGlide.loadImage(activity, messages.get(position).getTarget_url(), holder.logoImage, UtilsGlide.ScaleType.centerInside, R.mipmap.default_head);
        }

        holder.itemLayout.setOnClickListener((view) ->{

            // "yes".equals treats a null is_read as unread. Marking the bean and hiding the badge
            // here means the next bind of this row also shows it as read without reloading the
            // list.
            if (!"yes".equals(messages.get(position).getIs_read())){
                activity.markMessageRead(messages.get(position).getMsg_id());
                messages.get(position).setIs_read("yes");
                holder.unreadView.setVisibility(View.GONE);
            }

            String url = messages.get(position).getTarget_url();
            // Null and empty URLs are skipped, so tapping a row without a link only marks it read.
            if (url != null && url.length() > 0) {
                SchemaUtils.openLink(activity, url, false);
            }

        });
    }
}
