/*
 * Lets web code share a title, description, image URL and link through a natively registered share
 * service. execute reads the four strings, looks up the share factory from ServiceManager and asks
 * it to show a share type picker on the current Activity. When the user picks a type, the listener
 * resolves it to a share service and hands that service a ShareBuilder. The builder's callback
 * turns error, cancel and success into a result on the JS callback, while onStart only logs.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class SharePlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, final IJSCallback callback) {
        // Missing keys come back as null from fastjson and are passed on unchanged, since none of
        // the four fields is checked.
        final String title = params.getString("title");
        final String content = params.getString("content");
        final String image = params.getString("image");
        final String url = params.getString("url");

        final IShareFactoryService factoryService = (IShareFactoryService) ServiceManager.getInstance()
                .getService(IShareFactoryService.class.getName());
        // Without a factory no picker can be shown, so the call fails at once with code 5.
        if(factoryService == null){
            GLog.e("JupiterPlugin", "factoryService is null");
            callback.onFailure(5, "factoryService is null");
            return;
        }
        // mContext must be an Activity both here and in share, and the cast is not guarded.
        // Nothing more happens until the user picks a share type.
        factoryService.show((Activity) mContext, new IOnShareTypeSelectListener() {
            @Override
            public void onItemSelected(String shareType) {
                IShareService shareService = factoryService.getShareService(shareType);
                if(shareService == null){
                    GLog.e("JupiterPlugin", "shareService is null");
                    // Code 1001 names the unregistered type, so a type "x" yields "x is not
                    // registered".
                    callback.onFailure(1001, shareType + " is not registered");
                    return;
                }
                GLog.i("JupiterPlugin", "begin share title = "+title
                        +", content = "+content+",image = "+image+",url = "+url);
                shareService.share((Activity) mContext,
                        new ShareBuilder().title(title).description(content)
                                .setImageUrl(image).actionUrl(url)
                                .shareCallback(new ShareCallback() {
                                    @Override
                                    public void onStart() {
                                        GLog.i("JupiterPlugin", "share onStart");
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        GLog.e("JupiterPlugin", "share onError("+errMsg);
                                        // Native share errors reach JS as code 1002 with the
                                        // native message.
                                        callback.onFailure(1002, errMsg);
                                    }

                                    @Override
                                    public void onCancel() {
                                        GLog.e("JupiterPlugin", "share onCancel");
                                        // Cancel uses -1, which keeps it apart from the positive
                                        // error codes.
                                        callback.onFailure(-1, "用户取消操作");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        GLog.i("JupiterPlugin", "share onSuccess");
                                        callback.onSuccess();
                                    }
                                }));
            }
        });
    }
}
