// Part of the stand-in of the app's server (stubs/backend): paying orders (balance, WeChat Pay, Alipay).
package com.dordetra.yunyizhong.backend;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Paying an order ({@link Orders}) or a doctor's chat order ({@link Doctors}). pay/do_pay pays
 * from the balance: the pay password is checked and the amount leaves the wallet as a purchase;
 * submit_order_by_shop may pay the order it makes from the balance at once.
 * WeChat Pay and Alipay are billing, which can't be had here: their unified orders answer the
 * request the app hands to the SDK, and the order stays unpaid (no payment notice ever comes).
 */
final class Payments {

    /** The WeChat app id the app registers, and the merchant the stand-in's requests name. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_PARTNER_ID = "stand-in-merchant";
    private static final String KEY = "stand-in-key";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Users users;
    private final Wallet wallet;
    private final Orders orders;
    private final Doctors doctors;

    Payments(Users users, Wallet wallet, Orders orders, Doctors doctors) {
        this.users = users;
        this.wallet = wallet;
        this.orders = orders;
        this.doctors = doctors;
    }

    /** The amount still to pay for the user's order or chat order order_num; refused when none or paid. */
    private int unpaidAmount(Users.User user, String orderNum) {
        Orders.Order order = orders.order(user, orderNum);
        Doctors.ChatOrder chat = doctors.chatOrder(orderNum);
        if (order != null) {
            if (order.paid() || order.closeTime > 0) {
                throw new ApiError(400, order.paid() ? "订单已支付" : "订单已取消");
            }
            return order.feeActual();
        }
        if (chat != null && chat.userId.equals(user.id)) {
            if (chat.paid) {
                throw new ApiError(400, "订单已支付");
            }
            return chat.fee;
        }
        throw new ApiError(400, "订单不存在");
    }

    /** v2_0_0.pay/do_pay: pays order_num from the balance, the pay password checked. */
    Object doPay(ApiRequest r) {
        Users.User user = users.require(r);
        String orderNum = r.text("order_num");
        int amount = unpaidAmount(user, orderNum);
        Wallet.Account account = wallet.of(user);
        WalletOps.checkPayPassword(account, r.text("password_pay"));
        if (account.balance < amount) {
            throw new ApiError(400, "余额不足");
        }
        pay(account, orders.order(user, orderNum), orderNum, amount);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_num", orderNum);
        data.put("fee_actual", String.valueOf(amount));
        data.put("money_balance", String.valueOf(account.balance));
        return data;
    }

    /** The amount leaves the wallet as a purchase, and the order or chat order orderNum is paid. */
    private void pay(Wallet.Account account, Orders.Order order, String orderNum, int amount) {
        long now = System.currentTimeMillis();
        WalletOps.record(account, "3", -amount, now);
        if (order != null) {
            orders.paid(order, now / 1000);
        } else {
            doctors.chatPaid(orderNum);
        }
    }

    /** v2_0_0.submitorder/submit_order_by_shop: the order, paid from the balance when isUseUserMoney is "1" and the balance covers it. */
    Object submitByShop(ApiRequest r) {
        Orders.Order order = orders.submitByShop(r);
        Wallet.Account account = wallet.of(order.user);
        if ("1".equals(r.text("isUseUserMoney")) && account.balance >= order.feeActual()) {
            pay(account, order, order.orderNum, order.feeActual());
        }
        return Orders.answer(order);
    }

    /** v2_0_0.wxpay/unifiedorder: the signed WeChat Pay request for order_num (PayWeichatBean). */
    Object weChat(ApiRequest r) {
        Users.User user = users.require(r);
        unpaidAmount(user, r.text("order_num"));
        Map<String, Object> req = new TreeMap<>();
        req.put("appid", WX_APP_ID);
        req.put("partnerid", WX_PARTNER_ID);
        req.put("prepayid", "wx" + new BigInteger(96, RANDOM).toString(16));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", new BigInteger(64, RANDOM).toString(16));
        req.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : req.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        req.put("sign", Users.md5(signed + "key=" + KEY).toUpperCase());
        return req;
    }

    /** v2_0_0.alipay/unifiedorder: the order string handed to Alipay's PayTask (PayZhifubaoBean). */
    Object alipay(ApiRequest r) {
        Users.User user = users.require(r);
        String orderNum = r.text("order_num");
        int amount = unpaidAmount(user, orderNum);
        String order = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNum
                + "&total_amount=" + String.format("%d.%02d", amount / 100, amount % 100);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", order + "&sign=" + Users.md5(order + KEY));
        return data;
    }
}
