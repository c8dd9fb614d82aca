// Part of the stand-in of the app's server (stubs/backend): the 益众家 community (zone logs).
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The community: the post types, the posts (seeded, then published by users) and the H5 page the
 * community tab shows, which lists the posts newest first; a post about a product links to it
 * with a yunyizhong:// link.
 */
final class Zone {

    static final String PAGE = "/index.php/h5/zonelog/index";
    static final String PAGE_PREFIX = "/index.php/h5/zonelog/";

    /** A post type, as seeded. */
    static final class Type {
        int zone_log_type_id;
        String name;
    }

    /** A post: seeded (with an optional goods_id it is about) or published through zone_log_add. */
    static final class Post {
        String user_id;
        int zone_log_type_id;
        String content;
        List<String> logos;
        String goods_id;
    }

    private final List<Type> types;
    private final List<Post> posts = new ArrayList<>();
    private final Users users;

    Zone(Seed seed, Users users) {
        this.types = seed.zone_log_types == null ? new ArrayList<>() : seed.zone_log_types;
        if (seed.zone_logs != null) {
            posts.addAll(seed.zone_logs);
        }
        this.users = users;
    }

    /** zonelog/get_zone_log_type_list: every type a post can be published under. */
    Object typeList(ApiRequest r) {
        List<Object> list = new ArrayList<>();
        for (Type type : types) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("zone_log_type_id", type.zone_log_type_id);
            item.put("name", type.name);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /**
     * zonelog/zone_log_add: the user's post of a known type, with text and at least one uploaded
     * picture (logos: the pictures' URLs joined by "||").
     */
    Object add(ApiRequest r) {
        Users.User user = users.require(r);
        Type type = type(r.number("zone_log_type_id", 0));
        if (type == null) {
            throw new ApiError(400, "请选择文章类型");
        }
        String content = r.text("content");
        if (content.isEmpty()) {
            throw new ApiError(400, "发布的内容不能为空");
        }
        List<String> logos = r.text("logos").isEmpty() ? new ArrayList<>()
                : Arrays.asList(r.text("logos").split("\\|\\|"));
        if (logos.isEmpty()) {
            throw new ApiError(400, "请上传图片");
        }
        for (String logo : logos) {
            if (!logo.startsWith("http://") && !logo.startsWith("https://")) {
                throw new ApiError(400, "图片未上传成功，请重新上传");
            }
        }
        Post post = new Post();
        post.user_id = user.id;
        post.zone_log_type_id = type.zone_log_type_id;
        post.content = content;
        post.logos = logos;
        posts.add(post);
        return null;
    }

    private Type type(int id) {
        for (Type type : types) {
            if (type.zone_log_type_id == id) {
                return type;
            }
        }
        return null;
    }

    /** GET the community page: the posts, newest first; with a valid user_id and user_token it greets that user. */
    int page(HttpExchange ex) throws IOException {
        if (!PAGE.equals(ex.getRequestURI().getPath())) {
            return Http.notFound(ex);
        }
        ApiRequest r = new ApiRequest(Http.params(ex), Http.baseUrl(ex));
        Users.User reader = null;
        if (!r.text("user_id").isEmpty()) {
            try {
                reader = users.require(r);
            } catch (ApiError e) {
                reader = null; // an old token: the page is shown as to a guest
            }
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>益众家</title></head>\n<body>\n"
                + "<h1>益众家</h1>\n");
        html.append(reader == null ? "<p class=\"reader\">登录后可发布文章</p>\n"
                : "<p class=\"reader\">欢迎，" + escape(reader.nickname) + "</p>\n");
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            Users.User author = users.byId(post.user_id);
            Type type = type(post.zone_log_type_id);
            html.append("<div class=\"post\">\n<p class=\"author\">")
                    .append(escape(author == null ? "" : author.nickname)).append(" · ")
                    .append(escape(type == null ? "" : type.name)).append("</p>\n<p class=\"content\">")
                    .append(escape(post.content)).append("</p>\n");
            for (String logo : post.logos) {
                html.append("<img src=\"").append(escape(r.image(logo))).append("\">\n");
            }
            if (post.goods_id != null && !post.goods_id.isEmpty()) {
                html.append("<a href=\"yunyizhong://scheme?page=goods_details&amp;goods_id=")
                        .append(escape(post.goods_id)).append("\">查看商品</a>\n");
            }
            html.append("</div>\n");
        }
        html.append("</body></html>\n");
        return Http.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
