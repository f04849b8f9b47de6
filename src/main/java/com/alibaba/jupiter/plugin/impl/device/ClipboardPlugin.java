/*
 * Copies the page's "text" parameter to the system clipboard as a plain-text clip and reports
 * success with no payload; a JSONException while reading parameters is reported by its message.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class ClipboardPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        try {
            // fastjson's getString returns null for a missing key, and that null is passed on to
            // the clip as is.
            String text = params.getString("text");
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            //第一个参数是剪贴数据的标签，第二个是要写入粘贴板的文本
            ClipData clip = ClipData.newPlainText("文本", text);
            clipboard.setPrimaryClip(clip);
            callback.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
