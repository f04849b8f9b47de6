/*
 * DinamicX event carrying one string, which DXPropsEventHandler reads as the finished input value;
 * the event id accessors only delegate to DXEvent.
 */
package com.ali.zw.biz.affair.tesseract.event;

import com.taobao.android.dinamicx.expression.event.DXEvent;

public class DXOnFinishEvent extends DXEvent {

    private String value;

    public DXOnFinishEvent(long eventId, String value) {
        super(eventId);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public long getEventId() {
        return super.getEventId();
    }

    @Override
    public void setEventId(long eventId) {
        super.setEventId(eventId);
    }
}
