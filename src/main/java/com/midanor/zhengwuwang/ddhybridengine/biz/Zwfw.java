package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class Zwfw {
    private BridgeWebView mBridgeWebView;
    private Context mContext;

    public Zwfw(BridgeWebView webView, Context context) {
        mBridgeWebView = webView;
        mContext = context;
    }

    /**
     * The callback is never answered; a parse failure is only logged.
     */
    public void openPage(String data, CallBackFunction function) {

        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            String pageId = params.getString("pageId");
            Intent intent = new Intent();
            // NEW_TASK lets startActivity launch even when the stored context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("zwfw://pageexhibition?pageexhibitionid=" + pageId));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
