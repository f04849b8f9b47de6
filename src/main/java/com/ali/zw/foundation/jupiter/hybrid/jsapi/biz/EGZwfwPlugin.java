package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 打开APP内部页面的Jsapi
 */

public class EGZwfwPlugin extends ApiPlugin {

    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("openPage".equals(action)) {
            openPage(params, callback);
            return true;
        }
        return false;
    }

    public void openPage(JSONObject params, IJSCallback callback) {
        try {
            String pageId = params.getString("pageId");
            Intent intent1 = new Intent();
            // NEW_TASK lets startActivity work when mContext is not an Activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("zwfw://pageexhibition?pageexhibitionid=" + pageId);
            intent1.setData(uri);
            mContext.startActivity(intent1);

            callback.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
