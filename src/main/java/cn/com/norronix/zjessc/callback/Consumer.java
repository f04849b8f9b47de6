/*
 * Generic single-argument callback that accepts a value and returns nothing.
 */
package cn.com.norronix.zjessc.callback;

@FunctionalInterface
public interface Consumer<T> {

    void accept(T value);
}
