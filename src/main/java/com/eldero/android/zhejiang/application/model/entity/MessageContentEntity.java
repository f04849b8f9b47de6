package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * A message of the message centre: title, text and the time it was sent.
 */
public class MessageContentEntity implements Serializable {

    private String title;
    private String content;
    private String deploytime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDeploytime() {
        return deploytime;
    }
}
