/*
 * Handles a message the script raises under the key this handler was registered with.
 */
package com.alibaba.android.tesseract.container.engine.js;

public interface JSEventCallback {

    void onJSEvent(String msg);
}
