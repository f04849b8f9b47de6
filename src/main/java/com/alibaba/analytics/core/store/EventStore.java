/*
 * Abstract event storage: save stores a map of values under a key, while getEvents and getKeys
 * read stored data back.
 */
package com.alibaba.analytics.core.store;

import java.util.List;
import java.util.Map;

public abstract class EventStore {

    public abstract void save(final String key, final Map<String, String> values);

    public abstract Map<String, String> getEvents();

    public abstract List<String> getKeys();
}
