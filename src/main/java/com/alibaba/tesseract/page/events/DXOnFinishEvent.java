/*
 * DinamicX event that carries one string value along with its event id. The value can only be set
 * in the constructor. The id getter and setter simply call the base class.
 */
package com.alibaba.tesseract.page.events;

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
