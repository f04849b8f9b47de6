/*
 * Sends http and https URLs that end in pdf, doc or docx straight to DefaultInterceptor, which
 * opens them with an ACTION_VIEW intent.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.gov.android.api.router.IRouterInterceptor;

public class FileUrlInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        if (isFileUrl(targetUri)) {
            // file类的链接，直接调用默认打开执行
            DefaultInterceptor interceptor = new DefaultInterceptor();
            return interceptor.onIntercept(context, targetUri, param, requestCode);
        }
        return false;
    }

    private boolean isFileUrl(String targetUri) {
        if (!TextUtils.isEmpty(targetUri)) {
            if (URLUtil.isHttpsUrl(targetUri) || URLUtil.isHttpUrl(targetUri)) {
                if (targetUri.endsWith("pdf") || targetUri.endsWith("doc") || targetUri.endsWith("docx")) {
                    return true;
                }
            }
        }
        return false;
    }

}
