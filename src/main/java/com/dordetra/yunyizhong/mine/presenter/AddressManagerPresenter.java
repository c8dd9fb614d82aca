/*
 * Drives the address list screen: setting a default address, deleting an address and loading the
 * list. Each is a request carrying the saved user id and token. Results go to
 * AddressManagerActivity through showDefaultAddress, showDeleteResult and showAddressList, and
 * each of these receives null when the response or its data is missing. A successful delete
 * response, with or without data, is followed by loadAddressList so the list is fetched again;
 * setting a default does not reload the list. None of the three methods reacts to failure or
 * relogin.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.AddressListBean;
import com.dordetra.yunyizhong.base.model.DefaultAddressBean;
import com.dordetra.yunyizhong.base.model.DeleteAddressBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.AddressManagerActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class AddressManagerPresenter extends BasePresenter<AddressManagerActivity,IView>{
    public AddressManagerPresenter(AddressManagerActivity activity) {
        super(activity);
    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(String address_id) {
        // address_id is passed through unchecked. The observer flag is true here, unlike
        // loadAddressList, which passes false.
        OberServables.getInstance().setDefaultAddress(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(),address_id).subscribe(new ApiObserver<DefaultAddressBean>(true) {
            @Override
            protected void onSuccess(DefaultAddressBean defaultAddressBean) {
                if(defaultAddressBean!=null&&defaultAddressBean.getData()!=null){
                    getView().showDefaultAddress(defaultAddressBean);
                }else {
                    // The cast fixes which parameter type the null is passed as.
                    getView().showDefaultAddress((DefaultAddressBean) null);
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
     * 删除收货地址接口
     */
    public void deleteAddress(String address_id) {
        OberServables.getInstance().deleteAddress(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(),address_id).subscribe(new ApiObserver<DeleteAddressBean>(true) {
            @Override
            protected void onSuccess(DeleteAddressBean deleteAddressBean) {
                if(deleteAddressBean!=null&&deleteAddressBean.getData()!=null){
                    getView().showDeleteResult(deleteAddressBean);
                }else {
                    getView().showDeleteResult((DeleteAddressBean) null);
                }
                // Runs after either branch, so even a delete response without data triggers a
                // reload. It is not reached when the request fails.
                loadAddressList();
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
     * 获取收货地址接口
     */
    public void loadAddressList() {
        // Only the login data is sent, with no paging arguments.
        OberServables.getInstance().getAddressList(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(new ApiObserver<AddressListBean>(false) {
            @Override
            protected void onSuccess(AddressListBean addressListBean) {
                if(addressListBean!=null&&addressListBean.getData()!=null){
                    getView().showAddressList(addressListBean);
                }else {
                    getView().showAddressList((AddressListBean)null);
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
