/*
 * Pairs a token with a tid; the constructor takes token first.
 */
package com.midanor.dtdataengine.body;

public class SendMessage {

    private String tid;
    private String token;

    public SendMessage(String token, String tid) {
        this.tid = tid;
        this.token = token;
    }
}
