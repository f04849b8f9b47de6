/*
 * Callback that receives its result as one String.
 */
package cn.com.norronix.zjmpay.interf;

@FunctionalInterface
public interface SdkInternalCallBack {
    void onResult(String result);
}
