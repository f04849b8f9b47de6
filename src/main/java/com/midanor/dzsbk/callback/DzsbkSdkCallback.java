/*
 * Receives loading, bind, unbind, scene and error events from DzsbkHelper.
 */
package com.midanor.dzsbk.callback;

public interface DzsbkSdkCallback {
    void onLoading();

    void onBindCard(String sign_no);

    void onUnbindCard();

    void handleScene();

    void onError(String errorCode, Exception e);
}
