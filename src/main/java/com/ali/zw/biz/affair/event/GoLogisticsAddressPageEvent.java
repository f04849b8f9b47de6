/*
 * Pairs a tag with the field id of an address field; both are fixed at construction.
 */
package com.ali.zw.biz.affair.event;

public class GoLogisticsAddressPageEvent {

    private String tag;
    private String fieldId;

    public GoLogisticsAddressPageEvent(String tag,String addressFieldId){
        this.tag = tag;
        fieldId = addressFieldId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getTag() {
        return tag;
    }
}
