// Part of the stand-in of the app's server (stubs/backend): regions and users' delivery addresses.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The province / city / district tree (address/get) and each user's delivery addresses
 * (useraddress/...): a user's first address becomes the default; deleting the default makes the
 * next one the default. A refused address is answered the way the app reads it on that screen:
 * code 200, the reason as msg, no data.
 */
final class Addresses {

    /** Seed: a region with its sub-regions (provinces hold cities, cities districts). */
    static final class Region {
        String id;
        String shortname;
        List<Region> sub;
    }

    /** A stored address; seeded ones name user_id. */
    static final class Address {
        String user_id;
        String user_address_id;
        String name;
        String phone;
        String province_id;
        String city_id;
        String region_id;
        String details;
        boolean isDefault;
    }

    private final Users users;
    private final List<Region> regions;
    private final List<Address> addresses = new ArrayList<>();
    private int nextId = 1;

    Addresses(Seed seed, Users users) {
        this.users = users;
        this.regions = seed.regions;
        for (Address a : seed.addresses) {
            a.user_address_id = String.valueOf(nextId++);
            a.isDefault = mine(a.user_id).isEmpty();
            addresses.add(a);
        }
    }

    private List<Address> mine(String userId) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.user_id.equals(userId)) {
                list.add(a);
            }
        }
        return list;
    }

    private Address find(Users.User user, String id) {
        for (Address a : mine(user.id)) {
            if (a.user_address_id.equals(id)) {
                return a;
            }
        }
        throw new ApiError(400, "地址不存在");
    }

    private static Region child(List<Region> list, String id) {
        for (Region region : list == null ? new ArrayList<Region>() : list) {
            if (region.id.equals(id)) {
                return region;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> tree(List<Region> list, String pid, int level) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Region region : list) {
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("id", region.id);
            node.put("pid", pid);
            node.put("level", String.valueOf(level));
            node.put("shortname", region.shortname);
            if (region.sub != null) {
                node.put("sub", tree(region.sub, region.id, level + 1));
            }
            out.add(node);
        }
        return out;
    }

    /** The id of the user's default address, "" when the user has none. */
    String defaultId(Users.User user) {
        for (Address a : mine(user.id)) {
            if (a.isDefault) {
                return a.user_address_id;
            }
        }
        return "";
    }

    /** The user's address user_address_id as an order keeps it: by OrderDetails' user_address_* names. */
    Map<String, String> forOrder(Users.User user, String id) {
        return describe(find(user, id), "user_address_");
    }

    /** An address with its region names, each key after the prefix ("" in the address list). */
    private Map<String, String> describe(Address a, String prefix) {
        Region province = child(regions, a.province_id);
        Region city = child(province.sub, a.city_id);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_address_id", a.user_address_id);
        m.put(prefix + "name", a.name);
        m.put(prefix + "phone", a.phone);
        m.put(prefix + "province_id", a.province_id);
        m.put(prefix + "province_name", province.shortname);
        m.put(prefix + "city_id", a.city_id);
        m.put(prefix + "city_name", city.shortname);
        m.put(prefix + "region_id", a.region_id);
        m.put(prefix + "region_name", child(city.sub, a.region_id).shortname);
        m.put(prefix + "details", a.details);
        return m;
    }

    /** v1_0_0.address/get */
    Object regions(ApiRequest r) {
        return Paging.list(tree(regions, "0", 1));
    }

    /** v1_0_0.useraddress/get_my_address_list */
    Object list(ApiRequest r) {
        Users.User user = users.require(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : mine(user.id)) {
            Map<String, Object> item = new LinkedHashMap<>(describe(a, ""));
            item.put("is_default", Wallet.yesNo(a.isDefault));
            list.add(item);
        }
        return Paging.list(list);
    }

    /** v1_0_0.useraddress/set_my_address: adds an address, or edits the user's user_address_id. */
    Object save(ApiRequest r) {
        Users.User user = users.require(r);
        Address a = r.text("user_address_id").isEmpty() ? new Address() : find(user, r.text("user_address_id"));
        if (r.text("name").isEmpty()) {
            throw new ApiError(200, "请填写联系人");
        }
        if (!r.text("phone").matches("1[3-9]\\d{9}")) {
            throw new ApiError(200, "手机号码格式不正确");
        }
        Region province = child(regions, r.text("province_id"));
        Region city = province == null ? null : child(province.sub, r.text("city_id"));
        if (city == null || child(city.sub, r.text("region_id")) == null) {
            throw new ApiError(200, "请选择所在地区");
        }
        if (r.text("details").isEmpty()) {
            throw new ApiError(200, "请填写详细地址");
        }
        a.name = r.text("name");
        a.phone = r.text("phone");
        a.province_id = province.id;
        a.city_id = city.id;
        a.region_id = r.text("region_id");
        a.details = r.text("details");
        if (a.user_address_id == null) {
            a.user_id = user.id;
            a.user_address_id = String.valueOf(nextId++);
            a.isDefault = mine(user.id).isEmpty();
            addresses.add(a);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_address_id", a.user_address_id);
        return data;
    }

    /** v1_0_0.useraddress/delete_my_address */
    Object delete(ApiRequest r) {
        Users.User user = users.require(r);
        Address a = find(user, r.text("user_address_id"));
        addresses.remove(a);
        List<Address> left = mine(user.id);
        if (a.isDefault && !left.isEmpty()) {
            left.get(0).isDefault = true;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_address_id", a.user_address_id);
        return data;
    }

    /** v1_0_0.useraddress/set_default */
    Object setDefault(ApiRequest r) {
        Users.User user = users.require(r);
        Address chosen = find(user, r.text("user_address_id"));
        for (Address a : mine(user.id)) {
            a.isDefault = a == chosen;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_address_id", chosen.user_address_id);
        return data;
    }
}
