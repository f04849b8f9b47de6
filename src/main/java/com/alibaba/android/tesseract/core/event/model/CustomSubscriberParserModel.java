/*
 * Carries a Tesseract instance fixed at construction, a settable type string and a map of extra
 * values keyed by non-empty strings.
 */
package com.alibaba.android.tesseract.core.event.model;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.instance.ITesseractInstance;

import java.util.HashMap;
import java.util.Map;

public class CustomSubscriberParserModel {

    ITesseractInstance mInstance;
    String type;
    Map<String, Object> customMap = new HashMap<>();

    public CustomSubscriberParserModel(ITesseractInstance instance) {
        mInstance = instance;
    }

    public ITesseractInstance getTesseractCore() {
        return mInstance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, Object> getCustomMap() {
        return customMap;
    }

    /**
     * Empty or null keys are dropped silently; a repeated key overwrites the earlier value.
     */
    public void addCustomValue(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        customMap.put(key, value);
    }

    /**
     * Unchecked cast: a missing key gives null, and a wrong T fails only where the caller uses the
     * result.
     */
    public <T> T getCustomValue(String key) {
        return (T) customMap.get(key);
    }
}
