package com.lanvirel.datastatistic;

/**
 * One row of StatisticPageTime: how long a page was shown.
 */
class DSPageTimeBean extends DSRecordBean {
    private String pageName;
    private String startTime;
    private String endTime;
    private String sessionTime;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }
}
