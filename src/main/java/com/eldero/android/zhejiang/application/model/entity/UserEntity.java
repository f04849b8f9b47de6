package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The signed-in user of the older app, kept as the one row of its "user" table: the account, its
 * type (person or legal person), its authentication level and, for a legal person, its company.
 */
@Table(name = "user")
public class UserEntity implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "userid")
    private String userid;
    @Column(name = "loginName")
    private String loginName;
    @Column(name = "loginPass")
    private String loginPass;
    @Column(name = "userName")
    private String userName;
    @Column(name = "userType")
    private String userType;
    @Column(name = "authlevel")
    private String authlevel;
    @Column(name = "headpicture")
    private String headpicture;
    @Column(name = "totalcount")
    private String totalcount;
    @Column(name = "uniscid")
    private String uniscid;
    @Column(name = "appConRegNo")
    private String appConRegNo;
    @Column(name = "appConEntName")
    private String appConEntName;
    @Column(name = "appConEntUniCode")
    private String appConEntUniCode;

    public String getUserid() {
        return userid;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPass() {
        return loginPass;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getAuthlevel() {
        return authlevel;
    }

    public String getHeadpicture() {
        return headpicture;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getUniscid() {
        return uniscid;
    }

    public String getAppConRegNo() {
        return appConRegNo;
    }

    public String getAppConEntName() {
        return appConEntName;
    }

    public String getAppConEntUniCode() {
        return appConEntUniCode;
    }
}
