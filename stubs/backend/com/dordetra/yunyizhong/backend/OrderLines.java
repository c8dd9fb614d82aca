// Part of the stand-in of the app's server (stubs/backend): a buyer's order lines after the submit (list, details, receipt, refund, evaluation).
package com.dordetra.yunyizhong.backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What happens to the lines of the orders ({@link Orders}) once made: the buyer lists them by
 * status (a comma list of codes), a page at a time after the last order number seen; reads one;
 * confirms the receipt of a shipped one (it then waits for an evaluation); asks a refund of a
 * paid, shipped or received one (type 1 refund only, 2 return and refund, 3 other: a reason
 * needed); evaluates a received one (1-5 stars thrice, a text, pictures), which ends it and adds
 * the evaluation to the product's. The shop's shipping has no endpoint here: {@link #ship}.
 */
final class OrderLines {

    private static final Gson GSON = new Gson();

    private final Users users;
    private final Orders orders;
    private final Evaluations evaluations;

    OrderLines(Users users, Orders orders, Evaluations evaluations) {
        this.users = users;
        this.orders = orders;
        this.evaluations = evaluations;
    }

    /** Paid, shipped or received lines may ask a refund. */
    static boolean refundable(Orders.Line line) {
        return Arrays.asList(Orders.PAID, Orders.SHIPPED, Orders.RECEIVED).contains(line.status);
    }

    /** v1_0_0.order/get_list: status (codes, comma list), order_num ("0": first page, else the last one seen), page_size. */
    Object list(ApiRequest r) {
        Users.User user = users.require(r);
        if (r.text("status").isEmpty()) {
            throw ApiError.badParam("status");
        }
        List<String> statuses = Arrays.asList(r.text("status").split(","));
        String after = r.text("order_num");
        int pageSize = r.number("page_size", 20);
        List<Orders.Order> all = orders.all();
        Collections.reverse(all);
        List<Object> rows = new ArrayList<>();
        for (Orders.Order order : all) {
            if (order.user != user || (!after.isEmpty() && !"0".equals(after) && order.orderNum.compareTo(after) >= 0)) {
                continue;
            }
            if (rows.size() >= pageSize) {
                break; // an order is never split over two pages
            }
            for (Orders.Line line : order.lines) {
                if (statuses.contains(line.status)) {
                    Map<String, Object> row = Orders.row(r, order, line);
                    row.put("fee_coupon", String.valueOf(line.feeCoupon)); // the list's rows are summed: "0" when none
                    rows.add(row);
                }
            }
        }
        return Paging.list(rows);
    }

    /** v1_0_0.order/get_details: the line order_goods_num. */
    Object details(ApiRequest r) {
        Users.User user = users.require(r);
        Orders.Order order = orderOf(user, r.text("order_goods_num"));
        return Collections.singletonMap("details", Orders.row(r, order, line(order, r.text("order_goods_num"))));
    }

    /** v1_0_0.order/confirm_receipt: order_num, goods_id, sku_num and order_goods_num of a shipped line. */
    Object confirmReceipt(ApiRequest r) {
        Users.User user = users.require(r);
        Orders.Order order = orderOf(user, r.text("order_goods_num"));
        Orders.Line line = line(order, r.text("order_goods_num"));
        if (!order.orderNum.equals(r.text("order_num")) || !line.stock.product.goods_id.equals(r.text("goods_id"))
                || !line.stock.sku.sku_number.equals(r.text("sku_num"))) {
            throw new ApiError(400, "订单信息不符");
        }
        if (!Orders.SHIPPED.equals(line.status)) {
            throw new ApiError(400, "该订单不能确认收货");
        }
        line.status = Orders.RECEIVED;
        return new LinkedHashMap<>();
    }

    /** v1_0_0.orderrefund/applyforrefund: order_goods_num, refund_type 1-3, refund_info (needed for type 3). */
    Object applyForRefund(ApiRequest r) {
        Users.User user = users.require(r);
        Orders.Order order = orderOf(user, r.text("order_goods_num"));
        Orders.Line line = line(order, r.text("order_goods_num"));
        String type = r.text("refund_type");
        if (!Arrays.asList("1", "2", "3").contains(type)) {
            throw ApiError.badParam("refund_type");
        }
        if ("3".equals(type) && r.text("refund_info").isEmpty()) {
            throw new ApiError(400, "请输入退款原因");
        }
        if (!refundable(line)) {
            throw new ApiError(400, "该订单不能申请退款");
        }
        line.status = Orders.REFUND_ASKED;
        line.refundType = type;
        line.refundInfo = r.text("refund_info");
        return new LinkedHashMap<>();
    }

    /**
     * v1_0_0.goodsorderevaluate/do_evaluate: order_goods_num of a received line, evaluate_msg,
     * pictures (a JSON list of URLs, as the app sends them; unfinished uploads come as null),
     * describe_score, logistics_score, service_score (1-5), anonymous ("2" yes, "1" no).
     */
    Object evaluate(ApiRequest r) {
        Users.User user = users.require(r);
        Orders.Order order = orderOf(user, r.text("order_goods_num"));
        Orders.Line line = line(order, r.text("order_goods_num"));
        if (r.text("evaluate_msg").trim().isEmpty()) {
            throw new ApiError(400, "请输入您的评价");
        }
        for (String score : new String[]{"describe_score", "logistics_score", "service_score"}) {
            if (!r.text(score).matches("[1-5]")) {
                throw ApiError.badParam(score);
            }
        }
        List<String> pictures = new ArrayList<>();
        if (!r.text("pictures").isEmpty()) {
            String[] urls;
            try {
                urls = GSON.fromJson(r.text("pictures"), String[].class);
            } catch (JsonParseException e) {
                throw ApiError.badParam("pictures");
            }
            for (String url : urls) {
                if (url != null) {
                    pictures.add(url);
                }
            }
        }
        if (!Orders.RECEIVED.equals(line.status)) {
            throw new ApiError(400, "该订单不能评价");
        }
        evaluations.add(line.stock.product.goods_id, user, r.text("evaluate_msg"), pictures, "2".equals(r.text("anonymous")));
        line.status = Orders.DONE;
        return new LinkedHashMap<>();
    }

    /** The shop ships a paid line with a courier and a tracking number (no endpoint: the shops' side). */
    void ship(Users.User user, String orderGoodsNum, String courier, String code) {
        Orders.Line line = line(orderOf(user, orderGoodsNum), orderGoodsNum);
        if (!Orders.PAID.equals(line.status)) {
            throw new IllegalStateException("line " + orderGoodsNum + " is not waiting for delivery");
        }
        line.status = Orders.SHIPPED;
        line.shippingName = courier;
        line.shippingCode = code;
        line.shippingTime = System.currentTimeMillis() / 1000;
    }

    private Orders.Order orderOf(Users.User user, String orderGoodsNum) {
        for (Orders.Order order : orders.all()) {
            if (order.user == user) {
                for (Orders.Line line : order.lines) {
                    if (line.orderGoodsNum.equals(orderGoodsNum)) {
                        return order;
                    }
                }
            }
        }
        throw new ApiError(400, "订单不存在");
    }

    private static Orders.Line line(Orders.Order order, String orderGoodsNum) {
        for (Orders.Line line : order.lines) {
            if (line.orderGoodsNum.equals(orderGoodsNum)) {
                return line;
            }
        }
        throw new ApiError(400, "订单不存在");
    }
}
