/*
 * Event object posted on EventBus to report a form field change, carrying the business type, the
 * field id and a JSON payload; both posters shown here put the new value under the payload's
 * "value" key.
 */
package com.ali.zw.biz.affair.event;

import com.alibaba.fastjson.JSONObject;

public class ModifyDataEvent {
    // 数据所属的业务类型
    private String tag;
    private String mFieldId;
    private JSONObject mValue;
    /**
     * Defaults to true; DXPropsEventHandler keeps it true, while the text widget's watcher sets it
     * to false before posting.
     */
    private boolean refreshAfterModity = true;

    public ModifyDataEvent(String tag, String mFieldId, JSONObject mValue) {
        this.tag = tag;
        this.mFieldId = mFieldId;
        this.mValue = mValue;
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

    public void setFieldId(String mFieldId) {
        this.mFieldId = mFieldId;
    }

    public JSONObject getValue() {
        return mValue;
    }

    public void setValue(JSONObject mValue) {
        this.mValue = mValue;
    }
}
