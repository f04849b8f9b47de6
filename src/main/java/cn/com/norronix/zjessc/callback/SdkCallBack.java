/*
 * Contract an SDK caller implements to receive a result message, an error with a title and
 * exception, and loading-state changes.
 */
package cn.com.norronix.zjessc.callback;

import cn.com.norronix.zjessc.tools.ZjEsscException;

public interface SdkCallBack {
    void onResult(String resultMsg);

    void onError(String errorTitle, ZjEsscException exception);

    void onLoading(boolean isLoading);
}
