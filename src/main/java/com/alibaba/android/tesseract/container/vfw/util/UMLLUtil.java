package com.alibaba.android.tesseract.container.vfw.util;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.utils.LogUtils;

/** UI event log lines of the page (touches and posted events). */
public class UMLLUtil {
    public static void logUIEventAliUmbrellaUIEventTouch(String bizName, String viewName, Object data) {
        LogUtils.d("UMLLUtil", "touch", String.valueOf(bizName), String.valueOf(viewName), String.valueOf(data));
    }

    public static void logInfoUltronPostEvent(TesseractEvent event) {
        LogUtils.d("UMLLUtil", "postEvent", event == null ? "null" : String.valueOf(event.getEventType()));
    }
}
