package com.midanor.zhengwuwang.bean;

public class SaveEmailInfo {
    private String errorDetail;
    private SaveEmailInfo.PointDataBean pointData;
    private int resultCode;
    private boolean success;

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public SaveEmailInfo.PointDataBean getPointData() {
        return pointData;
    }

    public void setPointData(SaveEmailInfo.PointDataBean pointData) {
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
        private int point;
        private String taskName;

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
