/*
 * Contract for a script engine: load a page, call its functions with string arguments, and receive
 * its events by key.
 */
package com.alibaba.android.tesseract.container.engine.js;

import java.util.List;

public interface IUltronJsEngine {

    void initJSEngine(String jsFilePath);

    void callJSMethod(String method, List<String> args, JSCallBack jsCallBack);

    void addJSEventCallback(String key, JSEventCallback jsEvent);
}
