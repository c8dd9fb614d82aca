/*
 * Lists the user's saved addresses and supports adding, deleting and marking one as default.
 * initData asks the presenter for the list, which comes back through showAddressList. The adapter
 * is given this activity, and showDeleteConfirm and setDefaultAddress are the entry points for
 * acting on one address. The delete confirmation reuses the payment-password popup layout with its
 * text swapped. It is built once and reads the id to delete from deleteAddressId at tap time.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.AddressListBean;
import com.dordetra.yunyizhong.base.model.DefaultAddressBean;
import com.dordetra.yunyizhong.base.model.DeleteAddressBean;
import com.dordetra.yunyizhong.mine.adapter.AddressListRecyclerViewAdapter;
import com.dordetra.yunyizhong.mine.presenter.AddressManagerPresenter;

public class AddressManagerActivity extends BaseMVPActivity<AddressManagerActivity, IView, AddressManagerPresenter> {

    @BindView(R.id.recyclerView_receiving_address_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNull_receiving_address_activity)
    TextView mTvNull;
    private PopupWindow popupWindow;
    private View popupView;
    // Address the reused confirm popup currently deletes
    private String deleteAddressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiving_address_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadAddressList();
    }

    public void showAddressList(AddressListBean beanList) {
        // A null data block, a null list and an empty list all count as empty: the placeholder
        // text shows and the list hides.
        if (beanList.getData() == null || beanList.getData().getList() == null || beanList.getData().getList().size() == 0) {
            mTvNull.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNull.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is created on each load rather than updating the old one, so a reload
            // replaces the whole list.
            AddressListRecyclerViewAdapter adapter = new AddressListRecyclerViewAdapter(this, beanList.getData().getList());
            mRecyclerView.setAdapter(adapter);
            // The layout manager is attached after the adapter; the RecyclerView lays out its rows
            // once both are present.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(AddressManagerActivity.this));
        }
    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(AddressManagerActivity.this);
    }

    @OnClick({R.id.ivBack_receiving_address_activity, R.id.ivAddOrder_receiving_address_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_receiving_address_activity:
                onBackPressed();
                break;
            case R.id.ivAddOrder_receiving_address_activity:
                Intent intent = new Intent(this, AddressToAddActivity.class);

                UtilsActivity.startActivitySafely(intent);
                // This screen closes when the add form opens.
                // AddressToAddActivity.returnToAddressManager starts a new instance of this
                // screen, whose initData loads the list again.
                finish();
                break;
        }
    }

    @Override
    protected AddressManagerPresenter createPresenter() {
        return new AddressManagerPresenter(this);
    }


    public void showDeleteConfirm(String addressId) {
        // The id is stored before the reuse check, so a popup first built for an earlier row still
        // deletes the address chosen now.
        deleteAddressId = addressId;
        if (popupWindow == null) {

            popupView = View.inflate(this, R.layout.popup_payment_receipt_password, null);
            // Only the title text changes; the cancel and confirm ids are shared with the
            // payment-password popup.
            TextView textView = (TextView) popupView.findViewById(R.id.tvSettingPassword_Popup);
            textView.setText("确定删除吗？");
            popupView.findViewById(R.id.tvCancel_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.tvDetermine_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting is requested here (the list reloads once it is done). Then the popup
                    // closes.
                    getPresenter().deleteAddress(deleteAddressId);
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            ColorDrawable cd = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(cd);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.update();
            //dismiss监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    public void showDefaultAddress(DefaultAddressBean defaultAddress) {

    }

    public void setDefaultAddress(String addressId) {
        // Only forwards the request to the presenter; no local list state changes here.
        getPresenter().setDefaultAddress(addressId);
    }

    public void showDeleteResult(DeleteAddressBean deleteAddressBean) {

    }
}
