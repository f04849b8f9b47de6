package com.midanor.zhengwuwang.bean;

import java.util.List;

public class MyPwdQuestionListInfo {
    private MyPwdQuestionListInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public MyPwdQuestionListInfo.DataBean getData() {
        return data;
    }

    public void setData(MyPwdQuestionListInfo.DataBean data) {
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

    public static class DataBean {
        private List<MyPwdQuestionListInfo.DataBean.QuestionBean> question;

        public List<MyPwdQuestionListInfo.DataBean.QuestionBean> getQuestion() {
            return question;
        }

        public void setQuestion(List<MyPwdQuestionListInfo.DataBean.QuestionBean> question) {
            this.question = question;
        }

        public static class QuestionBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
