/*
 * Single-method callback with no arguments and no result.
 */
package cn.com.norronix.zjmpay.interf;

@FunctionalInterface
public interface Action1 {
    void onAction();
}
