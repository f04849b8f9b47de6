package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * An information page (banner, rolling and list items): title, time, source, content, its pictures, video and link, and the ids of the article, column and site.
 */
public class PageInfoEntity implements Serializable {
    private String infoid;
    private String columnId;
    private String webid;
    private String title;
    private String time;
    private String source;
    private String content;
    private String imageurl;
    private String videourl;
    private String url;
    private String group;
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
