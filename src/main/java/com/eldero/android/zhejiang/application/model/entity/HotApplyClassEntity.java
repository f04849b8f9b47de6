package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * A category of the hot applications: its id and name.
 */
public class HotApplyClassEntity implements Serializable {

    private String categoryid;
    private String name;

    public String getCategoryid() {
        return categoryid;
    }

    public String getName() {
        return name;
    }
}
