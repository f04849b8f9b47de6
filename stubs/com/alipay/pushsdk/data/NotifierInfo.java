// Stand-in for the Alipay push SDK's NotifierInfo (closed SDK, not served by any registry): a push message's
// notification, its title and text, read from the message's JSON content.
package com.alipay.pushsdk.data;

import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifierInfo {
    private final String title;
    private final String content;

    public NotifierInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public static NotifierInfo create(MiPushMessage message, boolean clicked) throws JSONException {
        JSONObject obj = new JSONObject(message.getContent());
        return new NotifierInfo(obj.optString("title"), obj.optString("content"));
    }
}
