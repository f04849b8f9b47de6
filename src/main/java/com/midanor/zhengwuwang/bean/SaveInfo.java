package com.midanor.zhengwuwang.bean;

public class SaveInfo {
    private String errorDetail;
    private SaveInfo.PointDataBean pointData;
    private int resultCode;
    private boolean success;

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public SaveInfo.PointDataBean getPointData() {
        return pointData;
    }

    public void setPointData(SaveInfo.PointDataBean pointData) {
        this.pointData = pointData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class PointDataBean {
        private String displayText;
        private int point;

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }
    }
}
