// Part of the stand-in of the app's server (stubs/backend): one page of a paged list.
package com.dordetra.yunyizhong.backend;

import java.util.List;
import java.util.Map;

/** The page (from 1) of page_size items that a paged list call asks for. */
final class Paging {

    private Paging() {
    }

    /** The request's page of the list; page defaults to 1 and page_size to 20. */
    static <T> List<T> page(List<T> all, ApiRequest r) {
        int page = r.number("page", 1);
        int pageSize = r.number("page_size", 20);
        if (page < 1) {
            throw ApiError.badParam("page");
        }
        if (pageSize < 1) {
            throw ApiError.badParam("page_size");
        }
        int from = (int) Math.min((long) (page - 1) * pageSize, all.size());
        int to = (int) Math.min((long) from + pageSize, all.size());
        return all.subList(from, to);
    }

    /** The answer data of a list: {"list": [...]}. */
    static Map<String, Object> list(List<?> items) {
        return java.util.Collections.singletonMap("list", items);
    }
}
