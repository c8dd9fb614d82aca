// Part of the stand-in of the app's server (stubs/backend): the web pages the app opens (/index.php/h5/).
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Plain HTML pages under /index.php/h5/ (the community zone page has its own class): the activity
 * lists, the members' mall, a user's growth page, the privilege pages and the fixed texts of the
 * Mine tab. Every page has a title; the product lists link to the app's own screens with
 * yunyizhong://scheme?page=... links, the way the app's WebView hands them to SchemaActivity.
 * Pages for a user check user_id and user_token; without a valid pair they ask for a login.
 */
final class H5 {

    static final String PREFIX = "/index.php/h5/";
    private static final int LIST_SIZE = 4;

    private final List<Seed.Product> products;
    private final Users users;

    H5(Seed seed, Users users) {
        this.products = seed.products;
        this.users = users;
    }

    int serve(HttpExchange ex) throws IOException {
        ApiRequest r = new ApiRequest(Http.params(ex), Http.baseUrl(ex));
        String html;
        switch (ex.getRequestURI().getPath().substring(PREFIX.length())) {
            case "activity/new_goods": {
                List<Seed.Product> newest = new ArrayList<>(products);
                Collections.reverse(newest); // the catalogue lists the oldest first
                html = productPage("新品上市", newest.subList(0, Math.min(LIST_SIZE, newest.size())), "goods_details");
                break;
            }
            case "activity/limit_time_goods": {
                List<Seed.Product> cheapest = new ArrayList<>(products);
                cheapest.sort(Comparator.comparingLong(H5::shareOfOldPrice));
                html = productPage("限时特价", cheapest.subList(0, Math.min(LIST_SIZE, cheapest.size())), "goods_details");
                break;
            }
            case "activity/bargain_list":
                html = productPage("砍价专区", products, "goods_bargain_details");
                break;
            case "activity/groupbuy_list":
                html = productPage("团购", products, "goods_groupbuy_details");
                break;
            case "v3goods/index":
                html = membersMall(r);
                break;
            case "my/grow":
                html = growth(r);
                break;
            case "base/go_to_base":
                html = page("会员特权", "<p>特权专题 " + escape(r.text("banner_module_id")) + "</p>"
                        + link("yunyizhong://scheme?page=user_welfare", "开通会员"));
                break;
            case "my/about_us":
                html = page("关于我们", "<p>云医众：健康好物与在线健康咨询。</p>");
                break;
            case "my/novice_strategy_list":
                html = page("新手攻略", link("yunyizhong://scheme?page=daily_benefits", "每日签到领积分")
                        + link("yunyizhong://scheme?page=invite_user", "邀请好友成为粉丝"));
                break;
            case "my/show_ziliao":
                html = page("资料展示", "<p>会员资料与健康知识汇编。</p>");
                break;
            default:
                return Http.notFound(ex);
        }
        return Http.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The members' wholesale mall: members see vip prices and wholesale links; guests are asked to join. */
    private String membersMall(ApiRequest r) {
        Users.User user = signedIn(r);
        if (user == null) {
            return loginFirst("益粉商城");
        }
        if ("0".equals(user.level)) {
            return page("益粉商城", "<p>成为会员后享批发价</p>" + link("yunyizhong://scheme?page=user_welfare", "开通会员"));
        }
        StringBuilder body = new StringBuilder();
        for (Seed.Product p : products) {
            body.append(link("yunyizhong://scheme?page=goods_pf_details&goods_id=" + p.goods_id
                    + "&goods_stock_id=" + p.sku_group.get(0).goods_stock_id, escape(p.goods_name) + " " + yuan(p.vip_price)));
        }
        return page("益粉商城", body.toString());
    }

    private String growth(ApiRequest r) {
        Users.User user = signedIn(r);
        if (user == null) {
            return loginFirst("会员成长");
        }
        boolean guest = "0".equals(user.level);
        return page("会员成长", "<p>" + escape(user.nickname) + "：" + (guest ? "普通用户" : "会员等级 " + user.level) + "</p>"
                + (guest ? link("yunyizhong://scheme?page=user_welfare", "开通会员") : ""));
    }

    private Users.User signedIn(ApiRequest r) {
        try {
            return users.require(r);
        } catch (ApiError e) {
            return null;
        }
    }

    /** The link the app reads as "back to the user centre": WebViewActivity closes the page. */
    private static String loginFirst(String title) {
        return page(title, "<p>请先登录</p>" + link("yunyizhong://scheme?page=usercenter", "返回"));
    }

    private static String productPage(String title, List<Seed.Product> list, String detailsPage) {
        StringBuilder body = new StringBuilder();
        for (Seed.Product p : list) {
            body.append(link("yunyizhong://scheme?page=" + detailsPage + "&goods_id=" + p.goods_id,
                    escape(p.goods_name) + " " + yuan(p.current_price) + " <s>" + yuan(p.old_price) + "</s>"));
        }
        return page(title, body.toString());
    }

    /** The current price per thousand of the old one: the lower, the bigger the discount. */
    private static long shareOfOldPrice(Seed.Product p) {
        return Long.parseLong(p.current_price) * 1000 / Long.parseLong(p.old_price);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + escape(href) + "\">" + text + "</a></p>";
    }

    private static String yuan(String cents) {
        int c = Integer.parseInt(cents);
        return String.format("¥%d.%02d", c / 100, c % 100);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
