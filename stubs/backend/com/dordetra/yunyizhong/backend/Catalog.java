// Part of the stand-in of the app's server (stubs/backend): categories, home tabs and product lists.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The shop's catalogue: home tabs with their banners and sub-categories, and the products. */
final class Catalog {

    /** goodslist/index "order" values, as the app's order bar sends them (OrderBarClickListener). */
    static final int ORDER_DEFAULT = 0;
    static final int ORDER_SALES_UP = 1;
    static final int ORDER_SALES_DOWN = 2;
    static final int ORDER_PRICE_UP = 3;
    static final int ORDER_PRICE_DOWN = 4;

    private final List<Seed.Category> categories;
    private final List<Seed.Product> products;
    private final String searchPlaceholder;

    Catalog(Seed seed) {
        categories = seed.categories;
        products = seed.products;
        searchPlaceholder = seed.search_placeholder;
    }

    /** home/index: every tab with its banners (lists never null) and sub-categories. */
    Object home(ApiRequest r) {
        List<Object> tabs = new ArrayList<>();
        for (Seed.Category category : categories) {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("type_id", category.type_id);
            tab.put("typename", category.typename);
            tab.put("banners1", banners(r, category.banners1));
            tab.put("banners2", banners(r, category.banners2));
            List<Object> subs = new ArrayList<>();
            for (Seed.Sub sub : category.sub) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type_id", sub.type_id);
                item.put("typename", sub.typename);
                item.put("typeimg", r.image(sub.typeimg));
                item.put("target_url", sub.target_url);
                subs.add(item);
            }
            tab.put("sub", subs);
            tabs.add(tab);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", tabs);
        data.put("search_placeholder", searchPlaceholder);
        return data;
    }

    /** Pictures as {banner_url, target_url} entries, the shape of every banner list the app reads. */
    static List<Object> banners(ApiRequest r, List<Seed.Picture> pictures) {
        List<Object> list = new ArrayList<>();
        if (pictures != null) {
            for (Seed.Picture picture : pictures) {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("banner_url", r.image(picture.banner));
                banner.put("target_url", picture.target_url);
                list.add(banner);
            }
        }
        return list;
    }

    /**
     * goodslist/index: the products of goods_type_id (a tab also covers its sub-categories; empty
     * means all) whose name holds search (ignoring case), sorted by order (see ORDER_*; any other
     * value keeps the catalogue's own order), cut to page (from 1) of page_size items.
     */
    Object productList(ApiRequest r) {
        String typeId = r.text("goods_type_id");
        Set<String> types = typeId.isEmpty() ? null : typeWithSubs(typeId);
        String search = r.text("search").toLowerCase(Locale.ROOT);
        int order = r.number("order", ORDER_DEFAULT);
        int page = r.number("page", 1);
        int pageSize = r.number("page_size", 20);
        if (page < 1) {
            throw ApiError.badParam("page");
        }
        if (pageSize < 1) {
            throw ApiError.badParam("page_size");
        }

        List<Seed.Product> found = new ArrayList<>();
        for (Seed.Product product : products) {
            boolean inType = types == null || !disjoint(types, product.type_ids);
            if (inType && product.goods_name.toLowerCase(Locale.ROOT).contains(search)) {
                found.add(product);
            }
        }
        Comparator<Seed.Product> comparator = comparator(order);
        if (comparator != null) {
            found.sort(comparator); // stable: equal keys keep the catalogue's order
        }

        List<Object> list = new ArrayList<>();
        int from = (int) Math.min((long) (page - 1) * pageSize, found.size());
        int to = (int) Math.min((long) from + pageSize, found.size());
        for (Seed.Product product : found.subList(from, to)) {
            list.add(listItem(r, product));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private static Comparator<Seed.Product> comparator(int order) {
        switch (order) {
            case ORDER_SALES_UP:
                return Comparator.comparingInt(Seed.Product::sales);
            case ORDER_SALES_DOWN:
                return Comparator.comparingInt(Seed.Product::sales).reversed();
            case ORDER_PRICE_UP:
                return Comparator.comparingInt(Seed.Product::price);
            case ORDER_PRICE_DOWN:
                return Comparator.comparingInt(Seed.Product::price).reversed();
            default:
                return null;
        }
    }

    /** The id itself and, when it is a tab, the ids of its sub-categories. */
    private Set<String> typeWithSubs(String typeId) {
        Set<String> ids = new HashSet<>();
        ids.add(typeId);
        for (Seed.Category category : categories) {
            if (category.type_id.equals(typeId)) {
                for (Seed.Sub sub : category.sub) {
                    if (!sub.type_id.isEmpty()) {
                        ids.add(sub.type_id);
                    }
                }
            }
        }
        return ids;
    }

    private static boolean disjoint(Set<String> ids, List<String> typeIds) {
        for (String id : typeIds) {
            if (ids.contains(id)) {
                return false;
            }
        }
        return true;
    }

    /** A product as ProductListBean's item reads it; name and logo survive the app's Parcel. */
    static Map<String, Object> listItem(ApiRequest r, Seed.Product product) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("goods_id", product.goods_id);
        item.put("name", product.goods_name);
        item.put("logo", r.image(product.goods_logos.get(0)));
        item.put("desc", product.desc);
        item.put("old_price", product.old_price);
        item.put("current_price", product.current_price);
        item.put("vip_price", product.vip_price);
        return item;
    }
}
