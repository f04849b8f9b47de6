package com.ali.zw.foundation.network.bean;

/**
 * The portal's unread-message count (/portal/message/count).
 */
public class MessageCountInfo {

    private boolean success;
    private int data;

    public boolean isSuccess() {
        return success;
    }

    public int getData() {
        return data;
    }
}
