package com.dordetra.yunyizhong.base.net;

import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.base.model.AddOrUpdateAddressBean;
import com.dordetra.yunyizhong.base.model.AddShopCarBean;
import com.dordetra.yunyizhong.base.model.AddressListBean;
import com.dordetra.yunyizhong.base.model.AlipayInfoBean;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.BindPhoneBean;
import com.dordetra.yunyizhong.base.model.BuyOneChatBean;
import com.dordetra.yunyizhong.base.model.CanjiaTuanBean;
import com.dordetra.yunyizhong.base.model.ConfirmOrderBean;
import com.dordetra.yunyizhong.base.model.CouponAllCanUseBean;
import com.dordetra.yunyizhong.base.model.CouponBean;
import com.dordetra.yunyizhong.base.model.DefaultAddressBean;
import com.dordetra.yunyizhong.base.model.DeleteAddressBean;
import com.dordetra.yunyizhong.base.model.DeleteShopBean;
import com.dordetra.yunyizhong.base.model.DoctorListBean;
import com.dordetra.yunyizhong.base.model.DoctorListPicBean;
import com.dordetra.yunyizhong.base.model.EditUserInfoBean;
import com.dordetra.yunyizhong.base.model.EvaluateListBean;
import com.dordetra.yunyizhong.base.model.FansByPidBean;
import com.dordetra.yunyizhong.base.model.HomeBean;
import com.dordetra.yunyizhong.base.model.HotSearchWordBean;
import com.dordetra.yunyizhong.base.model.IDCardInfoBean;
import com.dordetra.yunyizhong.base.model.InItPicBean;
import com.dordetra.yunyizhong.base.model.InviteCodeBackgroundsBean;
import com.dordetra.yunyizhong.base.model.LoginBean;
import com.dordetra.yunyizhong.base.model.MessageListBean;
import com.dordetra.yunyizhong.base.model.MoneyBalanceChangeBean;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.MyHistoryChatLogBean;
import com.dordetra.yunyizhong.base.model.NewVersionBean;
import com.dordetra.yunyizhong.base.model.OrderDetailsBean;
import com.dordetra.yunyizhong.base.model.OrderListBean;
import com.dordetra.yunyizhong.base.model.PayPasswordBean;
import com.dordetra.yunyizhong.base.model.PayWeichatBean;
import com.dordetra.yunyizhong.base.model.PayZhifubaoBean;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.base.model.ProductListBean;
import com.dordetra.yunyizhong.base.model.ProviceCitySourceBean;
import com.dordetra.yunyizhong.base.model.RestTimeBean;
import com.dordetra.yunyizhong.base.model.SendYzmBean;
import com.dordetra.yunyizhong.base.model.ShopCarListBean;
import com.dordetra.yunyizhong.base.model.SignInLogBean;
import com.dordetra.yunyizhong.base.model.UserInfoBean;
import com.dordetra.yunyizhong.base.model.UserMoneyExpectBean;
import com.dordetra.yunyizhong.base.model.WithDrawCashBean;
import com.dordetra.yunyizhong.base.model.YifenProductBean;
import com.dordetra.yunyizhong.base.model.ZoneLogTypeListBean;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * Single access point for the app's network calls. Each method forwards its arguments to
 * AppInstance.rxApi, applies the same threading, and adds a filter that passes every item through.
 * Methods keep no state and check no arguments, so null or empty strings reach the service exactly
 * as given.
 */
public class OberServables {
    /**
     * Marked volatile so a thread that reads a non-null reference also sees the fully constructed
     * object.
     */
    private volatile static OberServables instance;

