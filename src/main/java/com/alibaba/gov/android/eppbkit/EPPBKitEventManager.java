/*
 * Keeps a process-wide registry that maps each event type to one subscriber, created on the first
 * INSTANCE call. Registering a type again replaces its subscriber, and getAllEvents hands out the
 * live map, not a copy.
 */
package com.alibaba.gov.android.eppbkit;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * EPPBKitEventManager, 页面事件管理
 */

public class EPPBKitEventManager {

    private static EPPBKitEventManager INSTANCE = null;

    private final Map<String, ISubscriber> mEventSubscriber = new HashMap<>();

    private EPPBKitEventManager() {
    }

    public static EPPBKitEventManager INSTANCE() {

        if (INSTANCE == null) {
            INSTANCE = new EPPBKitEventManager();
        }

        return INSTANCE;
    }

    public void registerEvent(String eventType, ISubscriber subscriber) {
        mEventSubscriber.put(eventType, subscriber);
    }

    public void registerEvents(Map<String, ISubscriber> events) {
        if (events != null) {
            mEventSubscriber.putAll(events);
        }
    }

    /**
     * Clears the events of every page at once, since all pages share this instance.
     */
    public void unregisterEvents() {
        mEventSubscriber.clear();
    }

    public Map<String, ISubscriber> getAllEvents() {
        return mEventSubscriber;
    }
}
