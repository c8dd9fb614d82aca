/*
 * Presenter for the VIP product page that sends three server requests through OberServables, each
 * with the stored user id and token, and reports back through the activity that getView returns.
 * loadProductDetail and loadUserLevel run on each resume of the page, and bindPid runs when an
 * invitation code is confirmed. A product goes to showProductDetail, a user level to preferences
 * and a bind success to bindPidAndBuy; only bindPid reports failures, as a toast, and the relogin
 * callbacks are empty.
 */
package com.dordetra.yunyizhong.product.activity;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class ProductDetails4VIPPresenter extends BasePresenter<ProductDetails4VIPActivity, IView> {


    public ProductDetails4VIPPresenter(ProductDetails4VIPActivity productDetails4VIPActivity) {
        super(productDetails4VIPActivity);
    }

    /**
     * Binds the invitation code for this goods id; any non-null response counts as success and
     * continues the purchase.
     */
    public void bindPid(String goods_id, String invitation_code) {
        OberServables.getInstance().bindPid(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(),
                goods_id, invitation_code).subscribe(new ApiObserver<BaseModel>(false){
            @Override
            protected void onSuccess(BaseModel data) {
                if (data != null) {
                    getView().bindPidAndBuy();
                }
            }

            @Override
            protected void onRelogin() {
            }

            @Override
            protected void onFailure(int code, String message) {
                getView().showToast(message);
            }
        });
    }

    public void loadProductDetail(String id, String stockGoodsId){
        OberServables.getInstance().getProductDetailWithOptions(UtilsSPLogin.getUserId(),
                UtilsSPLogin.getUserToken(), id, stockGoodsId)
                .subscribe(new ApiObserver<ProductDetailBean>(false) {
                    @Override
                    protected void onSuccess(ProductDetailBean bean) {

                        // Responses that arrive with no view attached are ignored.
                        if (getView() == null) return;
                        // A missing body or missing data is passed on as null.
                        if (bean != null && bean.getData()!=null)
                            getView().showProductDetail(bean.getData());
                        else getView().showProductDetail(null);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });
    }


    // load UserLevel
    public void loadUserLevel(){
        OberServables.getInstance().getMyCenterInfo(UtilsSPLogin.getUserId(),
                UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<MyCenterInfoBean>(false) {
                    @Override
                    protected void onSuccess(MyCenterInfoBean bean) {

                        if (getView() == null) return;
                        // The level is only saved under "user_level" in the login preferences; the
                        // page itself is not updated.
                        if (bean != null && bean.getData() != null)
                            UtilsSPLogin.putValue("user_level", bean.getData().getUser_level());
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });
    }
}
