/*
 * Saves a new or edited delivery address, and loads the province and city data that
 * AddressToAddActivity uses to build its address picker. saveAddress sends the given fields with
 * the saved user id and token. On a response with data it reports the saved bean and then returns
 * the screen to the address manager; otherwise it reports null and shows the response message.
 * loadProvinceCity sends no login data and passes only the list part of its response to
 * initAddressPopup.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.AddOrUpdateAddressBean;
import com.dordetra.yunyizhong.base.model.ProviceCitySourceBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.AddressToAddActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.util.List;

public class AddressToAddPresenter extends BasePresenter<AddressToAddActivity,IView> {
    public AddressToAddPresenter(AddressToAddActivity activity) {
        super(activity);
    }

    /**
     * 新增、修改用户收货地址接口
     */
    public void saveAddress(String addressId, String name, String phone, String provinceId, String cityId, String regionId, String details) {
        // All fields are sent as given, including details as a string. No validation is done
        // here.
        OberServables.getInstance().addOrUpdateAddress(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(),addressId,name,phone,provinceId,cityId,regionId,details).subscribe(new ApiObserver<AddOrUpdateAddressBean>(true) {
            @Override
            protected void onSuccess(AddOrUpdateAddressBean addOrUpdateAddressBean) {
                // Order matters in this branch: onAddressSaved runs before returnToAddressManager
                // leaves the screen.
                if(addOrUpdateAddressBean!=null&&addOrUpdateAddressBean.getData()!=null){
                    getView().onAddressSaved(addOrUpdateAddressBean);
                    getView().returnToAddressManager();
                }else {
                    // On a response without data the screen stays open and the server's message is
                    // shown as a toast.
                    getView().onAddressSaved((AddOrUpdateAddressBean) null);
                    getView().showToast(addOrUpdateAddressBean.getMsg());
                }
            }

            @Override
            protected void onFailure(int e, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }
        });
    }

    /**
     * 获取省市区二级联动数据接口
     */
    public void loadProvinceCity() {
        OberServables.getInstance().getProvinceCitySource().subscribe(new ApiObserver<ProviceCitySourceBean>(true) {
            @Override
            protected void onSuccess(ProviceCitySourceBean proviceCitySourceBean) {
                if(proviceCitySourceBean!=null&&proviceCitySourceBean.getData()!=null){
                    // Only getData().getList() reaches the view; the rest of the response is
                    // dropped.
                    getView().initAddressPopup(proviceCitySourceBean.getData().getList());
                }else {
                    // The raw List cast passes a typed null, so initAddressPopup must handle a
                    // missing list.
                    getView().initAddressPopup((List)null);
                }
            }

            @Override
            protected void onFailure(int e, String errorMsg) {

            }

            @Override
            protected void onRelogin() {

            }
        });
    }
}
