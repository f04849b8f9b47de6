/*
 * Pairs a key with its payload; post stores one in the sticky map for each posted event.
 */
package cn.com.norronix.zjmpay.eventbus;

public class EventMessage {

    public String key;
    public Object data;

    /**
     * 黏性事件数据.
     */
    public EventMessage(String key,   Object data) {
        this.key = key;
        this.data = data;
    }


}