    /**
     * Creates the instance on the first call; later calls return the stored reference without
     * taking the lock.
     */
    public static OberServables getInstance() {
        if (instance == null) {
            synchronized (OberServables.class) {
                if (instance == null) {
                    instance = new OberServables();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new transformer on each use. The type parameter lets one helper serve every
     * response type below.
     */
    private <T>ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> observable) {
                // subscribeOn runs the request on the IO pool, so network work never blocks the UI
                // thread. observeOn delivers items, errors and completion on the main thread, so
                // subscribers may update views directly. Every operator chained after compose,
                // including the filters in this class, also runs on the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     *1.
     *登录接口
     *
     * @param loginType  login type, "wx" for a WeChat login
     * @param phone      手机号码
     * @param verifyCode SMS verification code
     * @param unionId    WeChat unionid
     * @param headImage  head image URL
     * @param nickName   nickname
     * @param sex        sex
     * @return
     */
    public Observable<LoginBean> login(String loginType, String phone, String verifyCode, String unionId, String headImage, String nickName, String sex) {
        // AppInstance.rxApi is read on every call, so it must be set before the first request, or
        // this line throws NullPointerException. The seven strings are forwarded in parameter
        // order; swapping two of the same type still compiles but sends the wrong fields.
        return AppInstance.rxApi.login(loginType, phone, verifyCode, unionId, headImage, nickName, sex)
                .compose(applySchedulers())
                .filter(new Predicate<LoginBean>() {
                    @Override
                    public boolean test(LoginBean loginBean) throws Exception {
                        // Returns true for every item, so this filter drops nothing and rejecting
                        // a response is left to the subscriber. Any test added here runs on the
                        // main thread, because it sits after observeOn.
                        return true;
                    }
                });
    }

    /**
     *2
     *获取商品详情
     *
     * @param id 商品的id
     * @return
     */
    public Observable<ProductDetailBean> getProductDetail(String id) {
        // Sends only the product id, with no user id or token. getProductDetailWithOptions is the
        // variant that also sends the login and a goods stock id.
        return AppInstance.rxApi.getProductDetails(id)
                .compose(applySchedulers())
                .filter(new Predicate<ProductDetailBean>() {
                    @Override
                    public boolean test(ProductDetailBean productDetailBean) throws Exception {
                        return true;
                    }
                });
    }


    /**
     *3
     *删除地址
     *
     * @param userId
     * @param token
     * @param address_id
     * @return
     */
    public Observable<DeleteAddressBean> deleteAddress(String userId, String token, String address_id) {
        // address_id is forwarded without any check that it belongs to userId; pairing them is
        // left to the service.
        return AppInstance.rxApi.deleteAddress(userId, token, address_id)
                .compose(applySchedulers())
                .filter(new Predicate<DeleteAddressBean>() {
                    @Override
                    public boolean test(DeleteAddressBean deleteAddressBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *4
     *获取首页参数
     *
     * @return
     */
    public Observable<HomeBean> getHome() {
        // No user id or token is sent from here, so this call does not depend on a stored login.
        return AppInstance.rxApi.getHome()
                .compose(applySchedulers())
                .filter(new Predicate<HomeBean>() {
                    @Override
                    public boolean test(HomeBean homeBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *5
     *订单列表
     *
     * @param userid
     * @param token
     * @param lastOrderNum "0" for the first page, otherwise the number of the last order shown
     * @param pageSize
     * @param status
     * @return
     */
    public Observable<OrderListBean> getOrderList(String userid, String token, String lastOrderNum, String pageSize, String status) {
        // lastOrderNum and pageSize are strings passed straight through. This class does no paging
        // arithmetic, so the caller supplies the last order number in whatever form the service
        // expects.
        return AppInstance.rxApi.getOrderList(userid, token, lastOrderNum, pageSize, status)
                .compose(applySchedulers())
                .filter(new Predicate<OrderListBean>() {
                    @Override
                    public boolean test(OrderListBean orderListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *6
     *获取商品详情（多规格）
     *
     * @param userid
     * @param token
     * @param id 商品id
     * @param goodsStockId  goods stock id
     * @return
     */
    public Observable<ProductDetailBean> getProductDetailWithOptions(String userid, String token, String id,String goodsStockId) {
        // Returns the same ProductDetailBean as getProductDetail, so one model must parse both
        // responses.
        return AppInstance.rxApi.getProductDetails(userid, token, id,goodsStockId)
                .compose(applySchedulers())
                .filter(new Predicate<ProductDetailBean>() {
                    @Override
                    public boolean test(ProductDetailBean productDetailBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *7
     *支付宝支付接口
     *
     * @param userid
     * @param token
     * @param payPassword pay password
     * @param alipayNum  Alipay account number
     * @param realName  real name of the Alipay account
     * @return
     */
    public Observable<AlipayInfoBean> setMyAlipayInfo(String userid, String token, String payPassword,String alipayNum,String realName) {
        // Pays nothing, unlike getPayZhifubao: it saves the Alipay account, sending the three
        // strings as the pay password, the account number and the real name.
        return AppInstance.rxApi.setMyAlipayInfo(userid, token, payPassword,alipayNum,realName)
                .compose(applySchedulers())
                .filter(new Predicate<AlipayInfoBean>() {
                    @Override
                    public boolean test(AlipayInfoBean alipayInfoBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *8
     *验证身份证，并返回个人信息
     *
     * @param userid
     * @param token
     * @param realName
     * @param idCardNum
     * @param idCardPics
     * @return
     */
    public Observable<IDCardInfoBean> setMyIdCardInfo(String userid, String token, String realName,String idCardNum,String idCardPics) {
        return AppInstance.rxApi.setMyIdCardInfo(userid, token, realName,idCardNum,idCardPics)
                .compose(applySchedulers())
                .filter(new Predicate<IDCardInfoBean>() {
                    @Override
                    public boolean test(IDCardInfoBean idCardInfoBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *9
     *获取验证码
     *
     * @param phone
     * @param code
     * @param time
     * @param sign
     * @return
     */
    public Observable<SendYzmBean> sendVerificationCode(String phone, String code, String time,String sign) {
        // The four strings go out as phone, code, time and sign, unchanged. The sign is computed
        // by the caller; nothing is chosen or defaulted here.
        return AppInstance.rxApi.sendYzm(phone, code, time,sign)
                .compose(applySchedulers())
                .filter(new Predicate<SendYzmBean>() {
                    @Override
                    public boolean test(SendYzmBean sendYzmBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *10
     *校验验证码
     *
     * @param userid
     * @param token
     * @param newPassword
     * @param oldPassword
     * @return
     */
    public Observable<PayPasswordBean> setNewPassword(String userid, String token, String newPassword,String oldPassword) {
        // Sends newPassword together with oldPassword. It returns PayPasswordBean, the same response
        // type as setMyPayPassword, so both responses are parsed by one model.
        return AppInstance.rxApi.setNewPassword(userid, token, newPassword,oldPassword)
                .compose(applySchedulers())
                .filter(new Predicate<PayPasswordBean>() {
                    @Override
                    public boolean test(PayPasswordBean payPasswordBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *11
     *修改订单状态(无需理由)
     *
     * @param userid
     * @param token
     * @param msgId message id
     * @return
     */
    public Observable<BaseModel> updateMessageStatus(String userid, String token, String msgId) {
        // Only the message id is sent, with no target status. The service marks it read.
        return AppInstance.rxApi.updateMessageStatus(userid, token, msgId)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *12
     *订单评价
     *
     * @param userid
     * @param token
     * @param jpushId
     * @return
     */
    public Observable<EvaluateListBean> updateJpushId(String userid, String token, String jpushId) {
        // Uploads the user's JPush registration id. The EvaluateListBean type is the one
        // RxApi.updateJpushId declares.
        return AppInstance.rxApi.updateJpushId(userid, token, jpushId)
                .compose(applySchedulers())
                .filter(new Predicate<EvaluateListBean>() {
                    @Override
                    public boolean test(EvaluateListBean evaluateListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *13
     *订单取消
     *
     * @param userid
     * @param token
     * @param order_no 订单编号
     * @return
     */
    public Observable<BaseModel> cancelOrder(String userid, String token, String order_no) {
        // Returns only BaseModel. Success or failure of the cancellation must be read from that
        // model by the subscriber, since the filter lets every response through.
        return AppInstance.rxApi.cancelOrder(userid, token, order_no)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *14
     *获取默认地址
     *
     * @param userid
     * @param token
     * @param addressId id of the address to make the default
     * @return
     */
    public Observable<DefaultAddressBean> setDefaultAddress(String userid, String token, String addressId) {
        // addressId is forwarded as text with no default, so a null or empty value reaches the
        // service unchanged.
        return AppInstance.rxApi.setDefaultAddress(userid, token, addressId)
                .compose(applySchedulers())
                .filter(new Predicate<DefaultAddressBean>() {
                    @Override
                    public boolean test(DefaultAddressBean defaultAddressBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *15
     *获取地址列表
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<AddressListBean> getAddressList(String userid, String token) {
        return AppInstance.rxApi.getMyAddressList(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<AddressListBean>() {
                    @Override
                    public boolean test(AddressListBean addressListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *16
     *修改用户信息（头像或昵称）
     *
     * @param userid
     * @param token
     * @param goodsId  goods id
     * @param inviteCode 邀请码
     * @return
     */
    public Observable<BaseModel> bindPid(String userid, String token, String goodsId,String inviteCode) {
        // Binds the invite code in inviteCode, together with the goods id in goodsId. A mismatched
        // pair is sent as is.
        return AppInstance.rxApi.bindPid(userid, token, goodsId,inviteCode)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *17
     *用户余额变动
     *
     * @param userid
     * @param token
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    public Observable<MoneyBalanceChangeBean> getMoneyBalanceChange(String userid, String token, String type,String page,String pageSize) {
        return AppInstance.rxApi.getMyMoneyBalanceChangeList(userid, token, type,page,pageSize)
                .compose(applySchedulers())
                .filter(new Predicate<MoneyBalanceChangeBean>() {
                    @Override
                    public boolean test(MoneyBalanceChangeBean moneyBalanceChangeBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *18
     *积分,商品列表
     *
     * @param goodsTypeId
     * @param searchWord
     * @param sortOrder
     * @param page
     * @param pageSize
     * @return
     */
    public Observable<ProductListBean> getProductList(String goodsTypeId, String searchWord, String sortOrder,String page,String pageSize) {
        // page and pageSize are strings passed straight through, with no paging arithmetic here.
        // goodsTypeId, searchWord and sortOrder are forwarded unchanged.
        return AppInstance.rxApi.getProductList(goodsTypeId, searchWord, sortOrder,page,pageSize)
                .compose(applySchedulers())
                .filter(new Predicate<ProductListBean>() {
                    @Override
                    public boolean test(ProductListBean productListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *19
     *获取用户中心相关信息
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<MyCenterInfoBean> getMyCenterInfo(String userid, String token) {
        return AppInstance.rxApi.getUserCenterInfo(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<MyCenterInfoBean>() {
                    @Override
                    public boolean test(MyCenterInfoBean myCenterInfoBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *20
     *获取粉丝列表
     *
     * @param userid
     * @param token
     * @param pid the user whose fans are listed
     * @return
     */
    public Observable<FansByPidBean> getFansByPid(String userid, String token, String pid) {
        // pid is sent as the user whose fans are listed. It is not checked here.
        return AppInstance.rxApi.getMyFans(userid, token, pid)
                .compose(applySchedulers())
                .filter(new Predicate<FansByPidBean>() {
                    @Override
                    public boolean test(FansByPidBean fansByPidBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *21
     *获取购物车列表
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<ShopCarListBean> getShopCarList(String userid, String token) {
        return AppInstance.rxApi.getShopCarList(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<ShopCarListBean>() {
                    @Override
                    public boolean test(ShopCarListBean shopCarListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *22
     *微信支付接口
     *
     * @param userid
     * @param token
     * @param order_no
     * @return
     */
    public Observable<PayWeichatBean> getPayWeichat(String userid, String token, String order_no) {
        // Sends only the order number. Any platform or pay method is left to the service.
        return AppInstance.rxApi.payByWeichat(userid, token, order_no)
                .compose(applySchedulers())
                .filter(new Predicate<PayWeichatBean>() {
                    @Override
                    public boolean test(PayWeichatBean payWeichatBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *23
     *校验支付密码
     *
     * @param userid
     * @param token
     * @param newPassword the new pay password
     * @param phone
     * @param verifyCode the verification code sent to phone
     * @return
     */
    public Observable<PayPasswordBean> setMyPayPassword(String userid, String token, String newPassword,String phone,String verifyCode) {
        // Sets the pay password: the three strings go out as the new password, the phone and the
        // verification code sent to it. None of them is checked here; a wrong code is left to
        // the service to reject.
        return AppInstance.rxApi.setMyPayPassword(userid, token, newPassword,phone,verifyCode)
                .compose(applySchedulers())
                .filter(new Predicate<PayPasswordBean>() {
                    @Override
                    public boolean test(PayPasswordBean payPasswordBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *24
     *清空购物车
     *
     * @param userid
     * @param token
     * @param type 0表示清空，1为恢复
     * @return
     */
    public Observable<BaseModel> clearShopCar(String userid, String token, String type) {
        // One endpoint both clears and restores, depending on type. Passing the wrong value
        // performs the opposite action.
        return AppInstance.rxApi.clearShopCar(userid, token, type)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *25
     *绑定手机号
     *
     * @param userid
     * @param token
     * @param phone
     * @param verifyCode
     * @return
     */
    public Observable<BindPhoneBean> bindPhone(String userid, String token, String phone,String verifyCode) {
        // Returns BindPhoneBean, like bindPhoneWithCode, which calls the same endpoint.
        return AppInstance.rxApi.bindPhone(userid, token, phone,verifyCode)
                .compose(applySchedulers())
                .filter(new Predicate<BindPhoneBean>() {
                    @Override
                    public boolean test(BindPhoneBean bindPhoneBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *26
     *添加商品到购物车
     *
     * @param userid
     * @param token
     * @param goodsStockId
     * @param count
     * @return
     */
    public Observable<AddShopCarBean> addShopCar(String userid, String token, String goodsStockId,String count) {
        // count is text and is not range-checked here. Zero or negative counts reach the service
        // unchanged.
        return AppInstance.rxApi.addShopCar(userid, token, goodsStockId,count)
                .compose(applySchedulers())
                .filter(new Predicate<AddShopCarBean>() {
                    @Override
                    public boolean test(AddShopCarBean addShopCarBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *27
     *添加，编辑地址
     *
     * @param userid
     * @param token
     * @param addressId
     * @param name
     * @param phone
     * @param provinceId
     * @param cityId
     * @param regionId
     * @param details
     * @return
     */
    public Observable<AddOrUpdateAddressBean> addOrUpdateAddress(String userid, String token, String addressId,String name,String phone,String provinceId,String cityId,
                                                                 String regionId,String details) {
        // One endpoint serves both adding and editing. addressId is always sent, so whether the
        // caller fills it decides on the service side between editing that address and adding one.
        // The nine strings are positional and must stay in this order.
        return AppInstance.rxApi.addOrUpdateAddress(userid, token, addressId,name,phone,provinceId,cityId,regionId,details)
                .compose(applySchedulers())
                .filter(new Predicate<AddOrUpdateAddressBean>() {
                    @Override
                    public boolean test(AddOrUpdateAddressBean addOrUpdateAddressBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *28
     * 提交订单
     *
     * @param userid
     * @param token
     * @param addressId 地址id
     * @param goodsData 商品数据，商品id,数量num,商品名称goodsname，使用json拼接
     * @param couponId coupon id
     * @param leaveMsg  留言
     * @return
     */
    public Observable<ConfirmOrderBean> submitOrder(String userid, String token, String addressId,String goodsData,
                                        String couponId,String leaveMsg) {
        // The four strings go out as the address id, goods data, coupon id and leave message, in
        // that order. No total is sent. goodsData must already be a JSON string.
        return AppInstance.rxApi.submitOrder(userid, token, addressId,goodsData,couponId, leaveMsg)
                .compose(applySchedulers())
                .filter(new Predicate<ConfirmOrderBean>() {
                    @Override
                    public boolean test(ConfirmOrderBean confirmOrderBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *29
     * 用户提现数据提交
     *
     * @param userid
     * @param token
     * @param money 金额
     * @param payPassword
     * @return
     */
    public Observable<WithDrawCashBean> withDrawCash(String userid, String token, String money,String payPassword) {
        // money is the amount as text. It is not parsed or limited here.
        return AppInstance.rxApi.withDrawCash(userid, token, money,payPassword)
                .compose(applySchedulers())
                .filter(new Predicate<WithDrawCashBean>() {
                    @Override
                    public boolean test(WithDrawCashBean withDrawCashBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *30
     *获取账户余额积分相关内容
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<MoneyInfoBean> getMoneyInfo(String userid, String token) {
        // Sends only the login pair. The balance and points breakdown comes back entirely in
        // MoneyInfoBean.
        return AppInstance.rxApi.getMoneyInfo(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<MoneyInfoBean>() {
                    @Override
                    public boolean test(MoneyInfoBean moenyInfoBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *31
     *获取热门搜索词汇
     *
     * @return
     */
    public Observable<HotSearchWordBean> getHotSearchWords() {
        // No arguments, so the same request is sent whoever is logged in.
        return AppInstance.rxApi.getHotSearchWord()
                .compose(applySchedulers())
                .filter(new Predicate<HotSearchWordBean>() {
                    @Override
                    public boolean test(HotSearchWordBean hotSearchWordBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *32
     *获取推广详情,背景图,海报等
     *
     * @return
     */
    public Observable<InItPicBean> getInitPic() {
        // No login is sent; the result does not depend on the current user from this side.
        return AppInstance.rxApi.getInitPic()
                .compose(applySchedulers())
                .filter(new Predicate<InItPicBean>() {
                    @Override
                    public boolean test(InItPicBean inItPicBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *33
     *订单详情
     *
     * @param userid
     * @param token
     * @param orderGoodsNum
     * @return
     */
    public Observable<OrderDetailsBean> getOrderDetails(String userid, String token, String orderGoodsNum) {
        // orderGoodsNum is forwarded unchanged. An unknown number is reported by the service, not
        // caught here.
        return AppInstance.rxApi.getOrderDetails(userid, token, orderGoodsNum)
                .compose(applySchedulers())
                .filter(new Predicate<OrderDetailsBean>() {
                    @Override
                    public boolean test(OrderDetailsBean orderDetailsBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *34
     *获取用户签到记录
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<SignInLogBean> addSignInLog(String userid, String token) {
        // Login pair only. This adds a sign-in for the user; it does not read a log.
        return AppInstance.rxApi.addSignInLog(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<SignInLogBean>() {
                    @Override
                    public boolean test(SignInLogBean signInLogBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *35
     *支付宝支付接口
     *
     * @param userid
     * @param token
     * @param order_no
     * @return
     */
    public Observable<PayZhifubaoBean> getPayZhifubao(String userid, String token, String order_no) {
        // Sends only the order number, like getPayWeichat. Only the path and the response type
        // differ.
        return AppInstance.rxApi.payByZhifubao(userid, token, order_no)
                .compose(applySchedulers())
                .filter(new Predicate<PayZhifubaoBean>() {
                    @Override
                    public boolean test(PayZhifubaoBean payZhifubaoBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *36
     * 设置提现账户，支付密码，修改提现账户，绑定支付宝账户
     *
     * @param userid
     * @param token
     * @param typeId zone log type id
     * @param content
     * @param logos picture URLs packed into one string
     * @return
     */
    public Observable<BaseModel> addNewZoneLog(String userid, String token, String typeId,String content,String logos) {
        // Publishes a zone log: the three strings go out as the log type id, the content and the
        // pictures, already packed into one string by the caller.
        return AppInstance.rxApi.addNewZoneLog(userid, token, typeId,content,logos)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *37
     *确认订单
     *
     * @param userid
     * @param token
     * @param addressId
     * @param num  quantity
     * @param goodsStockId
     * @return
     */
    public Observable<ConfirmOrderBean> submitWholeSalsOrder(String userid, String token, String addressId,String num,String goodsStockId) {
        // Wholesale order: the three strings go out as the address id, the quantity and the goods
        // stock id. No goods data or coupon is sent.
        return AppInstance.rxApi.submitWholeSalsOrder(userid, token, addressId,num,goodsStockId)
                .compose(applySchedulers())
                .filter(new Predicate<ConfirmOrderBean>() {
                    @Override
                    public boolean test(ConfirmOrderBean confirmOrderBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *38
     *获取省市数据
     *
     * @return
     */
    public Observable<ProviceCitySourceBean> getProvinceCitySource() {
        // No arguments. The full province and city data comes back in one response.
        return AppInstance.rxApi.getProviceCityList()
                .compose(applySchedulers())
                .filter(new Predicate<ProviceCitySourceBean>() {
                    @Override
                    public boolean test(ProviceCitySourceBean proviceCitySourceBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *39
     * 修改支付方式
     *
     * @param userid
     * @param token
     * @param payPassword
     * @return
     */
    public Observable<BaseModel> checkMyPassswordPay(String userid, String token, String payPassword) {
        // Only the pay password is sent, to be checked by the service.
        return AppInstance.rxApi.checkMyPassswordPay(userid, token, payPassword)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *40
     *获取医生列表图片参数
     *
     * @return
     */
    public Observable<DoctorListPicBean> getDoctorListPic() {
        // No login is sent from here.
        return AppInstance.rxApi.getDoctorListPic()
                .compose(applySchedulers())
                .filter(new Predicate<DoctorListPicBean>() {
                    @Override
                    public boolean test(DoctorListPicBean doctorListPicBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *41
     *删除购物车商品
     *
     * @param userid
     * @param token
     * @param cartIds  cart ids, comma-separated
     * @return
     */
    public Observable<DeleteShopBean> deleteShop(String userid, String token, String cartIds) {
        // cartIds is forwarded unchanged. Deleting an item that is not in the cart is left to the
        // service.
        return AppInstance.rxApi.deleteShopChar(userid, token, cartIds)
                .compose(applySchedulers())
                .filter(new Predicate<DeleteShopBean>() {
                    @Override
                    public boolean test(DeleteShopBean deleteShopBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *42
     *获取消息列表
     * @param userid
     * @param token
     * @param page
     * @param pageSize
     * @return
     */
    public Observable<MessageListBean> getMessageList(String userid, String token, String page,String pageSize) {
        // page and pageSize are forwarded as given, including empty.
        return AppInstance.rxApi.getMessageList(userid, token, page,pageSize)
                .compose(applySchedulers())
                .filter(new Predicate<MessageListBean>() {
                    @Override
                    public boolean test(MessageListBean messageListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *43
     *获取聊天记录
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<MyHistoryChatLogBean> getChatLog(String userid, String token) {
        // Login pair only; no paging or range is sent.
        return AppInstance.rxApi.getMyHistoryQuestionLog(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<MyHistoryChatLogBean>() {
                    @Override
                    public boolean test(MyHistoryChatLogBean myHistoryChatLogBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *44
     *我的预计收益
     *
     * @param userid
     * @param token
     * @param page
     * @param pageSize
     * @return
     */
    public Observable<UserMoneyExpectBean> getUserMoneyExpect(String userid, String token, String page,String pageSize) {
        // page and pageSize go out as text with no check.
        return AppInstance.rxApi.getMoneyExpect(userid, token, page,pageSize)
                .compose(applySchedulers())
                .filter(new Predicate<UserMoneyExpectBean>() {
                    @Override
                    public boolean test(UserMoneyExpectBean userMoneyExpectBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *45
     *支付密码编辑
     *
     * @param userid
     * @param token
     * @param orderNum
     * @param payPassword
     * @return
     */
    public Observable<BaseModel> doPay(String userid, String token, String orderNum,String payPassword) {
        // Pays the order orderNum with payPassword. Swapping them would send the password as the
        // order number.
        return AppInstance.rxApi.doPay(userid, token, orderNum,payPassword)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *46
     *获取用户信息
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<UserInfoBean> getUserInfo(String userid, String token) {
        // Login pair only. The returned UserInfoBean is not cached by this class, so each call
        // makes a new request.
        return AppInstance.rxApi.getUserInfo(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<UserInfoBean>() {
                    @Override
                    public boolean test(UserInfoBean userInfoBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *47
     *获取订单剩余时间
     *
     * @param userid
     * @param token
     * @param doctorId
     * @return
     */
    public Observable<RestTimeBean> getRestTime(String userid, String token, String doctorId) {
        // The remaining time is fetched on each call and not stored here. A countdown must refresh
        // it or count locally.
        return AppInstance.rxApi.checkDoctorRestTime(userid, token, doctorId)
                .compose(applySchedulers())
                .filter(new Predicate<RestTimeBean>() {
                    @Override
                    public boolean test(RestTimeBean restTimeBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *48
     *绑定手机号码(带验证)
     *
     * @param userid
     * @param token
     * @param phone
     * @param checkCode
     * @return
     */
    public Observable<BindPhoneBean> bindPhoneWithCode(String userid, String token, String phone,String checkCode) {
        // Sends phone and checkCode together, to the same endpoint as bindPhone.
        return AppInstance.rxApi.bindPhone(userid, token, phone,checkCode)
                .compose(applySchedulers())
                .filter(new Predicate<BindPhoneBean>() {
                    @Override
                    public boolean test(BindPhoneBean bindPhoneBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *49
     * 获取医生列表
     *
     * @return
     */
    public Observable<DoctorListBean> getDoctorList() {
        // No arguments and no login.
        return AppInstance.rxApi.getDoctorList()
                .compose(applySchedulers())
                .filter(new Predicate<DoctorListBean>() {
                    @Override
                    public boolean test(DoctorListBean doctorListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *50
     *获取生成邀请码的背景图片列表
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<InviteCodeBackgroundsBean> getInviteCodeBackgrounds(String userid, String token) {
        // Login pair only.
        return AppInstance.rxApi.getInviteCodeBackgrounds(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<InviteCodeBackgroundsBean>() {
                    @Override
                    public boolean test(InviteCodeBackgroundsBean inviteCodeBackgroundsBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *51
     *获取用户未使用优惠券
     *
     * @param userid
     * @param token
     * @param money the order amount
     * @param shopIds
     * @return
     */
    public Observable<CouponBean> getCoupons(String userid, String token, String money,String shopIds) {
        // money and shopIds go out as plain strings.
        return AppInstance.rxApi.getCouponsList(userid, token, money,shopIds)
                .compose(applySchedulers())
                .filter(new Predicate<CouponBean>() {
                    @Override
                    public boolean test(CouponBean couponBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *52
     *获取评价
     *
     * @param page
     * @param pageSize
     * @param goodsId
     * @return
     */
    public Observable<EvaluateListBean> getEvaluateListByPage(String page, String pageSize, String goodsId) {
        // No login is sent.
        return AppInstance.rxApi.getEvaluateList(page, pageSize, goodsId)
                .compose(applySchedulers())
                .filter(new Predicate<EvaluateListBean>() {
                    @Override
                    public boolean test(EvaluateListBean evaluateListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *53
     * 提交评论
     *
     * @param userid
     * @param token
     * @param orderGoodsNum
     * @param refundType
     * @param refundInfo
     * @return
     */
    public Observable<BaseModel> applyForRefund(String userid, String token, String orderGoodsNum,String refundType,
                                                     String refundInfo) {
        // Applies for a refund: the three strings go out as the order goods number, the refund
        // type and the reason, in that order.
        return AppInstance.rxApi.applyForRefund(userid, token, orderGoodsNum,refundType,refundInfo)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }


    /**
     *54
     *获取新版本
     *
     * @return
     */
    public Observable<NewVersionBean> getNewVersion() {
        // The platform is fixed to "android", so callers cannot ask for another platform's
        // version.
        return AppInstance.rxApi.getNewVersion("android")
                .compose(applySchedulers())
                .filter(new Predicate<NewVersionBean>() {
                    @Override
                    public boolean test(NewVersionBean newVersionBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *55
     *获取医分商品
     *
     * @return
     */
    public Observable<YifenProductBean> getYifenProducts() {
        // No arguments and no login.
        return AppInstance.rxApi.getYifenProductList()
                .compose(applySchedulers())
                .filter(new Predicate<YifenProductBean>() {
                    @Override
                    public boolean test(YifenProductBean yifenProductBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *56
     *获取日志类别
     *
     * @return
     */
    public Observable<ZoneLogTypeListBean> getZoneLogTypes() {
        // No arguments and no login.
        return AppInstance.rxApi.getZoneLogTypeList()
                .compose(applySchedulers())
                .filter(new Predicate<ZoneLogTypeListBean>() {
                    @Override
                    public boolean test(ZoneLogTypeListBean zoneLogTypeListBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *57
     * 编辑用户信息
     *
     * @param userid
     * @param token
     * @param nickName
     * @param logo
     * @param sex
     * @param age
     * @param tall
     * @param weight
     * @param waist
     * @param drink
     * @param mood
     * @param sleep
     * @param spirit
     * @return
     */
    public Observable<EditUserInfoBean> editUserInfo(String userid, String token, String nickName,String logo, String sex,
                                                     String age,String tall,String weight,String waist,
                                                     String drink,String mood,String sleep,String spirit) {
        // Thirteen positional strings, listed in the same order as the parameters. Inserting or
        // reordering one on either side shifts every later field into the wrong slot without a
        // compile error.
        return AppInstance.rxApi.editUserInfo(userid, token, nickName,logo,sex,age,
                tall, weight,waist,drink,mood,
                sleep,spirit)
                .compose(applySchedulers())
                .filter(new Predicate<EditUserInfoBean>() {
                    @Override
                    public boolean test(EditUserInfoBean editUserInfoBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *58
     *获取可用优惠券
     *
     * @param userid
     * @param token
     * @return
     */
    public Observable<CouponAllCanUseBean> getCouponAllCanUse(String userid, String token) {
        // Login pair only; no order or amount is sent, so "usable" is judged by the service alone.
        return AppInstance.rxApi.getMyUsableCoupon(userid, token)
                .compose(applySchedulers())
                .filter(new Predicate<CouponAllCanUseBean>() {
                    @Override
                    public boolean test(CouponAllCanUseBean couponAllCanUseBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *59
     * 提交换货数据
     *
     * @param userid
     * @param token
     * @param orderNum
     * @param goodsId
     * @param skuNum
     * @param orderGoodsNum
     * @return
     */
    public Observable<BaseModel> confirmReceipt(String userid, String token, String orderNum,String goodsId,
                                                     String skuNum,String orderGoodsNum) {
        // Confirms receipt: the four strings go out as the order number, goods id, sku number and
        // order goods number, in that order.
        return AppInstance.rxApi.confirmReceipt(userid, token, orderNum,goodsId,skuNum,orderGoodsNum)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *60
     * 提交维修数据
     *
     * @param userid
     * @param token
     * @param orderGoodsNum
     * @param evaluateMsg
     * @param pictures
     * @param describeScore
     * @param logisticsScore
     * @param serviceScore
     * @param anonymous
     * @return
     */
    public Observable<BaseModel> doEvaluateOrder(String userid, String token, String orderGoodsNum,String evaluateMsg,
                                                 String pictures,String describeScore,String logisticsScore,String serviceScore,String anonymous) {
        // Nine positional strings in parameter order: after the login pair come the order goods
        // number, the text, the pictures, the three scores and the anonymous flag.
        return AppInstance.rxApi.doEvaluateOrder(userid, token, orderGoodsNum,evaluateMsg,pictures,describeScore,logisticsScore,
                serviceScore,anonymous)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *61
     *购一赠一
     *
     * @param userid
     * @param token
     * @param doctorId
     * @return
     */
    public Observable<BuyOneChatBean> getBuyOneChat(String userid, String token, String doctorId) {
        // doctorId is forwarded unchanged.
        return AppInstance.rxApi.buyOneChat(userid, token, doctorId)
                .compose(applySchedulers())
                .filter(new Predicate<BuyOneChatBean>() {
                    @Override
                    public boolean test(BuyOneChatBean buyOneChatBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *62
     * 确认订单
     *
     * @param userid
     * @param token
     * @param addressId
     * @param goodsStockId
     * @param leaveMsg
     * @return
     */
    public Observable<ConfirmOrderBean> buyYifen(String userid, String token, String addressId,String goodsStockId,String leaveMsg) {
        // the service takes these arguments in reverse order after the token
        return AppInstance.rxApi.buyYifen(userid, token, leaveMsg,goodsStockId,addressId)
                .compose(applySchedulers())
                .filter(new Predicate<ConfirmOrderBean>() {
                    @Override
                    public boolean test(ConfirmOrderBean confirmOrderBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     * 63
     *
     * 参加拼团
     * @param goodsStockId
     */
    public Observable<CanjiaTuanBean> getCanjiaTuan(String goodsStockId) {
        // Unlike every other method, the user id and token are read from UtilsSPLogin at call time
        // rather than passed in. A login change is picked up by the next call, and whatever
        // UtilsSPLogin returns when logged out is sent as is.
        return AppInstance.rxApi.cunjiaTuan(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), goodsStockId)
                .compose(applySchedulers())
                .filter(new Predicate<CanjiaTuanBean>() {
                    @Override
                    public boolean test(CanjiaTuanBean canjiaTuanBean) throws Exception {
                        return true;
                    }
                });
    }


    /**
     * 64
     *
     * @param goods_data	商品数据，商品id,数量num,商品名称goodsname，使用json拼接
     * @param totalPrice	商品总价
     *
     * @param isUseUserMoney	是否使用余额 1使用 2不使用
     */
    public Observable<ConfirmOrderBean> submitOrderByShop(String userid, String token, String goods_data,String totalPrice,
                                                 String isUseUserMoney) {
        // goods_data must already be a JSON string, like submitOrder's goodsData. Unlike submitOrder,
        // a total price is sent and no address, coupon or leave message.
        return AppInstance.rxApi.submitOrderByShop(userid, token, goods_data,totalPrice,isUseUserMoney)
                .compose(applySchedulers())
                .filter(new Predicate<ConfirmOrderBean>() {
                    @Override
                    public boolean test(ConfirmOrderBean confirmOrderBean) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *65
     *填写邀请码
     *
     * @param userid
     * @param token
     * @param code 邀请码
     * @return
     */
    public Observable<BaseModel> bindRenshu(String userid, String token, String code) {
        // Sends the invite code only, without a goods id, unlike bindPid.
        return AppInstance.rxApi.bindRenshu(userid, token, code)
                .compose(applySchedulers())
                .filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) throws Exception {
                        return true;
                    }
                });
    }

    /**
     *67
     *提交拼团订单
     *
     * @param userid
     * @param token
     * @param leaveMsg 留言
     * @param goodsData 商品数据，库存id,数量num，使用json拼接
     * @param addressId 地址id
     * @return
     */
    public Observable<ConfirmOrderBean> submitGroupBuyOrder(String userid, String token, String leaveMsg,
                                                                String goodsData, String addressId) {
        // The leave message comes first and the address last, unlike submitOrder. goodsData
        // must already be a JSON string.
        return AppInstance.rxApi.submitGroupBuyOrder(userid, token, leaveMsg, goodsData, addressId)
                .compose(applySchedulers())
                .filter(new Predicate<ConfirmOrderBean>() {
                    @Override
                    public boolean test(ConfirmOrderBean confirmOrderBean) throws Exception {
                        return true;
                    }
                });
    }
}
