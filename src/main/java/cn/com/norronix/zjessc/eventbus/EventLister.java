/*
 * Generic listener that is handed one result of type T through postResult.
 */
package cn.com.norronix.zjessc.eventbus;

public interface EventLister<T> {
    void postResult(T result);
}
