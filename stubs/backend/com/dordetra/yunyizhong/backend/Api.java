// Part of the stand-in of the app's server (stubs/backend): the /index.php/api/ dispatcher.
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps each API path (after /index.php/api/) to its endpoint and wraps what the endpoint returns
 * in the envelope every bean reads: {"code":200,"msg":"success","data":...}, or the code and
 * message of an {@link ApiError}. GET and POST are served alike; an unknown path is HTTP 404.
 */
final class Api {

    static final String PREFIX = "/index.php/api/";

    /** One API path: returns the answer's data, or throws ApiError. */
    interface Endpoint {
        Object answer(ApiRequest request);
    }

    private final Map<String, Endpoint> routes = new HashMap<>();

    /** The endpoints look up the store's parts on each call, so a reset takes effect at once. */
    Api(final Store store) {
        routes.put("v1_0_0.ad/get_init_pic", r -> store.content().initPictures(r));
        routes.put("common.version/get_new_version", r -> store.content().newVersion(r));
        routes.put("v1_0_0.home/index", r -> store.catalog().home(r));
        routes.put("v1_0_0.goodslist/index", r -> store.catalog().productList(r));
        routes.put("v1_0_0.sendmsg/do_sendmsg", r -> store.users().sendCode(r));
        routes.put("v1_0_0.login/do_login", r -> store.users().login(r));
        routes.put("v1_0_0.userphone/bind_phone", r -> store.users().bindPhone(r));
        routes.put("v1_0_0.userjpush/bind_jpush_rid", r -> store.users().bindPushId(r));
        routes.put("v1_0_0.usermoneybalance/get_my_money_info", r -> store.wallet().moneyInfo(r));
        routes.put("v1_0_0.userinfo/get_user_info", r -> store.profiles().userInfo(r));
        routes.put("v1_0_0.userinfo/set_user_info", r -> store.profiles().setUserInfo(r));
        routes.put("v1_0_0.userinfo/get_my_center_info", r -> store.profiles().centerInfo(r));
        routes.put("v1_0_0.userinfo/get_fans_by_pid", r -> store.profiles().fansByPid(r));
        routes.put("v1_0_0.usermoneyexpect/get_list", r -> store.bonuses().list(r));
        routes.put("v1_0_0.address/get", r -> store.addresses().regions(r));
        routes.put("v1_0_0.useraddress/get_my_address_list", r -> store.addresses().list(r));
        routes.put("v1_0_0.useraddress/set_my_address", r -> store.addresses().save(r));
        routes.put("v1_0_0.useraddress/delete_my_address", r -> store.addresses().delete(r));
        routes.put("v1_0_0.useraddress/set_default", r -> store.addresses().setDefault(r));
        routes.put("v1_0_0.msg/get_list", r -> store.messages().list(r));
        routes.put("v1_0_0.msg/read", r -> store.messages().read(r));
        routes.put("v1_0_0.withdrawcash/do_withdrawcash", r -> store.walletOps().withdraw(r));
        routes.put("v1_0_0.usermoneybalance/get_change_list", r -> store.walletOps().changes(r));
        routes.put("v1_0_0.usermoneybalance/check_my_password_pay", r -> store.walletOps().checkPassword(r));
        routes.put("v1_0_0.usermoneybalance/set_my_password_pay", r -> store.walletOps().setPassword(r));
        routes.put("v1_0_0.usermoneybalance/update_my_password_pay", r -> store.walletOps().updatePassword(r));
        routes.put("v1_0_0.usermoneybalance/set_my_alipay_info", r -> store.walletOps().bindAlipay(r));
        routes.put("v1_0_0.usermoneybalance/set_my_id_card_info", r -> store.walletOps().setIdCard(r));
        routes.put("v1_0_0.ad/get_doctor_list_pic", r -> store.doctors().pictures(r));
        routes.put("v1_0_0.doctor/get_list", r -> store.doctors().list(r));
        routes.put("v1_0_0.doctor/get_rest_time", r -> store.doctors().restTime(r));
        routes.put("v1_0_0.doctor/buy_one_chat", r -> store.doctors().buyOneChat(r));
        routes.put("v1_0_0.doctor/get_my_history_chat_log", r -> store.doctors().history(r));
        routes.put("v1_0_0.goodslist/vip_goods_list", r -> store.membership().giftList(r));
        routes.put("v1_0_0.signinlog/add", r -> store.signIns().add(r));
        routes.put("v1_0_0.coupon/get_all_can_use", r -> store.coupons().allUsable(r));
        routes.put("v1_0_0.ad/get_invite_code_backgrounds", r -> store.inviteCards().backgrounds(r));
        routes.put("v1_0_0.hotsearchword/get_hot_search_word", r -> store.hotWords().hotWords(r));
        routes.put("v1_0_0.userpid/set_pid", r -> store.inviters().setPid(r));
        routes.put("v1_0_0.zonelog/get_zone_log_type_list", r -> store.zone().typeList(r));
        routes.put("v1_0_0.zonelog/zone_log_add", r -> store.zone().add(r));
        routes.put("v1_0_0.goodsdetails/index", r -> store.goods().details(r));
        routes.put("v3_0_0.goodsdetails/index", r -> store.wholesale().details(r));
        routes.put("v3_0_0.bindpid/index", r -> store.wholesale().bindPid(r));
        routes.put("v1_0_0.goodsorderevaluate/evaluate_list", r -> store.evaluations().list(r));
        routes.put("v1_0_0.cart/add", r -> store.cart().add(r));
        routes.put("v1_0_0.cart/get_list", r -> store.cart().list(r));
        routes.put("v1_0_0.cart/delete", r -> store.cart().delete(r));
        routes.put("v1_0_0.cart/clear", r -> store.cart().clear(r));
        routes.put("v1_0_0.coupon/get_list", r -> store.coupons().usableFor(r));
        routes.put("v2_0_0.submitorder/submit_order", r -> store.orders().submit(r));
        routes.put("v2_0_0.submitorder/submit_order_by_shop", r -> store.payments().submitByShop(r));
        routes.put("v1_0_0.buyvip/buy_vip_card", r -> store.orders().buyVipCard(r));
        routes.put("v2_0_0.submitordergroupbuying/submit_order", r -> store.orders().submitGroupBuy(r));
        routes.put("v3_0_0.wholesalesubmit/submit_order", r -> store.orders().submitWholesale(r));
        routes.put("v2_0_0.pay/do_pay", r -> store.payments().doPay(r));
        routes.put("v1_0_0.order/get_list", r -> store.orderLines().list(r));
        routes.put("v1_0_0.order/get_details", r -> store.orderLines().details(r));
        routes.put("v1_0_0.order/cancel_order", r -> store.orders().cancel(r));
        routes.put("v1_0_0.order/confirm_receipt", r -> store.orderLines().confirmReceipt(r));
        routes.put("v1_0_0.orderrefund/applyforrefund", r -> store.orderLines().applyForRefund(r));
        routes.put("v1_0_0.goodsorderevaluate/do_evaluate", r -> store.orderLines().evaluate(r));
        routes.put("v2_0_0.wxpay/unifiedorder", r -> store.payments().weChat(r));
        routes.put("v2_0_0.alipay/unifiedorder", r -> store.payments().alipay(r));
        routes.put("v2_0_0.goodsbargain/create_bargain", r -> store.bargains().create(r));
    }

    int serve(HttpExchange ex) throws IOException {
        Endpoint endpoint = routes.get(ex.getRequestURI().getPath().substring(PREFIX.length()));
        if (endpoint == null) {
            return Http.notFound(ex);
        }
        ApiRequest request = new ApiRequest(Http.params(ex), Http.baseUrl(ex));
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object data = endpoint.answer(request);
            answer.put("code", 200);
            answer.put("msg", "success");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        }
        return Http.sendJson(ex, 200, answer);
    }
}
