package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An info row (news, notice, article or video) of a site's lists; the "key" column caches the
 * JSON of a whole page under its request address.
 */
@Table(name = "infolist")
public class InfoListEntity implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "title")
    private String title;
    @Column(name = "infoId")
    private String infoId;
    @Column(name = "infoTitle")
    private String infoTitle;
    @Column(name = "infoType")
    private String infoType;
    @Column(name = "imageurl")
    private String imageurl;
    @Column(name = "source")
    private String source;
    @Column(name = "time")
    private String time;
    @Column(name = "type")
    private String type;
    @Column(name = "url")
    private String url;
    @Column(name = "jsonDate")
    private String jsonDate;
    @Column(name = "videourl")
    private String videourl;
    @Column(name = "webid")
    private String webid;
    @Column(name = "columnId")
    private String columnId;

    public String getTitle() {
        return title;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getJsonDate() {
        return jsonDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setWebid(String webid) {
        this.webid = webid;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
