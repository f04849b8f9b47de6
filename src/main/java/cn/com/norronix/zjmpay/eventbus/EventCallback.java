/*
 * Callback that dispatch invokes with the object passed to EventBus2.post.
 */
package cn.com.norronix.zjmpay.eventbus;

public interface EventCallback<T> {

    void onEvent(T event);
}
