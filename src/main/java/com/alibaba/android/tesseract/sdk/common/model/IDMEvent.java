package com.alibaba.android.tesseract.sdk.common.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * One event configured on a component: its subscriber type, its fields and the component keys
 * it refers to.
 */
public interface IDMEvent {
    String getType();

    JSONObject getFields();

    List<IDMComponent> getComponents();
}
