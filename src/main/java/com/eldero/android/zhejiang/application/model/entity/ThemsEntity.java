package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * A procedure (item of service) or department of the guides: id, name, the department (id, name and
 * full name), kind and user type, fee, legal basis, limits in days, place and contacts, the process,
 * conditions and notes, its online link, and whether it has children (a group of items).
 */
public class ThemsEntity implements Serializable {
    private String id;
    private String name;
    private String deptid;
    private String deptname;
    private String deptallname;
    private String type;
    private String usertype;
    private String isfree;
    private String qlly;
    private String bjlx;
    private String times;
    private String mostdays;
    private String promisedays;
    private String place;
    private String rqdw;
    private String askphone;
    private String complaintphone;
    private String bllct;
    private String blcx;
    private String cjwt;
    private String bz;
    private String sysurl2;
    private String slsj;
    private String wscx;
    private String spconditions;
    private String isHaveChildren;
    private String maincode;
    private String dcode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeptid() {
        return deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getDeptallname() {
        return deptallname;
    }

    public String getType() {
        return type;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getIsfree() {
        return isfree;
    }

    public String getQlly() {
        return qlly;
    }

    public String getBjlx() {
        return bjlx;
    }

    public String getTimes() {
        return times;
    }

    public String getMostdays() {
        return mostdays;
    }

    public String getPromisedays() {
        return promisedays;
    }

    public String getPlace() {
        return place;
    }

    public String getRqdw() {
        return rqdw;
    }

    public String getAskphone() {
        return askphone;
    }

    public String getComplaintphone() {
        return complaintphone;
    }

    public String getBllct() {
        return bllct;
    }

    public String getBlcx() {
        return blcx;
    }

    public String getCjwt() {
        return cjwt;
    }

    public String getBz() {
        return bz;
    }

    public String getSysurl2() {
        return sysurl2;
    }

    public String getSlsj() {
        return slsj;
    }

    public String getWscx() {
        return wscx;
    }

    public String getSpconditions() {
        return spconditions;
    }

    public String getIsHaveChildren() {
        return isHaveChildren;
    }

    public String getMaincode() {
        return maincode;
    }

    public String getDcode() {
        return dcode;
    }
}
