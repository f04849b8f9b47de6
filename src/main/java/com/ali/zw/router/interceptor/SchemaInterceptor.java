/*
 * Router interceptor with priority 10 that opens web URIs in a browser activity and stops routing,
 * stops routing for empty URIs, and passes everything else on.
 */
package com.ali.zw.router.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zwinterface.api.router.IRouterInterceptor;
import com.ali.zwinterface.api.router.IRouterManager;

public class SchemaInterceptor implements IRouterInterceptor {

  /**
   * Loaded by name at run time; if the class is absent, no page opens.
   */
  private static final String H5_ACTIVITY = "com.ali.zw.foundation.browser.ZWBridgeActivity";

  @Override
  public int priority() {
    return 10;
  }

  @Override
  public void onIntercept(Context context, String targetUri, Bundle param,
      IRouterManager routerManager) {
    if (TextUtils.isEmpty(targetUri)) {
      routerManager.interruptRoute(context, targetUri, param);
      return;
    }

    // Example: a URI starting with https opens the H5 page; a path such as /user/detail continues
    // routing.
    if (targetUri.startsWith("http") || targetUri.startsWith("https")) {
      openH5Page(context, targetUri, param);
      // The route is interrupted even when openH5Page could not find the activity.
      routerManager.interruptRoute(context, targetUri, param);
    } else {
      // 不做处理，还是path路由
      routerManager.continueRoute(context, targetUri, param);
    }
  }

  private void openH5Page(Context context, String targetUri, Bundle param) {
    try {
      Class activityClazz = Class.forName(H5_ACTIVITY);

      Intent intent = new Intent(context, activityClazz);

      if (param == null) {
        param = new Bundle();
      }
      // A caller's bundle is modified in place, gaining the url key.
      param.putString("url", targetUri);
      intent.putExtras(param);

      // A non-Activity context here gets FLAG_ACTIVITY_NEW_TASK.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }
}
