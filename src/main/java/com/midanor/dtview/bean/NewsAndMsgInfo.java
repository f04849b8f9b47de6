/*
 * Holds one news or message record as plain strings plus an int type, all set and read through
 * accessors with no validation. The nested enum names three kinds but is not tied to the type
 * field; nothing in the class converts between them.
 */
package com.midanor.dtview.bean;

public class NewsAndMsgInfo {

    private String title;
    private String text;
    /**
     * Defaults to 0 when never set; the class does not map this number to a NewsOrMsg constant.
     */
    private int type;
    private String contentUrl;
    private String createAt;
    private String source;
    private String operurl;
    private String time;
    private String appName;

    /**
     * url, publishTime and excerpter have getters and setters like the fields above, and also
     * start null.
     */
    private String url;
    private String publishTime;
    private String excerpter;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOperurl(String operurl) {
        this.operurl = operurl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getSource() {
        return source;
    }

    public String getOperurl() {
        return operurl;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getExcerpter() {
        return excerpter;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setExcerpter(String excerpter) {
        this.excerpter = excerpter;
    }

    /**
     * Constants are compared by identity, and their ordinals follow declaration order: NEWS 0, MSG
     * 1, NEWS_ZJ 2.
     */
    public enum NewsOrMsg {
        NEWS, MSG, NEWS_ZJ
    }
}
