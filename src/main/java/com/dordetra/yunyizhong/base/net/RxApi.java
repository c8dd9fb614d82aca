/*
 * Declares the Retrofit endpoints of the app's backend. Each method maps to one path under
 * /index.php/api, and Retrofit builds the request from the annotations and returns an RxJava
 * Observable that emits the converted response bean. Most calls send the pair user_id and
 * user_token as form fields, taking whatever values the caller passes. Path segments v1_0_0,
 * v2_0_0, v3_0_0 and common pick a server API group per endpoint, and the methods mix them freely.
 * The interface holds no state; its implementation, base URL, converter and call adapter come from
 * the Retrofit instance that creates it.
 */
package com.dordetra.yunyizhong.base.net;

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

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method returns io.reactivex.Observable, so the Retrofit instance must register an RxJava 2
 * call adapter, and its converter turns each body into the named bean. The leading slash in each
 * path makes Retrofit resolve it against the host root of the base URL, dropping any path segment
 * the base URL has.
 */
public interface RxApi {

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.userinfo/get_user_info")
	Observable<UserInfoBean> getUserInfo(@Field("user_id") String userId, @Field("user_token") String userToken);

	@POST("/index.php/api/v1_0_0.home/index")
	Observable<HomeBean> getHome();

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.login/do_login")
	Observable<LoginBean> login(@Field("login_type")String loginType,
											@Field("phone") String phone,
											@Field("yzm") String yzm,
											@Field("wx_unionid") String unionId,
											@Field("logo")String headImage,
											@Field("nickname")String nickName,
											@Field("sex")String sex);

	/**
	 * Nothing here builds datetime or sign. Callers pass them already formed, and they are sent as
	 * given, URL-encoded, next to phone and yzm.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.sendmsg/do_sendmsg")
	Observable<SendYzmBean> sendYzm(@Field("phone") String phone,
			@Field("yzm")String yzm,
			@Field("datetime")String time,
			@Field("sign")String sign);

	/**
	 * money and shop_ids are plain strings, so the caller formats the amount and joins any list of
	 * ids itself. Retrofit does no number formatting or list joining.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.coupon/get_list")
	Observable<CouponBean> getCouponsList(@Field("user_id") String userId,
			@Field("user_token")String token,
			@Field("money")String cash,
			@Field("shop_ids")String shopId);

	/**
	 * This is a parameterless POST like getHome, so it has no form annotation and sends an empty
	 * body.
	 */
	@POST("/index.php/api/v1_0_0.hotsearchword/get_hot_search_word")
	Observable<HotSearchWordBean> getHotSearchWord();

	@GET("/index.php/api/v1_0_0.cart/get_list")
	Observable<ShopCarListBean> getShopCarList(@Query("user_id") String userId,
			@Query("user_token") String userToken);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.cart/delete")
	Observable<DeleteShopBean> deleteShopChar(@Field("user_id") String userId,
											  @Field("user_token") String userToken,
											  @Field("cart_id") String cartId);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.cart/clear")
	Observable<BaseModel> clearShopCar(@Field("user_id") String userId,
									   @Field("user_token") String userToken,
									   @Field("type") String type);

	/**
	 * One call serves both add and update. With a null addressId, Retrofit leaves user_address_id
	 * out of the body entirely, while an empty string still sends user_address_id= with no value.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.useraddress/set_my_address")
	Observable<AddOrUpdateAddressBean> addOrUpdateAddress(@Field("user_id")String userId,
											  @Field("user_token")String userToken,
											  @Field("user_address_id")String addressId,
											  @Field("name")String name,
											  @Field("phone")String phone,
												@Field("province_id")String provinceId,
												@Field("city_id")String cityId,
												@Field("region_id")String regionId,
												@Field("details")String details
											  );


	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.useraddress/set_default")
	Observable<DefaultAddressBean> setDefaultAddress(@Field("user_id")String userId,
													 @Field("user_token")String userToken,
													 @Field("user_address_id")String addressId);

	/**
	 * This is a parameterless POST with an empty body, like getHome.
	 */
	@POST("/index.php/api/v1_0_0.address/get")
	Observable<ProviceCitySourceBean> getProviceCityList();

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.useraddress/get_my_address_list")
	Observable<AddressListBean> getMyAddressList(@Field("user_id") String userId,
													   @Field("user_token") String token);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.useraddress/delete_my_address")
	Observable<DeleteAddressBean> deleteAddress(@Field("user_id") String userId,
														@Field("user_token") String token,
												@Field("user_address_id") String addressId);


	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.cart/add")
	Observable<AddShopCarBean> addShopCar(@Field("user_id") String userId,
										  @Field("user_token") String userToken,
										  @Field("goods_stock_id") String stockId,
										  @Field("count") String count);


	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.usermoneybalance/get_my_money_info")
	Observable<MoneyInfoBean> getMoneyInfo(@Field("user_id") String userId,
										   @Field("user_token") String userToken);

