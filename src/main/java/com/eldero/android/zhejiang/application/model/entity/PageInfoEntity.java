package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An information page (banner, rolling and list items), one row of the "pageinfo" table that
 * PageInfoBlf reads back: title, time, source, content, its pictures, video and link, and the ids of the article, column and site.
 */
@Table(name = "pageinfo")
public class PageInfoEntity implements Serializable {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "infoid")
    private String infoid;
    @Column(name = "columnid")
    private String columnId;
    @Column(name = "webid")
    private String webid;
    @Column(name = "title")
    private String title;
    @Column(name = "time")
    private String time;
    @Column(name = "source")
    private String source;
    @Column(name = "content")
    private String content;
    @Column(name = "imageurl")
    private String imageurl;
    @Column(name = "videourl")
    private String videourl;
    @Column(name = "url")
    private String url;
    @Column(name = "groupname")
    private String group;
    @Column(name = "opentype")
    private String opentype;

    public String getInfoid() {
        return infoid;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getWebid() {
        return webid;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getUrl() {
        return url;
    }

    public String getGroup() {
        return group;
    }

    public String getOpentype() {
        return opentype;
    }
}
