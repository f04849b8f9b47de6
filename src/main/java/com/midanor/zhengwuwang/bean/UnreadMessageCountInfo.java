package com.midanor.zhengwuwang.bean;

/**
 * Response holding the unread message count.
 */
public class UnreadMessageCountInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    /**
     * Gson leaves this at 0 when the field is missing, so zero also covers an absent value.
     */
    private int data;//unread message counts.

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int getData() {
        return data;
    }

}