	/**
	 * page and page_size are strings, so asking for page "2" with page_size "10" sends
	 * page=2&page_size=10. Paging arithmetic stays with the caller.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.usermoneybalance/get_change_list")
	Observable<MoneyBalanceChangeBean> getMyMoneyBalanceChangeList(@Field("user_id") String userId,
														 @Field("user_token") String token,
																   @Field("type") String type,
																   @Field("page") String page,
																   @Field("page_size") String pageSize);

	/**
	 * password_pay travels as an ordinary form field next to the account details. Whatever string
	 * the caller passes is what goes on the wire, since nothing here transforms it.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.usermoneybalance/set_my_alipay_info")
	Observable<AlipayInfoBean> setMyAlipayInfo(@Field("user_id") String userId,
												@Field("user_token") String token,
											   @Field("password_pay") String payPassword,
											   @Field("alipay_num") String alipayNum,
											   @Field("alipay_real_name") String realName);

	/**
	 * id_card_pics is a single string field, so the caller packs several pictures into one value.
	 * No multipart upload happens here.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.usermoneybalance/set_my_id_card_info")
	Observable<IDCardInfoBean> setMyIdCardInfo(@Field("user_id") String userId,
											   @Field("user_token") String token,
											   @Field("id_card_real_name") String idRealName,
											   @Field("id_card_num") String idNum,
											   @Field("id_card_pics") String idPics);

	/**
	 * This overload is chosen by argument count against the four-argument version below. The two
	 * hit different API groups, v1_0_0 here and v3_0_0 there, so the choice changes the endpoint,
	 * not only the fields sent.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.goodsdetails/index")
	Observable<ProductDetailBean> getProductDetails(@Field("goods_id") String productId);

	/**
	 * The v3 form adds the session pair and goods_stock_id. A null stockId is dropped from the
	 * body, leaving goods_id plus the session fields.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v3_0_0.goodsdetails/index")
	Observable<ProductDetailBean> getProductDetails(@Field("user_id")String userId,
													@Field("user_token")String userToken,
													@Field("goods_id")String productId,
													@Field("goods_stock_id")String stockId);

	/**
	 * Filter, search, ordering and paging all travel in one form body. A null entry, such as an
	 * absent search word, is left out rather than sent empty.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.goodslist/index")
	Observable<ProductListBean> getProductList(@Field("goods_type_id") String productTypeId,
											   @Field("search") String searchWord,
											   @Field("order") String order,
											   @Field("page")String page,
											   @Field("page_size") String pageSize);


	/**
	 * This is a parameterless POST with an empty body, like getHome.
	 */
	@POST("/index.php/api/v1_0_0.ad/get_doctor_list_pic")
	Observable<DoctorListPicBean> getDoctorListPic();

	/**
	 * logos is one string, so the caller combines several image references before the call.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.zonelog/zone_log_add")
	Observable<BaseModel> addNewZoneLog(@Field("user_id") String userId,
							   @Field("user_token")String userToken,
							   @Field("zone_log_type_id") String typeId,
							   @Field("content")String content,
							   @Field("logos")String logos);

	/**
	 * This is a parameterless POST with an empty body, like getHome.
	 */
	@POST("/index.php/api/v1_0_0.doctor/get_list")
	Observable<DoctorListBean> getDoctorList();

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.doctor/get_rest_time")
	Observable<RestTimeBean> checkDoctorRestTime(@Field("user_id") String userId,
													@Field("user_token") String userToken,
												  @Field("doctor_id") String doctorId);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.doctor/vip_user_insert_chat_log")
	Observable<BaseModel> VipUserInsertChatLog(@Field("user_id") String userId,
							@Field("user_token") String userToken,
							@Field("doctor_id")String doctorId);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.doctor/buy_one_chat")
	Observable<BuyOneChatBean> buyOneChat(@Field("user_id") String userId,
										  @Field("user_token") String userToken,
										  @Field("doctor_id")String doctorId);

