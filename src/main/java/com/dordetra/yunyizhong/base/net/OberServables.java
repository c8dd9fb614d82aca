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
     * @param mobile      手机号码
     * @param source      唯一标识（存放微信的unionID或第三方登陆的openID及支付宝的内容）
     * @param source_type 第三方类型(第三方登陆类型：无-1，微信-2，ios微信-3，微博-4，QQ-5，支付宝-6)
     * @param unique_key  微信第一次登陆返回的unique_key
     * @param v_code      选填，第二次发status=-2时传入
     * @param sources      渠道
     * @param inviteCode    邀请码
     * @return
     */
    public Observable<LoginBean> login(String mobile, String source, String source_type, String unique_key, String v_code, String sources, String inviteCode) {
        // AppInstance.rxApi is read on every call, so it must be set before the first request, or
        // this line throws NullPointerException. The seven strings are forwarded in parameter
        // order; swapping two of the same type still compiles but sends the wrong fields.
        return AppInstance.rxApi.loginWithPassword(mobile, source, source_type, unique_key, v_code, sources, inviteCode)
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
     * @param page
     * @param pageSize
     * @param status
     * @return
     */
    public Observable<OrderListBean> getOrderList(String userid, String token, String page, String pageSize, String status) {
        // page and pageSize are strings passed straight through. This class does no paging
        // arithmetic, so the caller supplies the page number in whatever form the service expects.
        return AppInstance.rxApi.getOrderList(userid, token, page, pageSize, status)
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
     * @param org_id  机构id
     * @return
     */
    public Observable<ProductDetailBean> getProductDetailWithOptions(String userid, String token, String id,String org_id) {
        // Returns the same ProductDetailBean as getProductDetail, so one model must parse both
        // responses.
        return AppInstance.rxApi.getProductDetails(userid, token, id,org_id)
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
     * @param order_no
     * @param pay_method 支付方式 (支付宝、微信、余额)
     * @param platform  手机平台 (ios，android)
     * @return
     */
    public Observable<AlipayInfoBean> setMyAlipayInfo(String userid, String token, String order_no,String pay_method,String platform) {
        // Pays nothing, unlike getPayZhifubao: it saves the Alipay account, sending the three
        // strings as the pay password, the account number and the real name.
        return AppInstance.rxApi.setMyAlipayInfo(userid, token, order_no,pay_method,platform)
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
     * @param id_card
     * @param name
     * @param fundpassword
     * @return
     */
    public Observable<IDCardInfoBean> setMyIdCardInfo(String userid, String token, String id_card,String name,String fundpassword) {
        return AppInstance.rxApi.setMyIdCardInfo(userid, token, id_card,name,fundpassword)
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
     * @param userid
     * @param token
     * @param data
     * @param type
     * @return
     */
    public Observable<SendYzmBean> sendVerificationCode(String userid, String token, String data,String type) {
        // The four strings go out as phone, code, time and sign, unchanged. The sign is computed
        // by the caller; nothing is chosen or defaulted here.
        return AppInstance.rxApi.sendYzm(userid, token, data,type)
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
     * @param v_code
     * @param v_token
     * @return
     */
    public Observable<PayPasswordBean> setNewPassword(String userid, String token, String v_code,String v_token) {
        // Sends v_code together with v_token. It returns PayPasswordBean, the same response type
        // as setMyPayPassword, so both responses are parsed by one model.
        return AppInstance.rxApi.setNewPassword(userid, token, v_code,v_token)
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
     * @param order_no 订单号
     * @return
     */
    public Observable<BaseModel> updateMessageStatus(String userid, String token, String order_no) {
        // Only the message id is sent, with no target status. The service marks it read.
        return AppInstance.rxApi.updateMessageStatus(userid, token, order_no)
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
     * @param isRegular 是否获取常规商品地址（维修、换货商品地址）
     * @return
     */
    public Observable<DefaultAddressBean> setDefaultAddress(String userid, String token, String isRegular) {
        // isRegular is forwarded as text with no default, so a null or empty value reaches the
        // service unchanged.
        return AppInstance.rxApi.setDefaultAddress(userid, token, isRegular)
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
     * @param item_name  头像head或者昵称name
     * @param value 修改的值
     * @return
     */
    public Observable<BaseModel> bindPid(String userid, String token, String item_name,String value) {
        // Binds the invite code in value, together with the goods id in item_name. A mismatched
        // pair is sent as is.
        return AppInstance.rxApi.bindPid(userid, token, item_name,value)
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
     * @param start_time
     * @param end_time
     * @param data_type 类型 1 传入具体类型  2传入日期
     * @return
     */
    public Observable<MoneyBalanceChangeBean> getMoneyBalanceChange(String userid, String token, String start_time,String end_time,String data_type) {
        return AppInstance.rxApi.getMyMoneyBalanceChangeList(userid, token, start_time,end_time,data_type)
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
     * @param userid
     * @param token
     * @param page
     * @param pageSize
     * @param status
     * @return
     */
    public Observable<ProductListBean> getProductList(String userid, String token, String page,String pageSize,String status) {
        // The same page and pageSize contract as getOrderList. status is forwarded unchanged.
        return AppInstance.rxApi.getProductList(userid, token, page,pageSize,status)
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
     * @param mode 1：一级，2：二级
     * @return
     */
    public Observable<FansByPidBean> getFansByPid(String userid, String token, String mode) {
        // mode is sent as the pid whose fans are listed. It is not checked here.
        return AppInstance.rxApi.getMyFans(userid, token, mode)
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
     * @param pay_choose money:现金，score:积分
     * @param order_no
     * @param pay_method 余额，微信，支付宝（积分不支持微信、支付宝）
     * @return
     */
    public Observable<PayPasswordBean> setMyPayPassword(String userid, String token, String pay_choose,String order_no,String pay_method) {
        // Sets the pay password: the three strings go out as the new password, the phone and the
        // verification code sent to it. None of them is checked here; a wrong code is left to
        // the service to reject.
        return AppInstance.rxApi.setMyPayPassword(userid, token, pay_choose,order_no,pay_method)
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
     * @param mobile
     * @param source
     * @return
     */
    public Observable<BindPhoneBean> bindPhone(String userid, String token, String mobile,String source) {
        // Returns BindPhoneBean, like bindPhoneWithCode, which calls the same endpoint.
        return AppInstance.rxApi.bindPhone(userid, token, mobile,source)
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
     * @param goods_id
     * @param buy_num
     * @return
     */
    public Observable<AddShopCarBean> addShopCar(String userid, String token, String goods_id,String buy_num) {
        // buy_num is text and is not range-checked here. Zero or negative counts reach the service
        // unchanged.
        return AppInstance.rxApi.addShopCar(userid, token, goods_id,buy_num)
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
     * @param id
     * @param c_code 城市编码id
     * @param realname
     * @param phone
     * @param address
     * @param code    是否使用（维修、换货地址）
     * @param address_id
     * @return
     */
    public Observable<AddOrUpdateAddressBean> addOrUpdateAddress(String userid, String token, String id,String c_code,String realname,String phone,String address,
                                                                 String code,String address_id) {
        // One endpoint serves both adding and editing. Both id and address_id are always sent, so
        // whichever the caller fills decides the outcome on the service side. The nine strings are
        // positional and must stay in this order.
        return AppInstance.rxApi.addOrUpdateAddress(userid, token, id,c_code,realname,phone,address,code,address_id)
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
     * @param newAistle 渠道
     * @param goodsData 商品数据，商品id,数量num,商品名称goodsname，使用json拼接
     * @param totalPrice 商品总价  （商品数量*商品价格）
     * @param isUseUserMoney  是否使用余额 1使用 2不使用
     * @return
     */
    public Observable<ConfirmOrderBean> submitOrder(String userid, String token, String newAistle,String goodsData,
                                        String totalPrice,String isUseUserMoney) {
        // The four strings go out as the address id, goods data, coupon id and leave message, in
        // that order. No total is sent. goodsData must already be a JSON string.
        return AppInstance.rxApi.submitOrder(userid, token, newAistle,goodsData,totalPrice, isUseUserMoney)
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
     * @param type
     * @param num 金额
     * @return
     */
    public Observable<WithDrawCashBean> withDrawCash(String userid, String token, String type,String num) {
        // num is the amount as text. It is not parsed or limited here.
        return AppInstance.rxApi.withDrawCash(userid, token, type,num)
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
     * @param order_no
     * @return
     */
    public Observable<OrderDetailsBean> getOrderDetails(String userid, String token, String order_no) {
        // order_no is forwarded unchanged. An unknown number is reported by the service, not
        // caught here.
        return AppInstance.rxApi.getOrderDetails(userid, token, order_no)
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
     * @param item_name 提现账户或支付密码
     * @param value 值
     * @param type 提现账户类型(1:支付宝，2:微信，3:银行)
     * @return
     */
    public Observable<BaseModel> addNewZoneLog(String userid, String token, String item_name,String value,String type) {
        // Publishes a zone log: the three strings go out as the log type id, the content and the
        // pictures, already packed into one string by the caller.
        return AppInstance.rxApi.addNewZoneLog(userid, token, item_name,value,type)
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
     * @param orderNo
     * @param isUseScore  是否使用金额（积分）1使用 2不使用
     * @param useScoreNum  使用的金额（积分）
     * @return
     */
    public Observable<ConfirmOrderBean> submitWholeSalsOrder(String userid, String token, String orderNo,String isUseScore,String useScoreNum) {
        // Wholesale order: the three strings go out as the address id, the quantity and the goods
        // stock id. No goods data or coupon is sent.
        return AppInstance.rxApi.submitWholeSalsOrder(userid, token, orderNo,isUseScore,useScoreNum)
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
     * @param order_no 订单号
     * @return
     */
    public Observable<BaseModel> checkMyPassswordPay(String userid, String token, String order_no) {
        // Only the pay password is sent (as order_no), to be checked by the service.
        return AppInstance.rxApi.checkMyPassswordPay(userid, token, order_no)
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
     * @param goods_id  商品id
     * @return
     */
    public Observable<DeleteShopBean> deleteShop(String userid, String token, String goods_id) {
        // goods_id is forwarded unchanged. Deleting an item that is not in the cart is left to the
        // service.
        return AppInstance.rxApi.deleteShopChar(userid, token, goods_id)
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
     * @param messageId
     * @param type 2消息,3通知
     * @return
     */
    public Observable<MessageListBean> getMessageList(String userid, String token, String messageId,String type) {
        // type chooses between messages and notices as documented. messageId is forwarded as
        // given, including empty.
        return AppInstance.rxApi.getMessageList(userid, token, messageId,type)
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
     * @param start_time
     * @param end_time
     * @return
     */
    public Observable<UserMoneyExpectBean> getUserMoneyExpect(String userid, String token, String start_time,String end_time) {
        // start_time and end_time go out as the page and the page size, as text with no check.
        return AppInstance.rxApi.getMoneyExpect(userid, token, start_time,end_time)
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
     * @param oldFund
     * @param newFund
     * @return
     */
    public Observable<BaseModel> doPay(String userid, String token, String oldFund,String newFund) {
        // Pays the order in oldFund; newFund carries the pay password. Swapping them would send
        // the password as the order number.
        return AppInstance.rxApi.doPay(userid, token, oldFund,newFund)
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
     * @param order_no
     * @return
     */
    public Observable<RestTimeBean> getRestTime(String userid, String token, String order_no) {
        // The remaining time is fetched on each call and not stored here. A countdown must refresh
        // it or count locally.
        return AppInstance.rxApi.checkDoctorRestTime(userid, token, order_no)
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
     * @param page
     * @param pageSize
     * @return
     */
    public Observable<CouponBean> getCoupons(String userid, String token, String page,String pageSize) {
        // page and pageSize go out as the order amount and the shop ids, as plain strings.
        return AppInstance.rxApi.getCouponsList(userid, token, page,pageSize)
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
     * @param orderno
     * @param goods_score
     * @param delivery_score
     * @return
     */
    public Observable<BaseModel> applyForRefund(String userid, String token, String orderno,String goods_score,
                                                     String delivery_score) {
        // Applies for a refund: the three strings go out as the order goods number, the refund
        // type and the reason, in that order.
        return AppInstance.rxApi.applyForRefund(userid, token, orderno,goods_score,delivery_score)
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
     * @param sex
     * @param height
     * @param weight
     * @param step
     * @param sleep
     * @param breakfast_time
     * @param before_launch
     * @param launch_time
     * @param after_launch
     * @param dinner_time
     * @param supper_time
     * @return
     */
    public Observable<EditUserInfoBean> editUserInfo(String userid, String token, String sex,String height, String weight,
                                                     String step,String sleep,String breakfast_time,String before_launch,
                                                     String launch_time,String after_launch,String dinner_time,String supper_time) {
        // Thirteen positional strings, listed in the same order as the parameters. Inserting or
        // reordering one on either side shifts every later field into the wrong slot without a
        // compile error.
        return AppInstance.rxApi.editUserInfo(userid, token, sex,height,weight,step,
                sleep, breakfast_time,before_launch,launch_time,after_launch,
                dinner_time,supper_time)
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
     * @param orderno
     * @param address_id
     * @param reason
     * @param goods_data
     * @return
     */
    public Observable<BaseModel> confirmReceipt(String userid, String token, String orderno,String address_id,
                                                     String reason,String goods_data) {
        // Confirms receipt: the four strings go out as the order number, goods id, sku number and
        // order goods number, in that order.
        return AppInstance.rxApi.confirmReceipt(userid, token, orderno,address_id,reason,goods_data)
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
     * @param getAddressid
     * @param backAddressid
     * @param orderno
     * @param comments
     * @param inputData
     * @param imageData
     * @param sellData
     * @return
     */
    public Observable<BaseModel> doEvaluateOrder(String userid, String token, String getAddressid,String backAddressid,
                                                 String orderno,String comments,String inputData,String imageData,String sellData) {
        // Nine positional strings in parameter order: after the login pair come the order goods
        // number, the text, the pictures, the three scores and the anonymous flag.
        return AppInstance.rxApi.doEvaluateOrder(userid, token, getAddressid,backAddressid,orderno,comments,inputData,
                imageData,sellData)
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
     * @param buyorderno
     * @return
     */
    public Observable<BuyOneChatBean> getBuyOneChat(String userid, String token, String buyorderno) {
        // buyorderno is forwarded unchanged.
        return AppInstance.rxApi.buyOneChat(userid, token, buyorderno)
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
     * @param goods_data
     * @param money
     * @param new_aistle
     * @return
     */
    public Observable<ConfirmOrderBean> buyYifen(String userid, String token, String goods_data,String money,String new_aistle) {
        // the service takes these arguments in reverse order after the token
        return AppInstance.rxApi.buyYifen(userid, token, new_aistle,money,goods_data)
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
     * @param partId
     */
    public Observable<CanjiaTuanBean> getCanjiaTuan(String partId) {
        // Unlike every other method, the user id and token are read from UtilsSPLogin at call time
        // rather than passed in. A login change is picked up by the next call, and whatever
        // UtilsSPLogin returns when logged out is sent as is.
        return AppInstance.rxApi.cunjiaTuan(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), partId)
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
    public Observable<ConfirmOrderBean> getConfirmOrderByShop(String userid, String token, String goods_data,String totalPrice,
                                                 String isUseUserMoney) {
        // Same goods_data and totalPrice contract as submitOrder, but no channel argument is
        // sent.
        return AppInstance.rxApi.getConfirmOrderByShop(userid, token, goods_data,totalPrice,isUseUserMoney)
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
