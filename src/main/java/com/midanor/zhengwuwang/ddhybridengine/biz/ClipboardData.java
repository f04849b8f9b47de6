/*
 * Copies text sent by the page to the system clipboard and answers the page with a success or
 * failure result.
 */
package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipboardData {
    private BridgeWebView mBridgeWebView;
    private Context mContext;

    public ClipboardData(BridgeWebView mBridgeWebView,Context mContext){
        this.mBridgeWebView = mBridgeWebView;
        this.mContext = mContext;
    }
    public void setData(String params, CallBackFunction callBackFunction) {
        try {
            // Expects params.text. Bad JSON or a missing key answers code 1 with "fail" and leaves
            // the clipboard unchanged.
            String text = new JSONObject(params).getJSONObject("params").getString("text");
            ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the primary clip with plain text; the label only describes the clip.
            manager.setPrimaryClip(ClipData.newPlainText("文本", text));//系统剪贴板
            // Success answers with code 0, a null message and "success" as data.
            callBackFunction.onCallBack(new ResultCallBack().onResultCallBack(0,null,"success"));
        } catch (JSONException e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new ResultCallBack().onResultCallBack(1,"fail",null));
        }
    }
}
