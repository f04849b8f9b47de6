package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * A hot application of the home page: its title and the group it shows in ("b" banner, "g" global
 * services, "r" rolling).
 */
public class HotApplyEntity implements Serializable {
    private String title;
    private String group;
    private String categoryid;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroup() {
        return group;
    }

    public String getCategoryid() {
        return categoryid;
    }
}
