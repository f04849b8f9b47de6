/*
 * Holds the user id, channel, status and bizType for a message count query, all set once through
 * the constructor.
 */
package com.ali.zw.foundation.network.body;

public class MessageCountParam {
    private String userId;
    private String channel;
    private String status;
    private String bizType;

    public MessageCountParam(String userId, String channel, String status, String bizType) {
        this.userId = userId;
        this.channel = channel;
        this.status = status;
        this.bizType = bizType;
    }
}
