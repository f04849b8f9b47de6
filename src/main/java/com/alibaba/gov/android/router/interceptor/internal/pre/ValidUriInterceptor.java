/*
 * Stops routing of any URI that has no scheme or whose parsing throws, by reporting it as
 * intercepted. A URI with a scheme returns false and moves on to the next interceptor.
 */
package com.alibaba.gov.android.router.interceptor.internal.pre;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;

/**
 * uri没有scheme或无法解析时，直接拦截，不再继续处理
 */
public class ValidUriInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String uri, Bundle extras, int requestCode) {
        try {
            Uri parsedUri = Uri.parse(uri);
            if (TextUtils.isEmpty(parsedUri.getScheme())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
