package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * A city group of the city chooser: its id, name and the tid it was listed under.
 */
public class CityGroupEntity implements Serializable {
    private String tid;
    private String groupId;
    private String groupName;

    public void setTid(String tid) {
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