	/**
	 * The result is the shared BaseModel type rather than a dedicated bean, so callers read the
	 * outcome only from what BaseModel exposes.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.usermoneybalance/check_my_password_pay")
	Observable<BaseModel> checkMyPassswordPay(@Field("user_id") String userId,
							   @Field("user_token") String userToken,
							   @Field("password_pay")String payPwd);

	/**
	 * This is a parameterless POST with an empty body, like getHome.
	 */
	@POST("/index.php/api/v1_0_0.zonelog/get_zone_log_type_list")
	Observable<ZoneLogTypeListBean> getZoneLogTypeList();

	/**
	 * The three score fields and the anonymous flag are strings, so the caller turns a rating such
	 * as 5 into "5". pictures is one joined string, like logos above.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.goodsorderevaluate/do_evaluate")
	Observable<BaseModel> doEvaluateOrder(@Field("user_id") String userId,
									@Field("user_token") String userToken,
									@Field("order_goods_num") String orderNum,
									@Field("evaluate_msg") String evaluateMsg,
									@Field("pictures") String pictures,
									@Field("describe_score") String describeScore,
									@Field("logistics_score") String logistics_score,
									@Field("service_score") String service_score,

									@Field("anonymous") String anonymous);


	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.order/get_list")
	Observable<OrderListBean> getOrderList(@Field("user_id") String userId,
										   @Field("user_token") String userToken,
										   @Field("order_num") String order,
										   @Field("page_size") String pageSize,
										   @Field("status") String status);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.order/cancel_order")
	Observable<BaseModel> cancelOrder(@Field("user_id") String userId,
									  @Field("user_token") String userToken,
									  @Field("order_no") String orderNo);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.order/get_details")
	Observable<OrderDetailsBean> getOrderDetails(@Field("user_id") String userId,
												 @Field("user_token") String userToken,
												 @Field("order_goods_num") String order);

	/**
	 * goods_arr carries the whole item list as one string, so the caller serialises it. A null
	 * coupon_id or leave_msg is omitted from the body.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v2_0_0.submitorder/submit_order")
	Observable<ConfirmOrderBean> submitOrder(@Field("user_id") String userId,
											 @Field("user_token") String userToken,
											 @Field("user_address_id") String user_address_id,
											 @Field("goods_arr") String arr,
											 @Field("coupon_id") String couponId,
											 @Field("leave_msg") String leaveMsg);

	@FormUrlEncoded
	@POST("/index.php/api/v2_0_0.submitorder/submit_order_by_shop")
	Observable<ConfirmOrderBean> submitOrderByShop(@Field("user_id") String userId,
													   @Field("user_token") String userToken,
													   @Field("goods_data") String goodsData,
													   @Field("totalPrice") String totalPrice,
													   @Field("isUseUserMoney") String isUseUserMoney);

	/**
	 * This submit call uses the v3_0_0 group. It takes a quantity in num and a single
	 * goods_stock_id instead of a serialised goods list.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v3_0_0.wholesalesubmit/submit_order")
	Observable<ConfirmOrderBean> submitWholeSalsOrder(@Field("user_id") String userId,
											 @Field("user_token") String userToken,
											 @Field("user_address_id") String addressId,
											 @Field("num")String num,
											 @Field("goods_stock_id")String goodsStockId);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.userinfo/get_my_center_info")
	Observable<MyCenterInfoBean> getUserCenterInfo(@Field("user_id") String userId,
												   @Field("user_token") String userToken);

	/**
	 * This pays with the account's password_pay. The two unified-order calls further down take the
	 * same order_num but no password.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v2_0_0.pay/do_pay")
	Observable<BaseModel> doPay(@Field("user_id") String userId,
								@Field("user_token") String userToken,
								@Field("order_num") String order,
								@Field("password_pay") String payPassword);

	/**
	 * It returns ConfirmOrderBean, like the submit calls, so its result is handled by the same
	 * order-confirmation type.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.buyvip/buy_vip_card")
	Observable<ConfirmOrderBean> buyYifen(@Field("user_id") String userId,
										 @Field("user_token") String userToken,
										 @Field("leave_msg") String leaveMsg,
										 @Field("goods_stock_id") String goodsStockId,
										 @Field("user_address_id") String user_address_id);

	/**
	 * This is a parameterless POST with an empty body, like getHome.
	 */
	@POST("/index.php/api/v1_0_0.goodslist/vip_goods_list")
	Observable<YifenProductBean> getYifenProductList();

