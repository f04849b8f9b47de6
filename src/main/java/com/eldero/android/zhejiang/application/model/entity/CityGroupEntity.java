package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A city group of the city chooser, one row of the "citygroup" table (CityChangeBlf.exsql stores
 * them beside the cities): its id, name and the tid it was listed under.
 */
@Table(name = "citygroup")
public class CityGroupEntity implements Serializable {
    @Column(name = "tid", isId = true)
    private int tid;
    @Column(name = "groupId")
    private String groupId;
    @Column(name = "groupName")
    private String groupName;

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
