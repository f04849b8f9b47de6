// Stand-in for the Alipay push SDK's PushMessage (closed SDK, not served by any registry): one message from
// the push channel, by id and content.
package com.alipay.pushsdk.push.message;

public class PushMessage {
    private final String id;
    private final String content;

    public PushMessage(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
