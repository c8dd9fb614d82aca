// Part of the stand-in of the app's server (stubs/backend): the users' orders, from submission to payment.
package com.dordetra.yunyizhong.backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The users' orders. Four submits make one: a normal order (submitorder, from the cart or a
 * product page, with a coupon), the membership card (buyvip/buy_vip_card: one gift product), a
 * group-buy (submitordergroupbuying) and a wholesale order (wholesalesubmit). Each order has its
 * number (what the app pays), the address as it was, the remark, the coupon, and its lines: one
 * SKU each, with its own number (order_goods_num), shop, fees and status. A submit checks the
 * address (the user's, inside every line's delivery provinces), the stock and the coupon before
 * anything changes; then it takes the pieces from the stock and the ordered pieces off the cart.
 * A fifth, submit_order_by_shop, orders products (each one's first SKU) to the default address. The
 * user may cancel an unpaid order: its pieces go back to the stock and it can't be paid. Amounts
 * are integer cents, times Unix seconds.
 */
final class Orders {

    /** A line's status, as the app reads it (OrderStatus, UtilsOrder.getOrderStatusText). */
    static final String UNPAID = "1";
    static final String PAID = "2";
    static final String SHIPPED = "3";
    static final String RECEIVED = "4";
    static final String DONE = "5";
    static final String REFUND_ASKED = "6";
    static final String REFUNDED = "7";
    static final String REFUND_REFUSED = "8";

    /** What submit made the order; it decides the price (see {@link #price}). */
    enum Type { NORMAL, VIP_CARD, GROUP_BUY, WHOLESALE }

    /** One SKU of an order. Its fees: goods = price × count, shipping by its rule, its share of the coupon. */
    static final class Line {
        final String orderGoodsNum;
        final Goods.Stock stock;
        final Seed.Shop shop;
        final int price;
        final int count;
        final int feeGoods;
        final int feeMail;
        int feeCoupon;
        String status = UNPAID;
        /** Set when the shop ships the line (see OrderLines.ship), and when a refund is asked. */
        String shippingName = "";
        String shippingCode = "";
        long shippingTime;
        String refundType = "";
        String refundInfo = "";

        Line(String orderGoodsNum, Goods.Stock stock, Seed.Shop shop, int price, int count, int feeMail) {
            this.orderGoodsNum = orderGoodsNum;
            this.stock = stock;
            this.shop = shop;
            this.price = price;
            this.count = count;
            this.feeGoods = price * count;
            this.feeMail = feeMail;
        }

        int feeActual() {
            return feeGoods + feeMail - feeCoupon;
        }
    }

    static final class Order {
        final String orderNum;
        final Users.User user;
        final Type type;
        /** The address as ordered, by OrderDetails' user_address_* names. */
        final Map<String, String> address;
        final String leaveMsg;
        final long createTime;
        final List<Line> lines = new ArrayList<>();
        /** The coupon used, "" when none. */
        String couponId = "";
        long payTime;
        /** When the user cancelled it, 0 while not. */
        long closeTime;

        Order(String orderNum, Users.User user, Type type, Map<String, String> address, String leaveMsg, long createTime) {
            this.orderNum = orderNum;
            this.user = user;
            this.type = type;
            this.address = address;
            this.leaveMsg = leaveMsg;
            this.createTime = createTime;
        }

        int feeGoods() {
            return lines.stream().mapToInt(l -> l.feeGoods).sum();
        }

        int feeMail() {
            return lines.stream().mapToInt(l -> l.feeMail).sum();
        }

        int feeCoupon() {
            return lines.stream().mapToInt(l -> l.feeCoupon).sum();
        }

        /** What the user pays: goods and shipping less the coupon. */
        int feeActual() {
            return feeGoods() + feeMail() - feeCoupon();
        }

        boolean paid() {
            return payTime > 0;
        }
    }

    /** One entry of goods_arr, as ParamsForConfirmOrder sends it, or of submit_order_by_shop's goods_data. */
    private static final class Item {
        String goods_id;
        String goods_stock_id;
        String num;
    }

    private static final Gson GSON = new Gson();

    private final Users users;
    private final Goods goods;
    private final Addresses addresses;
    private final Coupons coupons;
    private final Cart cart;
    private final Membership membership;
    private final Map<String, Order> byNumber = new LinkedHashMap<>();
    private int nextNumber = 1;

    Orders(Users users, Goods goods, Addresses addresses, Coupons coupons, Cart cart, Membership membership) {
        this.users = users;
        this.goods = goods;
        this.addresses = addresses;
        this.coupons = coupons;
        this.cart = cart;
        this.membership = membership;
    }

    /**
     * A user's unit price of a SKU, as the app computes it: a group-buy is at the current price;
     * otherwise guests (level "0") pay the current price and members the member's price (vip
     * price; wholesale's stock price is the same), each plus the SKU's increment, but for a guest's
     * wholesale order (the wholesale page sets no increment).
     */
    static int price(Type type, Users.User user, Goods.Stock stock) {
        if (type != Type.GROUP_BUY && !"0".equals(user.level)) {
            return stock.memberPrice();
        }
        return Integer.parseInt(stock.product.current_price) + (type == Type.WHOLESALE ? 0 : Integer.parseInt(stock.sku.increment));
    }

    /** Shipping of count pieces under a rule: the first piece's fee, then the add-one fee each; rule "0" is free. */
    static int shipping(Goods.MailRule rule, int count) {
        if ("0".equals(rule.mail_rule_id)) {
            return 0;
        }
        return Integer.parseInt(rule.first_fee) + Integer.parseInt(rule.add_one_fee) * (count - 1);
    }

    /** The user's order of that number, or null. */
    Order order(Users.User user, String orderNum) {
        Order order = byNumber.get(orderNum);
        return order != null && order.user == user ? order : null;
    }

    /** v2_0_0.submitorder/submit_order: goods_arr [{goods_id, goods_stock_id, num}], coupon_id ("-1" or none: no coupon). */
    Object submit(ApiRequest r) {
        Users.User user = users.require(r);
        List<Item> items = items(r, "goods_arr");
        for (Item item : items) {
            if (item.goods_id != null && !item.goods_id.equals(goods.stock(item.goods_stock_id).product.goods_id)) {
                throw new ApiError(400, "商品规格不存在");
            }
        }
        String couponId = r.text("coupon_id");
        return answer(create(user, Type.NORMAL, r.text("user_address_id"), r, items, couponId.equals("-1") ? "" : couponId));
    }

    /** v2_0_0.submitorder/submit_order_by_shop: goods_data [{goods_id, num, goodsname}], each product's first SKU, to the default address. */
    Order submitByShop(ApiRequest r) {
        Users.User user = users.require(r);
        List<Item> items = items(r, "goods_data");
        for (Item item : items) {
            item.goods_stock_id = goods.product(item.goods_id).sku_group.get(0).goods_stock_id;
        }
        return create(user, Type.NORMAL, addresses.defaultId(user), r, items, "");
    }

    /** v1_0_0.order/cancel_order: the user's unpaid order order_no is closed, its pieces back in the stock. */
    Object cancel(ApiRequest r) {
        Order order = order(users.require(r), r.text("order_no"));
        if (order == null) {
            throw new ApiError(400, "订单不存在");
        }
        if (order.paid() || order.closeTime > 0) {
            throw new ApiError(400, order.paid() ? "订单已支付，不能取消" : "订单已取消");
        }
        order.closeTime = System.currentTimeMillis() / 1000;
        for (Line line : order.lines) {
            line.stock.sku.stock = String.valueOf(line.stock.left() + line.count);
        }
        return answer(order);
    }

    /** v2_0_0.submitordergroupbuying/submit_order: goods_arr [{goods_stock_id, num}], one product, no coupon. */
    Object submitGroupBuy(ApiRequest r) {
        Users.User user = users.require(r);
        List<Item> items = items(r, "goods_arr");
        Set<String> products = new LinkedHashSet<>();
        for (Item item : items) {
            products.add(goods.stock(item.goods_stock_id).product.goods_id);
        }
        if (products.size() != 1) {
            throw new ApiError(400, "拼团只能购买一种商品");
        }
        return answer(create(user, Type.GROUP_BUY, r.text("user_address_id"), r, items, ""));
    }

    /** v1_0_0.buyvip/buy_vip_card: one piece of goods_stock_id, a gift product; paid, it makes the user a member. */
    Object buyVipCard(ApiRequest r) {
        Users.User user = users.require(r);
        Item item = item(r.text("goods_stock_id"), "1");
        if (!membership.isGift(goods.stock(item.goods_stock_id).product.goods_id)) {
            throw new ApiError(400, "该商品不是会员礼包");
        }
        return answer(create(user, Type.VIP_CARD, r.text("user_address_id"), r, Arrays.asList(item), ""));
    }

    /** v3_0_0.wholesalesubmit/submit_order: num pieces of goods_stock_id, for a buyer bound to an inviter. */
    Object submitWholesale(ApiRequest r) {
        Users.User user = users.require(r);
        Item item = item(r.text("goods_stock_id"), r.text("num"));
        if ("0".equals(user.pid)) {
            throw new ApiError(400, "请先绑定邀请人");
        }
        return answer(create(user, Type.WHOLESALE, r.text("user_address_id"), r, Arrays.asList(item), ""));
    }

    private static Item item(String stockId, String num) {
        Item item = new Item();
        item.goods_stock_id = stockId;
        item.num = num;
        return item;
    }

    private static List<Item> items(ApiRequest r, String name) {
        Item[] items;
        try {
            items = GSON.fromJson(r.text(name), Item[].class);
        } catch (JsonParseException e) {
            throw ApiError.badParam(name);
        }
        if (items == null || items.length == 0) {
            throw new ApiError(400, "请选择商品");
        }
        return Arrays.asList(items);
    }

    static Map<String, Object> answer(Order order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_num", order.orderNum);
        data.put("fee_actual", String.valueOf(order.feeActual()));
        return data;
    }

    /** Checks everything, then makes the order and takes its pieces from the stock and the cart. */
    private Order create(Users.User user, Type type, String addressId, ApiRequest r, List<Item> items, String couponId) {
        if (addressId.isEmpty()) {
            throw new ApiError(400, "请选择收货地址");
        }
        Map<String, String> address = addresses.forOrder(user, addressId);
        long now = System.currentTimeMillis() / 1000;
        String number = new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000)) + String.format("%06d", nextNumber);
        Order order = new Order(number, user, type, address, r.text("leave_msg"), now);
        Map<Seed.Sku, Integer> ordered = new LinkedHashMap<>();
        for (Item item : items) {
            Goods.Stock stock = goods.stock(item.goods_stock_id);
            int count = item.num != null && item.num.matches("\\d{1,6}") ? Integer.parseInt(item.num) : 0;
            if (count < 1) {
                throw new ApiError(400, "购买数量不能少于1件");
            }
            ordered.merge(stock.sku, count, Integer::sum);
            if (ordered.get(stock.sku) > stock.left()) {
                throw new ApiError(400, stock.product.goods_name + " 库存不足");
            }
            Goods.MailRule rule = goods.mailRule(stock.product.mail_rule_id);
            if (!Arrays.asList(rule.province_ids.split(",")).contains(address.get("user_address_province_id"))) {
                throw new ApiError(400, "所选地址不在配送范围内");
            }
            order.lines.add(new Line(number + String.format("%02d", order.lines.size() + 1), stock,
                    goods.shop(stock.product.shop_id), price(type, user, stock), count, shipping(rule, count)));
        }
        if (!couponId.isEmpty()) {
            Set<String> shops = new LinkedHashSet<>();
            for (Line line : order.lines) {
                shops.add(line.shop.shop_id);
            }
            Coupons.Coupon coupon = coupons.use(user, couponId, order.feeActual(), shops);
            order.couponId = coupon.coupon_id;
            discount(order, coupon);
        }
        nextNumber++;
        for (Line line : order.lines) {
            line.stock.sku.stock = String.valueOf(line.stock.left() - line.count);
            cart.take(user, line.stock, line.count);
        }
        byNumber.put(order.orderNum, order);
        return order;
    }

    /** Spreads the coupon's money over the lines it covers (its shop's, or all), first line first, never below 0. */
    private static void discount(Order order, Coupons.Coupon coupon) {
        int left = Integer.parseInt(coupon.money);
        for (Line line : order.lines) {
            if (left > 0 && ("0".equals(coupon.shop_id) || coupon.shop_id.equals(line.shop.shop_id))) {
                line.feeCoupon = Math.min(left, line.feeGoods + line.feeMail);
                left -= line.feeCoupon;
            }
        }
    }

    /** Settles a paid order: its lines wait for delivery, and a membership card makes its buyer a member. */
    void paid(Order order, long time) {
        order.payTime = time;
        for (Line line : order.lines) {
            line.status = PAID;
        }
        if (order.type == Type.VIP_CARD) {
            order.user.becomeMember();
        }
    }

    /** Every order, oldest first. */
    List<Order> all() {
        return new ArrayList<>(byNumber.values());
    }

    /** The user's order lines, newest order first, as the app's OrderDetails reads them. */
    List<Map<String, Object>> rows(Users.User user, ApiRequest r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : byNumber.values()) {
            if (order.user == user) {
                for (int i = order.lines.size() - 1; i >= 0; i--) {
                    rows.add(0, row(r, order, order.lines.get(i)));
                }
            }
        }
        return rows;
    }

    /** A line as the app's OrderDetails reads it (order/get_list and order/get_details answer these). */
    static Map<String, Object> row(ApiRequest r, Order order, Line line) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_num", order.orderNum);
        row.put("order_goods_num", line.orderGoodsNum);
        row.put("user_id", order.user.id);
        row.put("shop_id", line.shop.shop_id);
        row.put("shop_name", line.shop.shop_name);
        row.put("goods_id", line.stock.product.goods_id);
        row.put("goods_name", line.stock.product.goods_name);
        row.put("goods_logo", r.image(line.stock.product.goods_logos.get(0)));
        row.put("sku_num", line.stock.sku.sku_number);
        row.put("sku_info_values_str", line.stock.values());
        row.put("sku_info_increment", line.stock.sku.increment);
        row.put("price", String.valueOf(line.price));
        row.put("num", String.valueOf(line.count));
        row.put("fee_goods", String.valueOf(line.feeGoods));
        row.put("fee_mail", String.valueOf(line.feeMail));
        row.put("fee_coupon", line.feeCoupon > 0 ? String.valueOf(line.feeCoupon) : "");
        row.put("fee_actual", String.valueOf(line.feeActual()));
        row.put("coupon_id", order.couponId);
        row.put("leave_msg", order.leaveMsg);
        row.put("status", line.status);
        row.put("create_time", String.valueOf(order.createTime));
        row.put("pay_time", order.paid() ? String.valueOf(order.payTime) : "");
        row.put("close_time", order.closeTime > 0 ? String.valueOf(order.closeTime) : "");
        row.put("shipping_name", line.shippingName);
        row.put("shipping_code", line.shippingCode);
        row.put("shipping_time", line.shippingTime > 0 ? String.valueOf(line.shippingTime) : "");
        row.put("order_refund", OrderLines.refundable(line) ? "yes" : "no");
        row.put("refund_type", line.refundType);
        row.put("refund_info", line.refundInfo);
        row.putAll(order.address);
        return row;
    }
}
