/*
 * Models a user-information reply as a status envelope: result code, success flag, error detail, a
 * DataBean of user fields, an untyped pointData value and two extra failure flags. Unlike the two
 * office beans, the envelope has a setter for every field, so code can build or adjust one by hand
 * after parsing. The nested DataBean has only getters and depends on being filled by reflection.
 * No @SerializedName appears anywhere, so reply keys must match field names exactly, including
 * case.
 */
package com.midanor.dtdataengine.bean;

/**
 * 实名认证个人信息
 *
 */
public class UserInfo {

    /**
     * resultCode : 1
     * success : true
     * errorDetail :
     * data : {"sex":"","authlevel":"","loginname":"","idnum":"","originalName":"","originalIdnum":"","username":"","headpicture":"","originalLoginname":"","nation":"","nickName":"","originalPhone":"","userid":"","mobilephone":"","email":""}
     * pointData : null
     * loginFail : false
     * interfaceFail : false
     */

    private int resultCode;
    private boolean success;
    private String errorDetail;
    private DataBean data;
    /**
     * Typed Object, so its runtime type depends on the parser. With Gson's default handling, a
     * JSON object becomes a map, an array a list and a number a Double, and the sample's null
     * leaves the field null.
     */
    private Object pointData;
    /**
     * Kept apart from success and from each other; nothing here derives one flag from another, so
     * each must be read on its own.
     */
    private boolean loginFail;
    private boolean interfaceFail;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPointData() {
        return pointData;
    }

    public void setPointData(Object pointData) {
        this.pointData = pointData;
    }

    public boolean isLoginFail() {
        return loginFail;
    }

    public void setLoginFail(boolean loginFail) {
        this.loginFail = loginFail;
    }

    public boolean isInterfaceFail() {
        return interfaceFail;
    }

    public void setInterfaceFail(boolean interfaceFail) {
        this.interfaceFail = interfaceFail;
    }

    /**
     * User fields, all Strings, filled only by reflection since there are no setters or
     * constructor arguments. Each original* field is a separate key from its plain counterpart and
     * is returned as is, with no logic choosing between the two.
     */
    public static class DataBean {
        /**
         * sex :
         * authlevel :
         * loginname :
         * idnum :
         * originalName :
         * originalIdnum :
         * username :
         * headpicture :
         * originalLoginname :
         * nation :
         * nickName :
         * originalPhone :
         * userid :
         * mobilephone :
         * email :
         */

        private String sex;
        private String authlevel;
        private String loginname;
        private String idnum;
        private String originalName;
        private String originalIdnum;
        private String username;
        private String headpicture;
        private String originalLoginname;
        private String nation;
        private String nickName;
        private String originalPhone;
        private String userid;
        private String mobilephone;
        private String email;

        public String getNation() {
            return nation;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getSex() {
            return sex;
        }

        public String getHeadpicture() {
            return headpicture;
        }

        public String getUserid() {
            return userid;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getEmail() {
            return email;
        }

        public String getAuthlevel() {
            return authlevel;
        }

        public String getIdnum() {
            return idnum;
        }

        public String getUsername() {
            return username;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOriginalName() {
            return originalName;
        }

        public String getOriginalIdnum() {
            return originalIdnum;
        }

        public String getOriginalPhone() {
            return originalPhone;
        }

        public String getOriginalLoginname() {
            return originalLoginname;
        }
    }
}
