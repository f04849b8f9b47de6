package com.alibaba.android.tesseract.container.vfw.event;

/** Told when a component's template fails to render. */
public interface ViewRenderErrorListener {
    void onError(String componentName, String errorCode, String reason);
}
