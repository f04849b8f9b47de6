// Stand-in for the DinamicX SDK (a closed server-driven view engine): an event raised by a rendered view.
package com.taobao.android.dinamicx.expression.event;

public class DXEvent {
    private long eventId;

    public DXEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }
}
