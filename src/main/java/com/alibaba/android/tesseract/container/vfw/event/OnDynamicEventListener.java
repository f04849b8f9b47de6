package com.alibaba.android.tesseract.container.vfw.event;

import android.view.View;

import java.util.ArrayList;

/**
 * Receives the events raised by rendered components: the view, the module, the event payload
 * (trigger name first), the cell module, the component's context map and the view parameters.
 */
public interface OnDynamicEventListener {
    void onReceiveEvent(View view, String module, Object data, Object cellModule, Object dinamicContext, ArrayList viewParams);
}
