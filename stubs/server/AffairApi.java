package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The online application of a matter (the app's affair flow, com.ali.zw.biz.affair, on the portal
 * server setting), over portal-data.json's "affairMatters" (by matter id: its pages in order, the
 * notice, the level the condition asks, the form's fields). The signed-in person is the psid header.
 * - matter/reception?matterId=&matterType=[&sequenceNo=][&config={"viewId"}]: the matter at a page:
 *   without a sequence number a new application (order) of the person starts at the first page;
 *   {success, data: {viewId, matterName, sequenceNo, next: [{viewId, currentId, nextId}], data}}
 *   where data is the page's own (Notice: the notice; Condition: the check {success, message} of
 *   the person's level; Form: {isNeedConfirmBtn});
 * - form/ultronage?sequenceNo=: the form's components (Ultron protocol: data, hierarchy, container
 *   of dx/template/Input), the person's name and ID number filled in;
 * - api/reception/execute {sequenceNo, actionCode, viewId, data}: with form data, every required
 *   field is checked (a missing one: success false, extraData [{id, errorMsg}]) and the values are
 *   stored on the order; without (the result page's call) the order is submitted, joins the
 *   person's records (RecordApi's apasList) and is shown at m/portal/result; answers
 *   {success, data: order id, sequenceNo};
 * - app/accept/addressList?sequenceNo=: the receipt step's address page, the order's person's
 *   shipping addresses (AddressApi's);
 * - m/portal/result?orderId=: the stored order as a page.
 * Success false with errorMsg without a live session or for an unknown matter or order.
 */
final class AffairApi {

    private final PortalStore store;
    /** The orders by sequence number: matterId, userId, orderId, values, submitted. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private int nextOrder = 1;

    private AffairApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        AffairApi a = new AffairApi(server.store);
        server.route("matter/reception", a::reception);
        server.route("form/ultronage", a::form);
        server.route("api/reception/execute", a::execute);
        server.route("accept/addressList", a::addresses);
        server.route("m/portal/result", a::result);
        server.route(DxTemplateApi.PATH + "Input", r -> Reply.json(new JSONObject()
                .fluentPut("texts", new JSONArray().fluentAdd("fields.label").fluentAdd("message"))
                .fluentPut("widget", new JSONObject().fluentPut("id", 6469741772476334331L).fluentPut("strings",
                        new JSONObject().fluentPut("38178040921", "fields.value").fluentPut("5980555813819279758", "fields.placeholder")))));
    }

    private Reply reception(Request r) {
        User u = store.sessionUser(r.header("psid"));
        JSONObject matter = store.data.getJSONObject("affairMatters").getJSONObject(r.param("matterId"));
        if (u == null || matter == null) {
            return fail(u == null ? "登录已失效，请重新登录" : "该事项暂不支持在线办理");
        }
        String sequenceNo = r.param("sequenceNo");
        JSONObject order;
        synchronized (orders) {
            if (sequenceNo == null || sequenceNo.isEmpty()) {
                sequenceNo = "SEQ" + System.currentTimeMillis() + nextOrder;
                order = new JSONObject().fluentPut("matterId", r.param("matterId")).fluentPut("userId", u.id)
                        .fluentPut("orderId", String.format("ZW%08d", nextOrder++)).fluentPut("values", new JSONObject());
                orders.put(sequenceNo, order);
            }
            order = orders.get(sequenceNo);
        }
        if (order == null || !order.getString("userId").equals(u.id)) {
            return fail("办件不存在");
        }
        JSONArray pages = matter.getJSONArray("pages");
        String viewId = r.param("config") == null ? pages.getString(0) : JSON.parseObject(r.param("config")).getString("viewId");
        JSONArray next = new JSONArray();
        for (int i = 0; i < pages.size(); i++) {
            next.add(new JSONObject().fluentPut("viewId", pages.getString(i)).fluentPut("currentId", pages.getString(i))
                    .fluentPut("nextId", i + 1 < pages.size() ? pages.getString(i + 1) : null));
        }
        Object data = null;
        if ("Notice".equals(viewId)) {
            data = matter.getJSONObject("notice");
        } else if ("Condition".equals(viewId)) {
            boolean met = u.authLevel >= matter.getIntValue("level");
            data = new JSONObject().fluentPut("success", met).fluentPut("message", met ? "" : "请先完成实名认证");
        } else if ("Form".equals(viewId)) {
            data = new JSONObject().fluentPut("isNeedConfirmBtn", pages.indexOf("Form") == pages.size() - 2);
        }
        return ok(new JSONObject().fluentPut("viewId", viewId).fluentPut("matterName", service(r.param("matterId")).getString("name"))
                .fluentPut("sequenceNo", sequenceNo).fluentPut("next", next)
                .fluentPut("data", data == null ? null : JSON.toJSONString(data)));
    }

    private Reply form(Request r) {
        JSONObject order = order(r);
        if (order == null) {
            return fail("办件不存在");
        }
        User u = store.user(order.getString("userId"));
        JSONObject data = new JSONObject();
        JSONArray ids = new JSONArray();
        for (Object o : fields(order)) {
            JSONObject field = (JSONObject) o;
            String id = field.getString("id");
            String value = "name".equals(id) ? u.name : "idnum".equals(id) ? u.idnum : order.getJSONObject("values").getString(id);
            JSONArray validation = new JSONArray();
            if (field.getBooleanValue("required")) {
                validation.add(new JSONObject().fluentPut("type", "required"));
            }
            data.put(id, new JSONObject().fluentPut("id", id).fluentPut("type", "Input").fluentPut("fields", new JSONObject()
                    .fluentPut("fieldId", id).fluentPut("label", field.getString("label")).fluentPut("value", value == null ? "" : value)
                    .fluentPut("placeholder", "请输入" + field.getString("label")).fluentPut("validation", validation)));
            ids.add(id);
        }
        JSONObject container = new JSONObject().fluentPut("data", new JSONArray().fluentAdd(new JSONObject().fluentPut("name", "Input")
                .fluentPut("version", "1").fluentPut("type", new JSONArray().fluentAdd("Input")).fluentPut("containerType", "dinamicx")
                .fluentPut("url", PortalServer.baseUrl() + "/" + DxTemplateApi.PATH + "Input")));
        return ok(new JSONObject().fluentPut("data", data).fluentPut("container", container)
                .fluentPut("hierarchy", new JSONObject().fluentPut("root", "root").fluentPut("structure", new JSONObject().fluentPut("root", ids))));
    }

    private Reply execute(Request r) {
        JSONObject order = order(r);
        if (order == null) {
            return fail("办件不存在");
        }
        String sequenceNo = r.param("sequenceNo");
        if (r.param("data") != null) {
            JSONObject values = JSON.parseObject(r.param("data"));
            JSONArray missing = new JSONArray();
            for (Object o : fields(order)) {
                JSONObject field = (JSONObject) o;
                String value = values.getString(field.getString("id"));
                if (field.getBooleanValue("required") && (value == null || value.trim().isEmpty())) {
                    missing.add(new JSONObject().fluentPut("id", field.getString("id")).fluentPut("errorMsg", "请填写" + field.getString("label")));
                }
            }
            if (!missing.isEmpty()) {
                return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("sequenceNo", sequenceNo)
                        .fluentPut("errorMsg", "请填写必填项").fluentPut("extraData", missing));
            }
            order.getJSONObject("values").putAll(values);
        } else if (!order.getBooleanValue("submitted")) {
            order.put("submitted", true);
            User u = store.user(order.getString("userId"));
            JSONObject service = service(order.getString("matterId"));
            synchronized (store.data) {
                store.data.getJSONArray("officeRecords").add(0, new JSONObject().fluentPut("idnum", u.idnum).fluentPut("title", "办件进度")
                        .fluentPut("source", store.name("departments", service.getString("department")))
                        .fluentPut("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                        .fluentPut("content", new JSONObject().fluentPut("title", service.getString("name"))
                                .fluentPut("officeId", order.getString("orderId")).fluentPut("currentProcess", 0)
                                .fluentPut("processList", new JSONArray().fluentAdd("申请").fluentAdd("受理").fluentAdd("办结"))
                                .fluentPut("timePointList", new JSONArray().fluentAdd(new SimpleDateFormat("MM-dd").format(new Date())))));
            }
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", order.getString("orderId"))
                .fluentPut("sequenceNo", sequenceNo));
    }

    /** The address page (an H5 page of the receipt step): the order's person's shipping addresses. */
    private Reply addresses(Request r) {
        JSONObject order;
        synchronized (orders) {
            order = orders.get(r.param("sequenceNo"));
        }
        StringBuilder body = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>选择地址</title></head><body>");
        for (JSONObject a : order == null ? new java.util.ArrayList<JSONObject>() : AddressApi.of(store, order.getString("userId"))) {
            body.append("<p>").append(a.getString("name")).append(' ').append(a.getString("phone")).append(' ')
                    .append(a.getString("provinceName")).append(a.getString("cityName")).append(a.getString("regionName"))
                    .append(a.getString("address")).append("</p>");
        }
        return html(body.append("</body></html>"));
    }

    private Reply result(Request r) {
        JSONObject order = null;
        synchronized (orders) {
            for (JSONObject o : orders.values()) {
                if (o.getString("orderId").equals(r.param("orderId")) && o.getBooleanValue("submitted")) {
                    order = o;
                }
            }
        }
        StringBuilder body = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>办理结果</title></head><body>");
        if (order == null) {
            body.append("<p>办件不存在</p>");
        } else {
            body.append("<h3>").append(service(order.getString("matterId")).getString("name")).append(" 已提交</h3><p>办件编号 ")
                    .append(order.getString("orderId")).append("</p>");
            for (Object o : fields(order)) {
                JSONObject field = (JSONObject) o;
                body.append("<p>").append(field.getString("label")).append(" ")
                        .append(order.getJSONObject("values").getString(field.getString("id"))).append("</p>");
            }
        }
        return html(body.append("</body></html>"));
    }

    private static Reply html(StringBuilder page) {
        Reply reply = Reply.json(page.toString());
        reply.contentType = "text/html;charset=UTF-8";
        return reply;
    }

    /** The signed-in person's order of the request's sequence number, or null. */
    private JSONObject order(Request r) {
        User u = store.sessionUser(r.header("psid"));
        synchronized (orders) {
            JSONObject order = orders.get(r.param("sequenceNo"));
            return u == null || order == null || !order.getString("userId").equals(u.id) ? null : order;
        }
    }

    private JSONArray fields(JSONObject order) {
        return store.data.getJSONObject("affairMatters").getJSONObject(order.getString("matterId")).getJSONArray("fields");
    }

    private JSONObject service(String id) {
        for (Object o : store.data.getJSONArray("services")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static Reply ok(Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }

    private static Reply fail(String message) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", message));
    }
}
