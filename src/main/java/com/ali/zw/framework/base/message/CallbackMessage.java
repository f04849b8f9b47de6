/*
 * Holds the result passed back to a caller: a numeric status code, a message text and an optional
 * status tag. All three are set only through the constructors and read through the getters.
 */
package com.ali.zw.framework.base.message;

public class CallbackMessage {

    private int mStatusCode;
    private String mMessage;
    private String mStatusTag;

    /**
     * This constructor leaves the status tag unset, so getStatusTag returns null.
     */
    public CallbackMessage(int mStatusCode, String mMessage){
        this.mStatusCode = mStatusCode;
        this.mMessage = mMessage;

    }

    public CallbackMessage(int mStatusCode, String mMessage, String statusTag){
        this.mStatusTag = statusTag;
        this.mStatusCode = mStatusCode;
        this.mMessage = mMessage;

    }

    public int getmStatusCode() {
        return mStatusCode;
    }

    public String getmMessage() {
        return mMessage;
    }

    public String getStatusTag() {
        return mStatusTag;
    }
}
