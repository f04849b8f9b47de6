package cn.com.norronix.zjmpay.eventbus;

/**
 * One registration on EventBus2: the event name, its sequence (priority) and the bus access count
 * when it was made. Keys compare by identity, so each registration is its own entry.
 */
public class EventKey {
    public final String key;
    public final int sequence;
    public final long accessCount;

    public EventKey(String key, int sequence, long accessCount) {
        this.key = key;
        this.sequence = sequence;
        this.accessCount = accessCount;
    }
}
