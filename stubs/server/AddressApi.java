package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * A user's delivery addresses (ReceivingAddressActivity and EditAddressActivity,
 * PersonalAccountService app_api/user/...), by the userId the app sends:
 * - listAddr {userId}: the addresses as ShippingAddressBean reads them (id, name, phone, the
 *   province, city and region codes and names, street, address, postcode, isDefault 1 or 0);
 * - createAddr {userId, name, phone, provinceCode, ..., isDefault}: a new address, the default
 *   when asked for or when it is the user's first; updateAddr {userId, id, ...}: its fields
 *   replaced; deleteAddr {userId, id}; setDefaultAddr {userId, id}: the one default of the user.
 * An unknown user or address id answers resultCode 1. The affair flow's address page
 * (AffairApi) lists a user's addresses through of(store, userId).
 */
final class AddressApi {

    private static final String[] FIELDS = {"name", "phone", "provinceCode", "provinceName", "cityCode",
            "cityName", "regionCode", "regionName", "street", "address", "postcode"};
    private static final String[] CODES = {"provinceCode", "cityCode", "regionCode"};

    private final PortalStore store;
    private final Map<String, List<JSONObject>> addresses = new HashMap<>();
    private int nextId = 1;
    private static final Map<PortalStore, AddressApi> BY_STORE = new java.util.WeakHashMap<>();

    private AddressApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        AddressApi a = new AddressApi(server.store);
        BY_STORE.put(server.store, a);
        server.route("app_api/user/listAddr", a::list);
        server.route("app_api/user/createAddr", a::create);
        server.route("app_api/user/updateAddr", a::update);
        server.route("app_api/user/deleteAddr", a::delete);
        server.route("app_api/user/setDefaultAddr", a::setDefault);
    }

    /** A user's addresses (none yet: empty). */
    static List<JSONObject> of(PortalStore store, String userId) {
        return BY_STORE.get(store).addresses.getOrDefault(userId, new ArrayList<>());
    }

    /** The user's addresses, or null for an unknown user. */
    private List<JSONObject> of(Request r) {
        String userId = r.param("userId");
        if (userId == null || store.user(userId) == null) {
            return null;
        }
        return addresses.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private JSONObject find(List<JSONObject> list, String id) {
        for (JSONObject a : list) {
            if (String.valueOf(a.getIntValue("id")).equals(id)) {
                return a;
            }
        }
        return null;
    }

    private synchronized Reply list(Request r) {
        List<JSONObject> list = of(r);
        if (list == null) {
            return AccountApi.fail(1, "用户不存在");
        }
        return AccountApi.ok(new JSONArray(new ArrayList<>(list)));
    }

    private synchronized Reply create(Request r) {
        List<JSONObject> list = of(r);
        if (list == null) {
            return AccountApi.fail(1, "用户不存在");
        }
        JSONObject a = new JSONObject().fluentPut("id", nextId++).fluentPut("userId", r.param("userId"))
                .fluentPut("description", "");
        fill(a, r);
        if (list.isEmpty() || "1".equals(r.param("isDefault"))) {
            makeDefault(list, a);
        } else {
            a.put("isDefault", 0);
        }
        list.add(a);
        return AccountApi.ok(null);
    }

    private synchronized Reply update(Request r) {
        List<JSONObject> list = of(r);
        JSONObject a = list == null ? null : find(list, r.param("id"));
        if (a == null) {
            return AccountApi.fail(1, "地址不存在");
        }
        fill(a, r);
        if ("1".equals(r.param("isDefault"))) {
            makeDefault(list, a);
        }
        return AccountApi.ok(null);
    }

    private synchronized Reply delete(Request r) {
        List<JSONObject> list = of(r);
        JSONObject a = list == null ? null : find(list, r.param("id"));
        if (a == null) {
            return AccountApi.fail(1, "地址不存在");
        }
        list.remove(a);
        return AccountApi.ok(null);
    }

    private synchronized Reply setDefault(Request r) {
        List<JSONObject> list = of(r);
        JSONObject a = list == null ? null : find(list, r.param("id"));
        if (a == null) {
            return AccountApi.fail(1, "地址不存在");
        }
        makeDefault(list, a);
        return AccountApi.ok(null);
    }

    private static void fill(JSONObject a, Request r) {
        for (String f : FIELDS) {
            a.put(f, r.param(f) == null ? "" : r.param(f));
        }
        for (String f : CODES) {
            String code = a.getString(f);
            a.put(f, code.matches("\\d+") ? Integer.parseInt(code) : 0);
        }
    }

    private static void makeDefault(List<JSONObject> list, JSONObject chosen) {
        for (JSONObject a : list) {
            a.put("isDefault", 0);
        }
        chosen.put("isDefault", 1);
    }
}
