package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * A message of the message centre: its title, attached file name and the id of its content.
 */
public class MessageEntity implements Serializable {
    private String title;
    private String filename;
    private String infoid;

    public String getTitle() {
        return title;
    }

    public String getFilename() {
        return filename;
    }

    public String getInfoid() {
        return infoid;
    }
}
