/*
 * Share callback for a BridgeActivity that logs analytics when a share starts and reports the
 * outcome to the bridge. Success and error both hide the share panel and pass a JSON result to the
 * application-wide static callback. Success also awards reading-and-sharing points for logged-in
 * users. Each branch reads the activity's current fields when it runs.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import android.text.TextUtils;
import android.view.View;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {

    final BridgeActivity bridgeActivity;

    ShareListener(BridgeActivity bridgeActivity) {
        this.bridgeActivity = bridgeActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
        // A service name takes precedence: it logs a full service event and returns, so the
        // source-page check below is skipped.
        if (!TextUtils.isEmpty(bridgeActivity.mServiceName)) {
            DataAnalysisManager.logCustomEvent("_share", bundle -> {
                bundle.putString("_itemType", "service");

                bundle.putString("_itemName", bridgeActivity.mServiceName);
                bundle.putString("_entryName", DataAnalysisHelper.getChannelName(shareMedia));
                bundle.putInt("_itemId", bridgeActivity.mServiceId);

                return null;
            });
            return;
        }

        // Only a "cms" source logs an event, and it has no _itemType. Any other source logs
        // nothing.
        if (bridgeActivity.mFromWhere != null) {

            switch (bridgeActivity.mFromWhere) {

                case "cms": {
                    DataAnalysisManager.logCustomEvent("_share", bundle -> {
                        bundle.putString("_itemName", bridgeActivity.mClassName);
                        bundle.putString("_entryName", DataAnalysisHelper.getChannelName(shareMedia));
                        return null;
                    });
                    break;
                }

                default:
                    break;
            }

        }
    }

    @Override
    public void onResult(SHARE_MEDIA displayName) {
        // The share panel is hidden before the bridge and points calls, so it closes even if one
        // of them fails.
        bridgeActivity.llShared.setVisibility(View.GONE);
        if (ZhengwuwangApplication.sCallBackFunction != null) {
            ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult().toJson());
        }

        if (AccountHelper.isLoggedIn()) {
            // 阅读并分享  事件点名称
            if (bridgeActivity.mFromWhere != null && (bridgeActivity.mFromWhere.equals("cms") || bridgeActivity.mFromWhere.equals("search_news"))) {
                bridgeActivity.mPointController.readAndShare(true, "shareNewsInformation", bridgeActivity.mUrl);
            } else {
                bridgeActivity.mPointController.readAndShare(true, "shareServiceGuide", bridgeActivity.mUrl);
            }
        }

    }

    @Override
    public void onError(SHARE_MEDIA displayName, Throwable throwable) {
        bridgeActivity.llShared.setVisibility(View.GONE);
        if (ZhengwuwangApplication.sCallBackFunction != null) {
            ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult("分享失败").toJson());
        }
    }

    /**
     * Unlike the result and error callbacks, cancel leaves llShared visible.
     */
    @Override
    public void onCancel(SHARE_MEDIA displayName) {
        if (ZhengwuwangApplication.sCallBackFunction != null) {
            ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult("分享取消了").toJson());
        }
    }
}
