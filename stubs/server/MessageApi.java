package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Endpoints of the personal message centre (com.alibaba.gov.android.messagecenter, the "message"
 * prefix). Every call needs the session token in the guc-gsid header; without a live session the
 * answer is {success: false, errorCode: "401"}. Each person gets the messages of portal-data.json's
 * "personalMessages" sent to the person's ID number ("to") (newest first, all unread) on first use, kept in memory:
 * - message/personal/selectMessage?pageSize=&pageMid=: {success, data: {data: [messages]}}, the
 *   page after the message pageMid (from the start when empty);
 * - message/personal/readMessage?messageId= and readAllMessage: set isRead to 1;
 * - message/personal/deleteMessage?messageId=: removes it; an unknown id answers success false;
 * - message/personal/unreadNum: {success, data: the unread count}.
 * - message/app_api/home/readMessage?token= {appId} (MeRecordsApi's route): sets isRead to 1 on
 *   the messages that app sent;
 * - message/app_api/home/unReadMessageNum?token=: the same count as the older app asks for it, with
 *   the session token as a parameter (the civil-servant page's message dot).
 * - message/app_api/home/message?token= {pageId, pageSize}: the same inbox as the "system prompt"
 *   list reads it, page pageId (from 1) of pageSize: {success, data: {data: [title, text,
 *   createTime, messageType "text", isRead, and the appId/appName of a message that an app sent]}}
 *   (the older message tab's row opens all messages of its app, MeRecordsApi's app_api/home/messageList).
 */
final class MessageApi {

    private final PortalStore store;
    private final Map<String, List<JSONObject>> inboxes = new HashMap<>();
    private static final Map<PortalStore, MessageApi> BY_STORE = new java.util.WeakHashMap<>();

    private MessageApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        MessageApi a = new MessageApi(server.store);
        BY_STORE.put(server.store, a);
        server.route("personal/selectMessage", a::select);
        server.route("personal/readMessage", a::read);
        server.route("personal/readAllMessage", a::readAll);
        server.route("personal/deleteMessage", a::delete);
        server.route("personal/unreadNum", a::unreadNum);
        server.route("app_api/home/unReadMessageNum", a::unreadNumOfToken);
        server.route("app_api/home/message", a::systemMessages);
    }

    private Reply systemMessages(Request r) {
        r.headers.put("guc-gsid", r.param("token"));
        List<JSONObject> inbox = inbox(r);
        if (inbox == null) {
            return notLoggedIn();
        }
        int pageSize = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
        int pageId = r.param("pageId") == null ? 1 : Integer.parseInt(r.param("pageId"));
        JSONArray page = new JSONArray();
        synchronized (inbox) {
            for (int i = (pageId - 1) * pageSize; i >= 0 && i < inbox.size() && page.size() < pageSize; i++) {
                JSONObject m = inbox.get(i);
                page.add(new JSONObject().fluentPut("title", m.getString("title")).fluentPut("text", m.getString("content"))
                        .fluentPut("createTime", m.getString("sendTime")).fluentPut("messageType", "text")
                        .fluentPut("isRead", m.getIntValue("isRead")).fluentPut("appId", m.getString("appId"))
                        .fluentPut("appName", m.getString("appName")));
            }
        }
        return ok(new JSONObject().fluentPut("data", page));
    }

    private Reply select(Request r) {
        List<JSONObject> inbox = inbox(r);
        if (inbox == null) {
            return notLoggedIn();
        }
        int pageSize = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
        String pageMid = r.param("pageMid");
        JSONArray page = new JSONArray();
        synchronized (inbox) {
            int start = 0;
            if (pageMid != null && !pageMid.isEmpty()) {
                start = inbox.size();
                for (int i = 0; i < inbox.size(); i++) {
                    if (pageMid.equals(inbox.get(i).getString("messageId"))) {
                        start = i + 1;
                        break;
                    }
                }
            }
            for (int i = start; i < inbox.size() && page.size() < pageSize; i++) {
                page.add(inbox.get(i).clone());
            }
        }
        return ok(new JSONObject().fluentPut("data", page));
    }

    private Reply read(Request r) {
        List<JSONObject> inbox = inbox(r);
        if (inbox == null) {
            return notLoggedIn();
        }
        synchronized (inbox) {
            for (JSONObject m : inbox) {
                if (m.getString("messageId").equals(r.param("messageId"))) {
                    m.put("isRead", 1);
                    return ok(null);
                }
            }
        }
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "no such message"));
    }

    private Reply readAll(Request r) {
        List<JSONObject> inbox = inbox(r);
        if (inbox == null) {
            return notLoggedIn();
        }
        synchronized (inbox) {
            for (JSONObject m : inbox) {
                m.put("isRead", 1);
            }
        }
        return ok(null);
    }

    private Reply delete(Request r) {
        List<JSONObject> inbox = inbox(r);
        if (inbox == null) {
            return notLoggedIn();
        }
        synchronized (inbox) {
            for (Iterator<JSONObject> it = inbox.iterator(); it.hasNext(); ) {
                if (it.next().getString("messageId").equals(r.param("messageId"))) {
                    it.remove();
                    return ok(null);
                }
            }
        }
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "no such message"));
    }

    private Reply unreadNum(Request r) {
        List<JSONObject> inbox = inbox(r);
        if (inbox == null) {
            return notLoggedIn();
        }
        int unread = 0;
        synchronized (inbox) {
            for (JSONObject m : inbox) {
                if (m.getIntValue("isRead") == 0) {
                    unread++;
                }
            }
        }
        return ok(unread);
    }

    private Reply unreadNumOfToken(Request r) {
        r.headers.put("guc-gsid", r.param("token"));
        return unreadNum(r);
    }

    /** Marks the user's messages that the app sent read (app_api/home/readMessage). */
    static void readApp(PortalStore store, PortalStore.User user, String appId) {
        List<JSONObject> inbox = BY_STORE.get(store).inbox(user);
        synchronized (inbox) {
            for (JSONObject m : inbox) {
                if (m.getString("appId") != null && m.getString("appId").equals(appId)) {
                    m.put("isRead", 1);
                }
            }
        }
    }

    /** Forgets the user's inbox (the next call seeds it again); false for no user. */
    static boolean forget(PortalStore store, PortalStore.User user) {
        MessageApi a = BY_STORE.get(store);
        if (user == null) {
            return false;
        }
        synchronized (a.inboxes) {
            a.inboxes.remove(user.id);
        }
        return true;
    }

    /** The inbox of the session's user, or null when the token carries no live session. */
    private List<JSONObject> inbox(Request r) {
        PortalStore.User user = store.sessionUser(r.header("guc-gsid"));
        return user == null ? null : inbox(user);
    }

    private List<JSONObject> inbox(PortalStore.User user) {
        synchronized (inboxes) {
            List<JSONObject> inbox = inboxes.get(user.id);
            if (inbox == null) {
                inbox = new ArrayList<>();
                JSONArray seed = store.data.getJSONArray("personalMessages");
                for (int i = 0; seed != null && i < seed.size(); i++) {
                    if (seed.getJSONObject(i).getJSONArray("to").contains(user.idnum)) { // the person's own
                        JSONObject m = ((JSONObject) seed.getJSONObject(i).clone()).fluentPut("isRead", 0);
                        m.remove("to");
                        inbox.add(m);
                    }
                }
                inboxes.put(user.id, inbox);
            }
            return inbox;
        }
    }

    private static Reply ok(Object data) {
        JSONObject body = new JSONObject().fluentPut("success", true);
        if (data != null) {
            body.put("data", data);
        }
        return Reply.json(body);
    }

    private static Reply notLoggedIn() {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorCode", "401"));
    }
}
