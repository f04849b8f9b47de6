/*
 * Static slots shared between a DingTalk share request and DDShareCallbackActivity, which reads
 * the API handle and builder back when the result arrives.
 */
package com.alibaba.gov.android.share.common.helper;

import com.alibaba.gov.android.api.share.ShareBuilder;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ShareHelper {

    public static IWXAPI sWXApi;
    public static IDDShareApi sDDShareApi;
    public static ShareBuilder sShareBuilder;


    public static void shareStarted() {
        if (sShareBuilder != null && sShareBuilder.getShareCallback() != null) {
            sShareBuilder.getShareCallback().onStart();
        }
    }
}
