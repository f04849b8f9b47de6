package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A hot application of the home page, one row of the "hotapply" table (PageInfoBlf reads a site's
 * rows of one type): its title, category and the group it shows in ("b" banner, "g" global
 * services, "r" rolling).
 */
@Table(name = "hotapply")
public class HotApplyEntity implements Serializable {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "webid")
    private String webid;
    @Column(name = "type")
    private String type;
    @Column(name = "title")
    private String title;
    @Column(name = "groupname")
    private String group;
    @Column(name = "categoryid")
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
