package com.alibaba.android.tesseract.sdk.datamodel.imp;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class DMEvent implements IDMEvent {
    private final String type;
    private final JSONObject fields;
    private final List<IDMComponent> components;

    public DMEvent(String type, JSONObject fields, List<IDMComponent> components) {
        this.type = type;
        this.fields = fields;
        this.components = components;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public JSONObject getFields() {
        return fields;
    }

    @Override
    public List<IDMComponent> getComponents() {
        return components;
    }
}
