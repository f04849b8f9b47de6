package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * Detail of one of the user's affairs: project, applicant, department, service, state and times.
 */
public class UserDosDetailEntity implements Serializable {

    private String projId;
    private String projPwd;
    private String projectName;
    private String applyName;
    private String deptName;
    private String serviceName;
    private String handleState;
    private String createTime;
    private String acceptTime;
    private String promiseeTime;

    public String getProjId() {
        return projId;
    }

    public String getProjPwd() {
        return projPwd;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getHandleState() {
        return handleState;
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
}
