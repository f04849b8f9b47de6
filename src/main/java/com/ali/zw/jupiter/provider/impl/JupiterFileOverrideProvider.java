package com.ali.zw.jupiter.provider.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Locale;

/**
 * A link to a file a page can't show (document, archive, package) is handed to another app that
 * views or downloads it, instead of loading in the page.
 */
public class JupiterFileOverrideProvider implements IJupiterOverrideUrlProvider {

    private static final String[] FILE_TYPES = {".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx",
            ".txt", ".zip", ".rar", ".apk"};

    @Override
    public boolean shouldOverrideUrlLoading(String url, Page page) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.ROOT);
        for (String type : FILE_TYPES) {
            if (path.endsWith(type)) {
                Activity activity = page == null || page.getRender() == null ? null : page.getRender().getActivity();
                if (activity != null) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        RVLogger.w("JupiterFileOverride", "no app opens " + url);
                    }
                }
                return true;
            }
        }
        return false;
    }
}
