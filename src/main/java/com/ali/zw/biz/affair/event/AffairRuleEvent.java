package com.ali.zw.biz.affair.event;

/**
 * Posted when a form field's value has changed, so the page's rules engine re-runs the rules bound
 * to that field. tag is the simple class name of the sending page; pages drop events of others.
 */
public class AffairRuleEvent {

    private static final String TYPE_CHANGE = "change";

    private String tag;
    private String eventTarget;
    private String eventType;

    public AffairRuleEvent(String tag, String eventTarget) {
        this.tag = tag;
        this.eventTarget = eventTarget;
        this.eventType = TYPE_CHANGE;
    }

    public String getTag() {
        return tag;
    }

    public String getEventTarget() {
        return eventTarget;
    }

    public String getEventType() {
        return eventType;
    }
}
