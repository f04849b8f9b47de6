/*
 * Opens any URI through an ACTION_VIEW intent and reports every URI as handled, which makes it a
 * catch-all handler. Query parameters are copied into the extras as strings before the activity is
 * started.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import java.util.Set;

public class DefaultInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        // do open target uri
        openTargetUri(context, targetUri, param, requestCode);
        return true;
    }

    private void openTargetUri(Context context, String targetUri, Bundle param, int requestCode) {
        // 构造intent
        Intent intent = new Intent();
        intent.setData(Uri.parse(targetUri));
        intent.setAction("android.intent.action.VIEW");
        // 打开targetUri
        try {
            Uri uri = Uri.parse(targetUri);
            Set<String> parameters = uri.getQueryParameterNames();
            // Each query parameter overwrites a same-named key the caller put in the bundle; e.g.
            // ?id=5 replaces an existing id extra with the string 5.
            if (parameters != null && parameters.size() > 0) {
                if (param == null) {
                    param = new Bundle();
                }

                for (String key : parameters) {
                    String value = uri.getQueryParameter(key);
                    param.putString(key, value);
                }
            }
            if (param != null) {
                intent.putExtras(param);
            }

            // From an Activity the request code is honoured, and the -1 sent by the plain goToUri
            // overloads starts the activity without asking for a result. Other contexts need
            // FLAG_ACTIVITY_NEW_TASK.
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When the start fails, for instance because no activity handles the URI, the URI
            // itself is shown as a toast.
            ToastUtil.showToast(targetUri);
        }
    }

}
