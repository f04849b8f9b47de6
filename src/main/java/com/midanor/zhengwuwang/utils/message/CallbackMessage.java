/*
 * Immutable pair of an integer status code and a message, both set once in the constructor and
 * exposed through two getters.
 */
package com.midanor.zhengwuwang.utils.message;

public class CallbackMessage {
    private int mStatusCode;
    private String mMessage;
    public CallbackMessage(int statusCode,String message){
        mStatusCode = statusCode;
        mMessage = message;
    }
    public int getmStatusCode() {
        return mStatusCode;
    }

    public String getmMessage() {
        return mMessage;
    }
}
