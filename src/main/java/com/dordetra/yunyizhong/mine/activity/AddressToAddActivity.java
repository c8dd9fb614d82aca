/*
 * Form for adding a new address or editing an existing one. initData prefills the fields from
 * intent extras, and the title shows the edit variant when a name was passed in. The region field
 * shows province, city and district names as its text and keeps their three ids, space-separated,
 * in its tag. Saving splits that tag and passes all fields with addressId to the presenter. The
 * region picker exists only after initAddressPopup has received province data.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsKeyboard;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.AddOrUpdateAddressBean;
import com.dordetra.yunyizhong.base.model.ProviceCityBean;
import com.dordetra.yunyizhong.mine.presenter.AddressToAddPresenter;
import com.dordetra.yunyizhong.utils.ChangeAddressPopwindow;

import java.util.List;

public class AddressToAddActivity extends BaseMVPActivity<AddressToAddActivity, IView, AddressToAddPresenter> {

    private ChangeAddressPopwindow addressPopup;
    private Intent intent;
    @BindView(R.id.ivBack_add_address_activity)
    ImageView mIvBack;
    @BindView(R.id.tvTitle_add_address_activity)
    TextView mTvTitle;
    @BindView(R.id.tvSave_add_address_activity)
    TextView mTvSave;
    @BindView(R.id.editName_add_address_activity)
    EditText mEditName;
    @BindView(R.id.editPhone_add_address_activity)
    EditText mEditPhone;
    @BindView(R.id.tvAddress_add_address_activity)
    TextView mTvAddress;
    @BindView(R.id.editHouseNumber_add_address_activity)
    EditText mEditHouseNumber;
    /**
     * Null when adding; when editing, the existing id arrives in the user_address_id extra and is
     * passed unchanged to saveAddress.
     */
    private String addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadProvinceCity();
        intent = getIntent();
        mEditName.setText(intent.getStringExtra("name"));
        mEditPhone.setText(intent.getStringExtra("phone"));
        mTvAddress.setText(intent.getStringExtra("address"));
        // The tag carries the ids that saving splits, so the ids extra is read as the same
        // space-separated province, city and district form that onAddressSelected writes.
        mTvAddress.setTag(intent.getStringExtra("ids"));
        mEditHouseNumber.setText(intent.getStringExtra("house_number"));
        addressId = intent.getStringExtra("user_address_id");
        // A blank prefilled name is read as a new address; for example, opening with no extras
        // gives the add title.
        if (mEditName.getText().toString().trim().equals("")) {
            mTvTitle.setText("新增地址");
        } else {
            mTvTitle.setText("修改地址");
        }
    }

    public void returnToAddressManager() {
        UtilsActivity.startActivitySafely(new Intent(this, AddressManagerActivity.class));
        finish();
    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(AddressToAddActivity.this);
    }


    @OnClick({R.id.ivBack_add_address_activity, R.id.tvSave_add_address_activity, R.id.tvAddress_add_address_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_add_address_activity:
                onBackPressed();
                break;
            case R.id.tvSave_add_address_activity:
                UtilsKeyboard.hideSoftInput(this);
                // Checks run in field order and stop at the first blank field, so only one message
                // shows per tap; input made only of whitespace counts as blank.
                if (mEditName.getText().toString().trim().equals("")) {
                    UtilsToast.show("联系人不能为空");
                } else if (mEditPhone.getText().toString().trim().equals("")) {
                    UtilsToast.show("手机号不能为空");
                } else if (mTvAddress.getText().toString().trim().equals("")) {
                    UtilsToast.show("地址不能为空");
                } else if (mEditHouseNumber.getText().toString().trim().equals("")) {
                    UtilsToast.show("门牌号不能为空");
                } else {
                    // A tag of "p c d" splits into three ids that are passed, in that order, as
                    // province, city and district.
                    String[] ids = mTvAddress.getTag().toString().split(" ");
                    // Name, phone and house number are passed untrimmed; trimming is used only in
                    // the blank checks above.
                    getPresenter().saveAddress(addressId, mEditName.getText().toString(), mEditPhone.getText().toString(), ids[0], ids[1], ids[2], mEditHouseNumber.getText().toString());
                }
                break;
            case R.id.tvAddress_add_address_activity:
                UtilsKeyboard.hideSoftInput(this);
                showAddressPopup();
                break;
        }
    }

    @Override
    protected AddressToAddPresenter createPresenter() {
        return new AddressToAddPresenter(this);
    }

    public void onAddressSaved(AddOrUpdateAddressBean addOrUpdateAddressBean) {
        if (addOrUpdateAddressBean != null) addOrUpdateAddressBean.getData().getUser_address_id();
    }


    public void initAddressPopup(List<ProviceCityBean> proviceCityBeans) {
        // The picker is created only on the first data delivery; later calls keep the existing
        // popup and ignore the new list.
        if (addressPopup == null) {
            addressPopup = new ChangeAddressPopwindow(this, proviceCityBeans);
            addressPopup.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                @Override
                public void onAddressSelected(String provinceName, String provinceID, String cityName, String cityID, String disName, String disId) { //返回省市区分别对应的ID
                    // The display text and the tag use the same order and single-space separators,
                    // matching the three-way split done on save.
                    mTvAddress.setText(provinceName + " " + cityName + " " + disName);
                    mTvAddress.setTag(provinceID + " " + cityID + " " + disId);
                }

            });
        }
    }

    private void showAddressPopup() {
        // Before the region data has arrived there is no popup, so a tap on the region field is
        // ignored.
        if (addressPopup == null) return;
        // The back arrow serves only as the anchor view for showing the picker; Gravity.BOTTOM
        // places the picker at the bottom of the screen.
        addressPopup.showAtLocation(mIvBack, Gravity.BOTTOM, 0, 0);
    }

    public void showToast(String message) {
        UtilsToast.show(message);
    }
}
