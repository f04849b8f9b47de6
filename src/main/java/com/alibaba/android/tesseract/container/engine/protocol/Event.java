/*
 * Protocol event: a type string plus JSON fields, with getter and setter for fields only.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

import com.alibaba.fastjson.JSONObject;

public class Event extends BaseProtocol{
    public String type;
    public JSONObject fields;

    public JSONObject getFields() {
        return fields;
    }

    public void setFields(JSONObject fields) {
        this.fields = fields;
    }
}
