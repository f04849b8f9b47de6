package com.midanor.zhengwuwang.bean;

import java.util.List;

public class PwdQuestionListInfo {
    private List<PwdQuestionListInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<PwdQuestionListInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<PwdQuestionListInfo.DataBean> data) {
        this.data = data;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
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

    /** One question to pick from (the same fields as the live InitPwdQuestionBean). */
    public static class DataBean {
        private String questionId;
        private String title;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
