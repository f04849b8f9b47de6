/*
 * Per-post pairing of callback and priority that dispatch sorts highest first.
 */
package cn.com.norronix.zjmpay.eventbus;

public class Subscription2 {

    public EventCallback     callback;
    public int             priority;


}
