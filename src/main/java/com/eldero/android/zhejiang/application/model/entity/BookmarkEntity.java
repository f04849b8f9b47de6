package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A favourite of the signed-in user, one row of the "bookmark" table: the item's name, publish
 * date, site, department, code, the user it belongs to, and its type (0 personal, 2 legal person).
 */
@Table(name = "bookmark")
public class BookmarkEntity implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "itemname")
    private String itemname;
    @Column(name = "publishdate")
    private String publishdate;
    @Column(name = "webid")
    private String webid;
    @Column(name = "departmentcode")
    private String departmentcode;
    @Column(name = "code")
    private String code;
    @Column(name = "userid")
    private String userid;
    @Column(name = "type")
    private int type;

    /** xUtils builds rows read back from the table through this one. */
    public BookmarkEntity() {
    }

    public BookmarkEntity(String itemname, String publishdate, String webid, String departmentcode, String code,
            String userid, int type) {
        this.itemname = itemname;
        this.publishdate = publishdate;
        this.webid = webid;
        this.departmentcode = departmentcode;
        this.code = code;
        this.userid = userid;
        this.type = type;
    }
}
