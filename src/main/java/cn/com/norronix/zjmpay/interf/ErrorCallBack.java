/*
 * Failure callback that takes an error code and a message as strings.
 */
package cn.com.norronix.zjmpay.interf;

@FunctionalInterface
public interface ErrorCallBack {
    void onFailure(String errCode, String errMsg);
}
