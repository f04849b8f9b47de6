package com.midanor.zhengwuwang.bean;

public class ForgetPwdCheckWayInfo {
    private ForgetPwdCheckWayInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public ForgetPwdCheckWayInfo.DataBean getData() {
        return data;
    }

    public void setData(ForgetPwdCheckWayInfo.DataBean data) {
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
        private ForgetPwdCheckWayInfo.DataBean.ByEmailBean byEmail;
        private ForgetPwdCheckWayInfo.DataBean.ByPhoneBean byPhone;
        private ForgetPwdCheckWayInfo.DataBean.ByQuestionBean byQuestion;

        public ForgetPwdCheckWayInfo.DataBean.ByEmailBean getByEmail() {
            return byEmail;
        }

        public void setByEmail(ForgetPwdCheckWayInfo.DataBean.ByEmailBean byEmail) {
            this.byEmail = byEmail;
        }

        public ForgetPwdCheckWayInfo.DataBean.ByPhoneBean getByPhone() {
            return byPhone;
        }

        public void setByPhone(ForgetPwdCheckWayInfo.DataBean.ByPhoneBean byPhone) {
            this.byPhone = byPhone;
        }

        public ForgetPwdCheckWayInfo.DataBean.ByQuestionBean getByQuestion() {
            return byQuestion;
        }

        public void setByQuestion(ForgetPwdCheckWayInfo.DataBean.ByQuestionBean byQuestion) {
            this.byQuestion = byQuestion;
        }

        public static class ByEmailBean {
            private String email;
            private String exist;

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getExist() {
                return exist;
            }

            public void setExist(String exist) {
                this.exist = exist;
            }
        }

        public static class ByPhoneBean {
            private String exist;
            private String phone;

            public String getExist() {
                return exist;
            }

            public void setExist(String exist) {
                this.exist = exist;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        public static class ByQuestionBean {
            private String exist;
            private String question;
            private String questionId;

            public String getExist() {
                return exist;
            }

            public void setExist(String exist) {
                this.exist = exist;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }
        }
    }
}
