/*
 * Share service that copies the builder's action URL to the system clipboard as plain text, shows
 * a toast and passes the URL to the builder's copy-link listener if one is set.
 */
package com.alibaba.gov.android.share.service.copy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

public class CopyLinkShareService implements IShareService {
    public CopyLinkShareService() {
    }

    @Override
    public void share(Activity activity, ShareBuilder builder) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing happens: there is no toast, and the listener is not
        // called.
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText("复制链接", builder.getActionUrl());
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.showToast("链接复制成功");
            if (builder.getCopyLinkListener() != null) {
                builder.getCopyLinkListener().onLinkCopied(builder.getActionUrl());
            }
        }
    }
}
