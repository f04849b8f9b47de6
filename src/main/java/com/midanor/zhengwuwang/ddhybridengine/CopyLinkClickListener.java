/*
 * Click handler that copies the page's link to the system clipboard and logs a share analytics
 * event. It reads shareUrl, mUrl, mServiceName, mServiceId and mClassName straight from the owning
 * BridgeActivity at click time, so it always sees the latest values. An explicit share URL wins
 * over the loaded page URL. The event is logged only after the copy succeeds.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.Tools;

class CopyLinkClickListener implements View.OnClickListener {

    final BridgeActivity bridgeActivity;

    CopyLinkClickListener(BridgeActivity bridgeActivity) {
        this.bridgeActivity = bridgeActivity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) bridgeActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = "";
        // An empty or null shareUrl falls back to mUrl, so a page with no share URL still copies
        // its own address.
        if (!TextUtils.isEmpty(bridgeActivity.shareUrl)) {
            link = bridgeActivity.shareUrl;
        } else {
            link = bridgeActivity.mUrl;
        }

        // When both are empty, the clipboard is left untouched and a toast is the only feedback.
        if (TextUtils.isEmpty(link)) {
            Tools.showToast("未检测到链接");
        } else {
            // If the clipboard service is unavailable, nothing happens at all: no toast and no
            // event.
            if (clipboardManager != null) {
                ClipData mClipData = ClipData.newPlainText(null, link);
                clipboardManager.setPrimaryClip(mClipData);
                Tools.showToast("复制链接成功");

                // The event is named "_share" to match real shares. The pages that have a service
                // name are tagged "service", all others "other".
                DataAnalysisManager.logCustomEvent("_share", bundle -> {
                    String itemType;
                    if (!TextUtils.isEmpty(bridgeActivity.mServiceName)) {
                        itemType = "service";
                    } else {
                        itemType = "other";
                    }
                    bundle.putString("_itemType", itemType);

                    bundle.putString("_itemName", bridgeActivity.mClassName);

                    // A null channel is passed because copying a link goes through no share
                    // platform.
                    bundle.putString("_entryName", DataAnalysisHelper.getChannelName(null));
                    if (!TextUtils.isEmpty(bridgeActivity.mServiceName)) {
                        // _itemId is sent only for service pages, so mServiceId is ignored when
                        // mServiceName is empty.
                        bundle.putInt("_itemId", bridgeActivity.mServiceId);
                    }

                    return null;
                });
            }
        }

    }
}