	/**
	 * pid is sent separately from user_id, so the list requested can be keyed to a value other
	 * than the caller's own id.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.userinfo/get_fans_by_pid")
	Observable<FansByPidBean> getMyFans(@Field("user_id") String userId,
									@Field("user_token") String userToken,
									@Field("pid")String pid);

	/**
	 * Changing the password sends the old one in old_password_pay. setMyPayPassword below sends
	 * phone and yzm instead, and both return PayPasswordBean.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.usermoneybalance/update_my_password_pay")
	Observable<PayPasswordBean> setNewPassword(@Field("user_id") String userId,
											   @Field("user_token") String userToken,
											   @Field("password_pay") String newPassword,
											   @Field("old_password_pay") String oldPassword);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.usermoneyexpect/get_list")
	Observable<UserMoneyExpectBean> getMoneyExpect(@Field("user_id") String userId,
												   @Field("user_token") String userToken,
												   @Field("page")String page,
												   @Field("page_size")String pageSize);

	/**
	 * Every declared field is posted except those passed as null, which Retrofit leaves out. A
	 * partial edit can pass null for untouched fields, since an empty string would be sent as an
	 * empty value.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.userinfo/set_user_info")
	Observable<EditUserInfoBean> editUserInfo(@Field("user_id") String userId,
											  @Field("user_token") String userToken,
											  @Field("nickname") String nickName,
											  @Field("logo") String logo,
											  @Field("sex")String sex,
											  @Field("age")String age,
											  @Field("health_tall") String health_tall,
											  @Field("health_weight") String weight,
											  @Field("health_waist") String waist,
											  @Field("health_drink") String drink,
											  @Field("health_mood") String mood,
											  @Field("health_sleep")String sleep,
											  @Field("health_spirit")String health_spirit
	);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.usermoneybalance/set_my_password_pay")
	Observable<PayPasswordBean> setMyPayPassword(@Field("user_id") String userId,
												   @Field("user_token") String userToken,
												   @Field("password_pay") String newPassword,
												   @Field("phone")String phone,
												   @Field("yzm")String yzm);

	@FormUrlEncoded
	@POST("/index.php/api/v2_0_0.goodsbargain/create_bargain")
	Observable<CanjiaTuanBean> cunjiaTuan(@Field("user_id") String userId,
										 @Field("user_token") String userToken,
										 @Field("goods_stock_id")String goodsStockId
	);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.userpid/set_pid")
	Observable<BaseModel> bindRenshu(@Field("user_id") String userId,
										 @Field("user_token") String userToken,
										 @Field("invite_code")String inviteCode
	);

	/**
	 * Compared with bindRenshu above, this call uses the v3_0_0 group and adds goods_id. Both send
	 * invite_code.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v3_0_0.bindpid/index")
	Observable<BaseModel> bindPid(@Field("user_id") String userId,
								  @Field("user_token") String userToken,
								  @Field("goods_id") String goodsId,
								  @Field("invite_code") String inviteCode);

	/**
	 * refund_type and refund_info are free strings here, and the interface does not restrict their
	 * values.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.orderrefund/applyforrefund")
	Observable<BaseModel> applyForRefund(@Field("user_id") String userId,
										 @Field("user_token") String userToken,
										 @Field("order_goods_num") String orderGoodsNum,
										 @Field("refund_type") String refundType,
										 @Field("refund_info") String refundInfo);


	/**
	 * goods_id selects the product, while page and page_size page through its entries as strings,
	 * the same way as the other paged calls.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.goodsorderevaluate/evaluate_list")
	Observable<EvaluateListBean> getEvaluateList(@Field("page")String page,
												 @Field("page_size")String pageSzie,
												 @Field("goods_id") String goodsId);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.signinlog/add")
	Observable<SignInLogBean> addSignInLog(@Field("user_id")String userId,
										   @Field("user_token")String userToken);

	/**
	 * Bind and unbind send the same four fields and both return BindPhoneBean. Only the path
	 * differs.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.userphone/bind_phone")
	Observable<BindPhoneBean> bindPhone(@Field("user_id")String userId,
										@Field("user_token")String userToken,
										@Field("phone")String phone,
										@Field("yzm")String yzm);


	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.userphone/unbind_phone")
	Observable<BindPhoneBean> unBindPhone(@Field("user_id")String userId,
										  @Field("user_token")String userToken,
										  @Field("phone")String phone,
										  @Field("yzm")String yzm);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.msg/get_list")
	Observable<MessageListBean> getMessageList(@Field("user_id")String userId,
									   @Field("user_token")String userToken,
									   @Field("page")String page,
									   @Field("page_size")String pageSize);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.msg/read")
	Observable<BaseModel> updateMessageStatus(@Field("user_id")String userId,
											  @Field("user_token")String userToken,
											  @Field("msg_id")String msgId);

	/**
	 * This is a parameterless POST with an empty body, like getHome.
	 */
	@POST("/index.php/api/v1_0_0.ad/get_init_pic")
	Observable<InItPicBean> getInitPic();

