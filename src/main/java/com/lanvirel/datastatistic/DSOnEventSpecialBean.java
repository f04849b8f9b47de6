package com.lanvirel.datastatistic;

/**
 * One row of OnEventSpecial: a subscribe or collect action.
 */
class DSOnEventSpecialBean extends DSRecordBean {
    private String eventId;
    private String eventTime;
    private String eventCategory;
    private String clickType;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }
}
