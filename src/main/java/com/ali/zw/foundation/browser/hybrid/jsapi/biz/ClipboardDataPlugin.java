/*
 * Copies a string sent by the web page to the system clipboard and answers at once.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 复制文本相关api
 */

public class ClipboardDataPlugin extends ApiPlugin {


    /**
     * Handles only "setData"; any other action returns false.
     */
    @Override
    public boolean execute(String action, String data, IJSCallback callback) {
        if ("setData".equals(action)) {
            setData(data,callback);
        }else {
            return false;
        }
        return true;
    }


    /**
     * 将传入的文本复制到剪贴板
     */
    public void setData(String data, final IJSCallback callback) {
        // data must be JSON with params.text; if it is missing or malformed, the callback gets
        // onFailure and the clipboard is left as it was.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("params");
            final String text = jsonObject1.getString("text");
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // "文本" is the ClipData label describing the clip, not its content.
            ClipData clip = ClipData.newPlainText("文本", text);
            clipboard.setPrimaryClip(clip);
            // Success is answered with the plain string "success" rather than a JSON object.
            callback.onSuccess("success");
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }

    }

}