	/**
	 * money is a string, so an amount such as 12.50 is sent exactly as the caller formats it. No
	 * rounding or range check happens in this interface.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.withdrawcash/do_withdrawcash")
	Observable<WithDrawCashBean> withDrawCash(@Field("user_id")String userId,
											  @Field("user_token")String userToken,
											  @Field("money")String money,
											  @Field("password_pay")String payPassword);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.coupon/get_all_can_use")
	Observable<CouponAllCanUseBean> getMyUsableCoupon(@Field("user_id") String userId,
													  @Field("user_token")String userToken);

	/**
	 * As with submitOrder, goods_arr is one caller-serialised string. Here the v2_0_0 group-buying
	 * path is used, with no coupon field.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v2_0_0.submitordergroupbuying/submit_order")
	Observable<ConfirmOrderBean> submitGroupBuyOrder(@Field("user_id") String userId,
													 @Field("user_token") String user_token,
													 @Field("leave_msg") String leaveMsg,
													 @Field("goods_arr")String arr,
													 @Field("user_address_id")String addressId);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.userjpush/bind_jpush_rid")
	Observable<EvaluateListBean> updateJpushId(@Field("user_id") String userId,
											   @Field("user_token") String token,
											   @Field("jpush_rid")String jpush_id
	);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.doctor/get_my_history_chat_log")
	Observable<MyHistoryChatLogBean> getMyHistoryQuestionLog(@Field("user_id") String userId, @Field("user_token") String userToken);

	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.ad/get_invite_code_backgrounds")
	Observable<InviteCodeBackgroundsBean> getInviteCodeBackgrounds(@Field("user_id") String userId, @Field("user_token") String userToken);

	/**
	 * This path sits in the common group rather than a v*_*_* group, and it sends no session
	 * fields, only platform.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/common.version/get_new_version")
	Observable<NewVersionBean> getNewVersion(@Field("platform") String platform);

	/**
	 * The two unified-order calls send the same three fields, name an order by order_num, and
	 * differ only in path and response bean.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v2_0_0.wxpay/unifiedorder")
	Observable<PayWeichatBean> payByWeichat(@Field("user_id") String userId,
											@Field("user_token") String userToken,
											@Field("order_num") String orderId);


	@FormUrlEncoded
	@POST("/index.php/api/v2_0_0.alipay/unifiedorder")
	Observable<PayZhifubaoBean> payByZhifubao(@Field("user_id") String userId,
											  @Field("user_token") String userToken,
											  @Field("order_num") String orderId);

	/**
	 * Four separate identifiers, order_num, goods_id, sku_num and order_goods_num, each go as
	 * their own form field. A null among them is omitted rather than sent empty.
	 */
	@FormUrlEncoded
	@POST("/index.php/api/v1_0_0.order/confirm_receipt")
	Observable<BaseModel> confirmReceipt(@Field("user_id") String userId,
										 @Field("user_token") String userToken,
										 @Field("order_num") String orderId,
										 @Field("goods_id") String goodId,
										 @Field("sku_num") String skuNum,
										 @Field("order_goods_num") String goodOrderId);
}
