package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * A message of the message centre: its title and attached file name.
 */
public class MessageEntity implements Serializable {
    private String title;
    private String filename;

    public String getTitle() {
        return title;
    }

    public String getFilename() {
        return filename;
    }
}
