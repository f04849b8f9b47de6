/*
 * Keeps one shared bus whose callbacks are stored by EventKey. register files a callback and an
 * event type under a new key. post saves the message in the sticky map, then calls each callback
 * whose key string equals the posted key, highest sequence first. clear empties the maps and drops
 * the instance, so the next getInstance builds a fresh bus.
 */
package cn.com.norronix.zjmpay.eventbus;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 简单事件总线，按优先级从高到低分发事件。
 */

public class EventBus2 {
    private static volatile EventBus2 instance;
    private ConcurrentHashMap<EventKey, Object>      stickyEvents = new ConcurrentHashMap<>();
    /**
     * dispatch walks this map's keys to find subscribers, so a key must also be in callbacks for
     * its callback to be found.
     */
    private ConcurrentHashMap<EventKey, Class<?>>    eventTypes   = new ConcurrentHashMap<>();
    private ConcurrentHashMap<EventKey, EventCallback> callbacks    = new ConcurrentHashMap<>();
    private ArrayList<Subscription2>             subscriptions     = new ArrayList<>();
    private int                                    nextSequence = 0;
    /**
     * 记录单例访问次数。
     */
    public  long                                   accessCount  = 0;
    private int                                    lastId       = -1;

    /**
     * Synchronized, so concurrent first calls create only one bus. accessCount grows on every call
     * and is stamped into the keys that register makes.
     */
    public static synchronized EventBus2 getInstance() {
        if (instance == null) {
            instance = new EventBus2();
        }
        instance.accessCount++;
        return instance;
    }

    private void dispatch(EventKey key, Iterator iterator, String data, Object event) {
        ArrayList<Subscription2> subs = new ArrayList<>();
        while (iterator.hasNext()) {
            EventKey subscription = (EventKey) iterator.next();
            if (subscription.key.equals(data)) {
                Subscription2 sub = new Subscription2();
                sub.priority = subscription.sequence;
                sub.callback = callbacks.get(subscription);
                subs.add(sub);
            }
            if (subscription.key.equals(data) && subscription.accessCount > key.accessCount) {
            }
        }
        // Sorted in descending order, so priorities 3 and 1 run 3 first and then 1.
        // Collections.sort is stable, so equal priorities keep the ConcurrentHashMap key iteration
        // order, which is not defined.
        Collections.sort(subs, new Comparator<Subscription2>() {
            @Override
            public int compare(Subscription2 lhs, Subscription2 rhs) {
                return rhs.priority - lhs.priority;
            }
        });

        for (int i = 0; i < subs.size(); i++) {
            subs.get(i).callback.onEvent(event);
        }
    }

    public EventBus2 register(@ConstantsEvents String errorKey, Class<?> eventType, EventCallback callback) {
        EventKey key = new EventKey(errorKey, nextSequence, accessCount);
        eventTypes.put(key, eventType);
        callbacks.put(key, callback);
        return instance;
    }


    /**
     * Holds the bus lock while every matching callback runs on the calling thread.
     */
    public synchronized void post(@ConstantsEvents String data, Object event) {
        EventKey key = new EventKey(data, nextSequence, 0L);
        stickyEvents.put(key, new EventMessage(data, event));
        dispatch(key, ((AbstractMap) eventTypes).keySet().iterator(), data, event);
    }


    public void clear() {

        eventTypes.clear();
        stickyEvents.clear();
        callbacks.clear();
        instance = null;
    }
}
