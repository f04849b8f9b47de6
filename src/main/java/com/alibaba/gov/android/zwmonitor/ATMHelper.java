package com.alibaba.gov.android.zwmonitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.aliyun.atm.analytics.ATMEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one link to ATM analytics. It keeps what every event carries (the global properties,
 * the signed-in account, the current page) and writes each event, with those added, to the log
 * under the "ATM" tag; the monitor APIs in zwmonitor.mock report through it.
 */
public class ATMHelper {

    private static final String TAG = "ATM";
    private static final int EVENT_ID_PAGE_APPEAR = 2001;
    private static final int EVENT_ID_PAGE_DISAPPEAR = 2002;
    private static final int EVENT_ID_CUSTOM = 19999;
    private static final int EVENT_ID_MONITOR = 65501;

    private static volatile ATMHelper sInstance;

    private final Map<String, String> globalProperties = new HashMap<>();
    private boolean started;
    private String currentPage;
    private String userNick;
    private String userId;

    public static ATMHelper getInstance() {
        if (sInstance == null) {
            synchronized (ATMHelper.class) {
                if (sInstance == null) {
                    sInstance = new ATMHelper();
                }
            }
        }
        return sInstance;
    }

    public synchronized void initATM() {
        started = true;
    }

    public synchronized void setGlobalProperty(String key, String value) {
        globalProperties.put(key, value);
    }

    public synchronized void removeGlobalProperty(String key) {
        globalProperties.remove(key);
    }

    public synchronized Map<String, String> getGlobalProperties() {
        return new HashMap<>(globalProperties);
    }

    public synchronized void updateUserAccount(String nick, String id) {
        userNick = nick;
        userId = id;
    }

    public synchronized void updatePageName(String pageName) {
        currentPage = pageName;
    }

    public synchronized String getCurrentPage() {
        return currentPage;
    }

    public void pageAppear(String pageName) {
        updatePageName(pageName);
        sendEvent(new ATMEvent(EVENT_ID_PAGE_APPEAR, pageName, pageName, new HashMap<>()));
    }

    public void pageDisAppear(String pageName) {
        sendEvent(new ATMEvent(EVENT_ID_PAGE_DISAPPEAR, pageName, pageName, new HashMap<>()));
    }

    public void traceCustomEvent(String eventId, String eventData, Map<String, String> args) {
        Map<String, String> eventArgs = args == null ? new HashMap<>() : new HashMap<>(args);
        if (eventData != null) {
            eventArgs.put("eventData", eventData);
        }
        sendEvent(new ATMEvent(EVENT_ID_CUSTOM, getCurrentPage(), eventId, eventArgs));
    }

    /** A monitor point: the module is the page, the module point the event code. */
    public void sendToATM(Map<String, String> args, String modulePoint, String module) {
        sendEvent(new ATMEvent(EVENT_ID_MONITOR, module, modulePoint, args == null ? new HashMap<>() : new HashMap<>(args)));
    }

    public void sendEvent(ATMEvent event) {
        Map<String, String> args;
        synchronized (this) {
            if (!started) {
                return;
            }
            args = new HashMap<>(globalProperties);
            if (userId != null) {
                args.put("userId", userId);
                args.put("userNick", userNick);
            }
        }
        if (event.getEventArgs() != null) {
            args.putAll(event.getEventArgs());
        }
        if (event.getPage() == null) {
            event.setPage(getCurrentPage());
        }
        event.setEventArgs(args);
        GLog.d(TAG, event.getEventId() + " " + event.getPage() + " " + event.getEventCode() + " " + JSON.toJSONString(args));
    }
}
