/*
 * Single-method callback that receives one value of type E.
 */
package cn.com.norronix.zjmpay.interf;

@FunctionalInterface
public interface Action<E> {
    void onAction(E data);
}
