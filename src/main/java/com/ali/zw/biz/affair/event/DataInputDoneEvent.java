/*
 * Holds a tag, a field id and a JSONObject value for a finished data input, plus a flag saying
 * whether the form should be refreshed afterwards.
 */
package com.ali.zw.biz.affair.event;

import com.alibaba.fastjson.JSONObject;

public class DataInputDoneEvent {

    /*
    ** 数据输入完成之后固定广播
     */

    private String tag;
    private String mFieldId;
    private JSONObject mValue;

    //标识“数据输入完成事件”是否需要刷新表单
    private boolean refreshAfterModity = true;

    /**
     * The refresh flag is not a constructor argument, so it starts true until
     * setRefreshAfterModity changes it; field id and value can also be replaced later, but tag
     * cannot.
     */
    public DataInputDoneEvent(String tag,String mFieldId,JSONObject mValue) {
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
