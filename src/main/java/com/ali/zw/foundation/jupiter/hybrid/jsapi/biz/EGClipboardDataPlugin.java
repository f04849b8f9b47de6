/*
 * Copies text sent from H5 to the system clipboard through the single setData action, and replies
 * with success once the clip has been set.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class EGClipboardDataPlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("setData".equals(action)) {
            setData(params,callback);
            return true;
        }
        return false;
    }

    /**
     * 系统剪切板设置
     * @param params 通过参数 text 指定要复制的文本
     */
    public void setData(JSONObject params,IJSCallback callback) {
        try {
            String result = params.getString("text");
            // mContext must already be set by the plugin host, since the clipboard service is
            // fetched from it.
            ClipboardManager cmb = (ClipboardManager) this.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText("文本", result);
            //添加ClipData对象到剪切板中
            cmb.setPrimaryClip(clipData);
            callback.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
