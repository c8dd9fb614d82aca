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
