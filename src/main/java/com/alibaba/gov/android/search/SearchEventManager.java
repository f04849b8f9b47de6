/*
 * Process-wide registry that maps event names to tesseract subscribers. Callers add subscribers
 * one at a time or in bulk, clear them all, and read the backing map directly. A later
 * registration under the same name replaces the earlier one.
 */
package com.alibaba.gov.android.search;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;

import java.util.HashMap;
import java.util.Map;

public class SearchEventManager {

    /**
     * Set on the first INSTANCE() call and kept for the rest of the process.
     */
    private static SearchEventManager INSTANCE;
    private final Map<String, ISubscriber> mEventSubscriber = new HashMap<>();

    private SearchEventManager() {

    }

    /**
     * Creates the instance lazily with a plain null check, with no locking.
     */
    public static SearchEventManager INSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new SearchEventManager();
        }
        return INSTANCE;
    }

    public void registerEvent(String eventName, ISubscriber subscriber) {
        // Put into a HashMap, so registering a name again overwrites its previous subscriber.
        mEventSubscriber.put(eventName, subscriber);
    }

    public void registerEvents(Map<String, ISubscriber> eventSubscriberMap) {
        // A null map is ignored. Keys already present are overwritten by the incoming entries.
        if (null != eventSubscriberMap) {
            mEventSubscriber.putAll(eventSubscriberMap);
        }
    }

    public void unregisterEvents() {
        // Drops every subscriber, not only those from one registerEvents call.
        mEventSubscriber.clear();
    }

    public Map<String, ISubscriber> getAllEvents() {
        // Returns the live backing map, so changes made by callers alter the registry itself.
        return mEventSubscriber;
    }
}
