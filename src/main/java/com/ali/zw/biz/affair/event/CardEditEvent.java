/*
 * Records an add-or-delete edit as a tag, a field id and an integer type that the constructor
 * derives from a method string.
 */
package com.ali.zw.biz.affair.event;

import android.text.TextUtils;

public class CardEditEvent {

    /*
    ** 0:add   1:delete
     */
    public static int ADD = 0;
    public static int DELETE = 1;
    private String tag;
    private int type;
    private String fieldId;

    public CardEditEvent(String tag, String method, String fieldId) {
        this.tag = tag;
        // Only the exact, case-sensitive string "add" gives ADD; "Add", null or any other value
        // gives DELETE.
        int editType = TextUtils.equals("add", method)?ADD:DELETE;
        this.type = editType;
        this.fieldId = fieldId;
    }

    public String getTag() {
        return tag;
    }

    public String getFieldId() {
        return fieldId;
    }

    public int getType() {
        return type;
    }
}
