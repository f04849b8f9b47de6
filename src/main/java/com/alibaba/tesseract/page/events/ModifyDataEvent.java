/*
 * Message object that asks for one field, named by its id, to be set to a JSON value in the target
 * picked out by tag. The tag is fixed once the object is built. The field id, the value and the
 * refresh flag can still be changed afterwards.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;

public class ModifyDataEvent {
    private String tag;
    private String mFieldId;
    private JSONObject mValue;
    /**
     * Defaults to true, so a refresh follows the change unless the sender turns it off with
     * setRefreshAfterModity(false).
     */
    private boolean refreshAfterModity = true;

    public ModifyDataEvent(String tag ,String fieldId, JSONObject value) {
        this.tag = tag;
        mFieldId = fieldId;
        mValue = value;
    }

    public String getTag() {
        return tag;
    }

    public String getFieldId() {
        return mFieldId;
    }

    public boolean isRefreshAfterModity() {
        return refreshAfterModity;
    }

    public void setRefreshAfterModity(boolean refreshAfterModity) {
        this.refreshAfterModity = refreshAfterModity;
    }

    public void setFieldId(String fieldId) {
        mFieldId = fieldId;
    }

    public JSONObject getValue() {
        return mValue;
    }

    public void setValue(JSONObject value) {
        mValue = value;
    }
}
