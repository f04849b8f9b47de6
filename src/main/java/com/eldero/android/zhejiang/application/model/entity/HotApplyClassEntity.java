package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A category of the hot applications, one row of the "hotapplyclass" table (PageInfoBlf reads a
 * site's rows): its id and name.
 */
@Table(name = "hotapplyclass")
public class HotApplyClassEntity implements Serializable {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "webid")
    private String webid;

    @Column(name = "categoryid")
    private String categoryid;
    @Column(name = "name")
    private String name;

    public String getCategoryid() {
        return categoryid;
    }

    public String getName() {
        return name;
    }
}
