package com.alibaba.android.tesseract.container.vfw.util;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONObject;

public class IDMComponentUtils {
    /** The component's "listener" object: keys are the components it listens to. */
    public static JSONObject getListener(IDMComponent component) {
        if (component == null || component.getData() == null) {
            return null;
        }
        Object listener = component.getData().get("listener");
        return listener instanceof JSONObject ? (JSONObject) listener : null;
    }
}
