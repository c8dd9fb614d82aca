/*
 * Binds the user's saved shipping addresses into RecyclerView rows for AddressManagerActivity.
 * Each row shows name, phone and a space-joined region and detail line, and offers edit, delete
 * and a default checkbox. Edit opens AddressToAddActivity with the row's fields and closes the
 * list, while delete and default changes are handed to the activity. The field defaultCheckBox is
 * shared by all bound rows, so checking one box unchecks the previous default. When the global
 * MyDeliverData.isPickingAddress flag is set, tapping a row returns that address to checkout
 * through MyDeliverData.address.
 */
package com.dordetra.yunyizhong.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.AddressListBean;
import com.dordetra.yunyizhong.mine.activity.AddressManagerActivity;
import com.dordetra.yunyizhong.mine.activity.AddressToAddActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressListRecyclerViewAdapter extends RecyclerView.Adapter<AddressListRecyclerViewAdapter.ViewHolder> {

    /**
     * The same list object the activity passed in; the adapter reads it but never changes it.
     */
    private List<AddressListBean.DataBean.ListBean> addressList;
    public AddressManagerActivity activity;
    /**
     * Checkbox of the row last bound or checked as the default, or null before any default row is
     * bound; checking another row unchecks it.
     */
    private AppCompatCheckBox defaultCheckBox = null;

    public AddressListRecyclerViewAdapter(AddressManagerActivity activity, List<AddressListBean.DataBean.ListBean> addressList) {
        this.activity = activity;
        this.addressList = addressList;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        if (addressList != null) {
            return addressList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_receiv_address, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView phoneText;
        TextView addressText;
        TextView updateText;
        TextView deleteText;
        AppCompatCheckBox radioButton;
        RelativeLayout containerLayout;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tvName_item_receiving_address);
            phoneText = (TextView) itemView.findViewById(R.id.tvPhone_item_receiving_address);
            addressText = (TextView) itemView.findViewById(R.id.tvAddress_item_receiving_address);
            updateText = (TextView) itemView.findViewById(R.id.tvUpdate_item_receiving_address);
            deleteText = (TextView) itemView.findViewById(R.id.tvDelete_item_receiving_address);
            radioButton = (AppCompatCheckBox) itemView.findViewById(R.id.radioButton_item_receiving_address);
            TextView tv_moren = (TextView) itemView.findViewById(R.id.tvDefaultAddress_item_receiving_address);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.rlytContainer_item_receiving_address);
            RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.rlytEditBar_item_receiving_address);




        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With no data nothing is bound, and the inflated row keeps its layout defaults.
        if (addressList == null || addressList.size() < 1) return;

        holder.nameText.setText(addressList.get(position).getName());
        holder.phoneText.setText(addressList.get(position).getPhone());
        // Example: province A, city B, region C and details D are shown as "A B C D".
        holder.addressText.setText(addressList.get(position).getProvince_name() + " "
                + addressList.get(position).getCity_name() + " " + addressList.get(position).getRegion_name() + " " + addressList.get(position).getDetails());


        holder.updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit passes the row's fields as extras. "address" carries the three region names
                // and "ids" the three matching ids, each joined by single spaces in province,
                // city, region order. The list screen then finishes.
                Intent intent = new Intent(activity, AddressToAddActivity.class);
                intent.putExtra("name", addressList.get(position).getName());
                intent.putExtra("phone", addressList.get(position).getPhone());
                intent.putExtra("address",addressList.get(position).getProvince_name()+" "+addressList.get(position).getCity_name()+" "+addressList.get(position).getRegion_name());
                intent.putExtra("ids",addressList.get(position).getProvince_id()+" "+addressList.get(position).getCity_id()+" "+addressList.get(position).getRegion_id());
                intent.putExtra("house_number",addressList.get(position).getDetails());
                intent.putExtra("user_address_id",addressList.get(position).getUser_address_id());

                UtilsActivity.startActivitySafely(intent);
                activity.finish();

            }

        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity confirms and carries out the deletion, keyed by the address id; the
                // list here is not touched.
                activity.showDeleteConfirm(addressList.get(position).getUser_address_id());

            }
        });


        // Holders are recycled, so the listener must be cleared first: setChecked below would
        // otherwise fire the listener left from the row this holder showed before and send a
        // default change nobody asked for.
        holder.radioButton.setOnCheckedChangeListener(null);
        // Only the exact string "yes" marks the default, and that row's box is remembered as
        // defaultCheckBox.
        if (addressList.get(position).getIs_default().equals("yes")){
            holder.radioButton.setChecked(true);
            defaultCheckBox = holder.radioButton;

        }else {
            holder.radioButton.setChecked(false);
        }

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check acts. Unchecking, including the programmatic uncheck of the old
                // default just below, falls through without calling the activity.
                if(isChecked){
                    if (defaultCheckBox != null) {
                        defaultCheckBox.setChecked(false);
                    }
                    holder. radioButton.setChecked(true);
                    // The default change is requested through the activity with this row's address
                    // id, and this box becomes the tracked default.
                    activity.setDefaultAddress(addressList.get(position).getUser_address_id());
                    defaultCheckBox = holder.radioButton;
                }
            }
        });



        // 结算时选择收货地址
        if (MyDeliverData.isPickingAddress) {
            // The listener is attached only when picking is on at bind time. The flag is tested
            // again on click because an earlier tap clears it.
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 结算时才可点击

                    if (MyDeliverData.isPickingAddress) {
                        // Clearing the flag first makes only the first tap count. The chosen
                        // address is wrapped as a one-element list in a fresh DataBean and
                        // published through MyDeliverData.address before the screen closes.
                        MyDeliverData.isPickingAddress = false;
                        AddressListBean.DataBean bean = new AddressListBean.DataBean();
                        List<AddressListBean.DataBean.ListBean> list = new ArrayList<>();
                        list.add(addressList.get(position));
                        bean.setList(list);
                        MyDeliverData.address = bean;

                        activity.finish();
                    }
                }
            });
        }


    }
}
