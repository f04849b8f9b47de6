/*
 * Holds a tag and a field id; the tag is fixed at construction while setFieldId can replace the
 * field id later.
 */
package com.ali.zw.biz.affair.event;

public class OnlySelectOneItemEvent {

    private String tag;
    private String mFieldId;

    public OnlySelectOneItemEvent(String tag, String mFieldId) {
        this.tag = tag;
        this.mFieldId = mFieldId;
    }

    public String getTag() {
        return tag;
    }

    public String getFieldId() {
        return mFieldId;
    }

    public void setFieldId(String mFieldId) {
        this.mFieldId = mFieldId;
    }

}
