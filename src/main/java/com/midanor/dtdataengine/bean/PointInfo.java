package com.midanor.dtdataengine.bean;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class PointInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private Object data;
    private PointDataBean pointData;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public Object getData() {
        return data;
    }

    public PointDataBean getPointData() {
        return pointData;
    }

    public static class PointDataBean {
        private String taskName;
        private int point;
        private String displayText;

        public String getTaskName() {
            return taskName;
        }

        public int getPoint() {
            return point;
        }

        public String getDisplayText() {
            return displayText;
        }
    }
}
