/*
 * Receives WeChat's reply through the IWXAPI that the WeChat share services store in
 * ShareHelper.sWXApi. It relays the outcome to the share callback on ShareHelper.sShareBuilder.
 */
package com.alibaba.gov.android.share.service.wx;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 接收微信回调的通知，并执行分享结果回调的onSuccess()或onError(String)
 */
public class WeChatCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a stored API nothing can decode the intent, so the activity simply closes.
        if (null != ShareHelper.sWXApi) {
            ShareHelper.sWXApi.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (null != ShareHelper.sShareBuilder && null != ShareHelper.sShareBuilder.getShareCallback()) {
            // An error code of 0 counts as success, and any other code reports the SDK's error
            // string. The activity closes afterwards whether or not a callback was registered.
            if (baseResp.errCode == 0) {
                ShareHelper.sShareBuilder.getShareCallback().onSuccess();
            } else {
                ShareHelper.sShareBuilder.getShareCallback().onError(baseResp.errStr);
            }
        }

        finish();
    }
}
