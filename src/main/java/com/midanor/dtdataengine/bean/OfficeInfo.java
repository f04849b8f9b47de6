/*
 * Models one reply as a status envelope (result code, success flag, error detail) wrapping a
 * single DataBean record. Gson sets the private fields by reflection. Each @SerializedName binds
 * an upper-case response key to a camel-case field, so neither class has setters and both are read
 * only through getters. isSuccess and getResultCode report the outcome apart from getData, so a
 * caller can check the envelope before touching the record.
 */
package com.midanor.dtdataengine.bean;

import com.google.gson.annotations.SerializedName;

public class OfficeInfo {

    /**
     * resultCode : 1
     * success : true
     * errorDetail : null
     * data : {"PROJID":"","SERVICENAME":"","PROJECTNAME":"","APPLYNAME":"","TELPHONE":"","ADDRESS":"","CONTACTMAN":"","CREATE_TIME":"","ACCEPTTIME":"","PROMISEETIME":"","TRANSACTTIME":"2017-7-6 10:42:16","HANDLESTATE":"已办结","PROJPWD":0,"DEPTNAME":"市民中心","LEGALMAN":""}
     */

    private int resultCode;
    private boolean success;
    /**
     * Stays null when the reply sends null, as the sample above does alongside a successful result
     * code.
     */
    private String errorDetail;
    /**
     * Null when the reply has no data key or sends data as null, because Gson leaves an absent
     * object field at its default.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One record in which every key is kept as text except PROJPWD. A key missing from the reply
     * leaves its field null, and an empty string stays empty rather than becoming null.
     */
    public static class DataBean {
        /**
         * PROJID :
         * SERVICENAME :
         * PROJECTNAME :
         * APPLYNAME :
         * TELPHONE :
         * ADDRESS :
         * CONTACTMAN :
         * CREATE_TIME :
         * ACCEPTTIME :
         * PROMISEETIME :
         * TRANSACTTIME : 2017-7-6 10:42:16
         * HANDLESTATE : 已办结
         * PROJPWD :
         * DEPTNAME : 市民中心
         * LEGALMAN :
         */

        @SerializedName("PROJID")
        private String projId;
        @SerializedName("SERVICENAME")
        private String serviceName;
        @SerializedName("PROJECTNAME")
        private String projectName;
        /**
         * The Java name differs from the key: APPLYNAME lands in applyMan and is read through
         * getApplyMan.
         */
        @SerializedName("APPLYNAME")
        private String applyMan;
        @SerializedName("TELPHONE")
        private String phone;
        @SerializedName("ADDRESS")
        private String address;
        @SerializedName("CONTACTMAN")
        private String contactMan;
        /**
         * Bound to CREATE_TIME with an underscore, unlike the CREATETIME key bound by the list
         * reply's record, so the two createTime fields are not interchangeable.
         */
        @SerializedName("CREATE_TIME")
        private String createTime;
        @SerializedName("ACCEPTTIME")
        private String acceptTime;
        @SerializedName("PROMISEETIME")
        private String promiseeTime;
        /**
         * Like the other time fields, it keeps the reply's raw string with no parsing, so any
         * format differences reach callers unchanged.
         */
        @SerializedName("TRANSACTTIME")
        private String transactTime;
        @SerializedName("HANDLESTATE")
        private String handleState;
        /**
         * An int, so a missing key gives 0, and the reply must send a number here. Gson's int
         * adapter rejects a non-numeric string, an empty one included, and fails the whole parse.
         */
        @SerializedName("PROJPWD")
        private int projPwd;
        @SerializedName("DEPTNAME")
        private String deptName;
        @SerializedName("LEGALMAN")
        private String legalMan;

        public String getProjId() {
            return projId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getPromiseeTime() {
            return promiseeTime;
        }

        public String getTransactTime() {
            return transactTime;
        }

        public String getHandleState() {
            return handleState;
        }

        public int getProjPwd() {
            return projPwd;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getApplyMan() {
            return applyMan;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getContactMan() {
            return contactMan;
        }

        public String getLegalMan() {
            return legalMan;
        }
    }
}
