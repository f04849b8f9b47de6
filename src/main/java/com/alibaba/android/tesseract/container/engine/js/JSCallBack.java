/*
 * Receives the asynchronous result of a script function call; the WebView engine passes a String.
 */
package com.alibaba.android.tesseract.container.engine.js;

public interface JSCallBack<T> {

    void onReceiveValue(T value);
}
