package cn.com.norronix.zjessc.eventbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named events between the SDK's screens and its facade: a screen posts an event name with a
 * value, every listener subscribed to that name with a matching type gets it. destory() drops all
 * subscriptions, so events posted after it reach nobody.
 */
public class WjEventBus {
    private static WjEventBus instance;

    private final Map<String, List<Subscription>> subscriptions = new HashMap<>();

    private static class Subscription {
        final Class<?> type;
        final EventLister lister;

        Subscription(Class<?> type, EventLister lister) {
            this.type = type;
            this.lister = lister;
        }
    }

    public static synchronized WjEventBus getInit() {
        if (instance == null) {
            instance = new WjEventBus();
        }
        return instance;
    }

    public synchronized <T> void subscribe(String event, Class<T> type, EventLister lister) {
        List<Subscription> list = subscriptions.get(event);
        if (list == null) {
            list = new ArrayList<>();
            subscriptions.put(event, list);
        }
        list.add(new Subscription(type, lister));
    }

    @SuppressWarnings("unchecked")
    public void post(String event, Object value) {
        List<Subscription> list;
        synchronized (this) {
            list = subscriptions.get(event);
            if (list == null) {
                return;
            }
            list = new ArrayList<>(list);
        }
        for (Subscription s : list) {
            if (value == null || s.type.isInstance(value)) {
                s.lister.postResult(value);
            }
        }
    }

    public synchronized void destory() {
        subscriptions.clear();
    }
}
