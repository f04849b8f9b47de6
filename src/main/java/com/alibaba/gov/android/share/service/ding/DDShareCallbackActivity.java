/*
 * Activity that receives the DingTalk share result. It hands its intent to the API stored in
 * ShareHelper, which calls back onResp; that reports success or error to the stored builder's
 * callback and closes the activity.
 */
package com.alibaba.gov.android.share.service.ding;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public class DDShareCallbackActivity extends Activity implements IDDAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ShareHelper.sDDShareApi != null) {
            ShareHelper.sDDShareApi.handleIntent(getIntent(), this);
        } else {
            // With no stored API there is nothing to dispatch to, so the activity closes at once.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (ShareHelper.sShareBuilder != null && ShareHelper.sShareBuilder.getShareCallback() != null) {
            // Error code 0 counts as success; any other code sends mErrStr to onError.
            if (resp.mErrCode == 0) {
                ShareHelper.sShareBuilder.getShareCallback().onSuccess();
            } else {
                ShareHelper.sShareBuilder.getShareCallback().onError(resp.mErrStr);
            }
        }
        finish();
    }
}
