// Stand-in for the Aliyun ATM analytics SDK's ATMEvent: one analytics event (id, page, code, args).
package com.aliyun.atm.analytics;

import java.util.HashMap;
import java.util.Map;

public class ATMEvent {
    private int eventId;
    private String page;
    private String eventCode;
    private Map<String, String> eventArgs = new HashMap<>();

    public ATMEvent() {
    }

    public ATMEvent(int eventId, String page, String eventCode, Map<String, String> eventArgs) {
        this.eventId = eventId;
        this.page = page;
        this.eventCode = eventCode;
        this.eventArgs = eventArgs;
    }

    public int getEventId() { return eventId; }

    public void setEventId(int eventId) { this.eventId = eventId; }

    public String getPage() { return page; }

    public void setPage(String page) { this.page = page; }

    public String getEventCode() { return eventCode; }

    public void setEventCode(String eventCode) { this.eventCode = eventCode; }

    public Map<String, String> getEventArgs() { return eventArgs; }

    public void setEventArgs(Map<String, String> eventArgs) { this.eventArgs = eventArgs; }
}
