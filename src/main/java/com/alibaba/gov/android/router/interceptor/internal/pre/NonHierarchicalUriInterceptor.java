/*
 * Sends any URI that is not hierarchical, such as an opaque "scheme:data" form, to Android as an
 * ACTION_VIEW intent instead of routing it. It then reports the URI as handled, so no later
 * interceptor sees it.
 */
package com.alibaba.gov.android.router.interceptor.internal.pre;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;

/**
 * uri非分层类型时，不能由router框架处理，通过intent交给android原生处理
 */
public class NonHierarchicalUriInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String uri, Bundle extras, int requestCode) {
        if (!Uri.parse(uri).isHierarchical()) {
            openTargetUri(context, uri, extras);
            // Returns true even when no installed app could open the URI, because that failure is
            // swallowed in openTargetUri.
            return true;
        }
        return false;
    }

    private void openTargetUri(Context context, String uriStr, Bundle bundle) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uriStr));
        intent.setAction(Intent.ACTION_VIEW);

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this uri.
        }
    }
}
