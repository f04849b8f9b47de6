package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * One item of the user's affairs list (my affairs): its id, title, time and source.
 */
public class UserDosListEntity implements Serializable {
    private String id;
    private String title;
    private String time;
    private String source;

    public String getId() {
        return id;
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
}
