/*
 * Navigates to a URI: each goToUri variant funnels into goToUriInternal, which first asks the
 * interceptor chain and stops if it intercepts, otherwise starts an activity for the URI. Creating
 * the singleton registers SchemaInterceptor with the interceptor manager, so that happens once per
 * process.
 */
package com.ali.zw.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ali.zw.router.interceptor.SchemaInterceptor;
import com.ali.zw.router.interceptor.manager.RouterInterceptorManager;
import com.ali.zwinterface.api.router.IRouter;

public class ZWRouter implements IRouter {
  private ZWRouter() {
    RouterInterceptorManager.getInstance().addInterceptor(new SchemaInterceptor());
  }

  @Override
  public void goToUri(Context context, String targetUri) {
    // -1 requests no result; with an Activity context startActivityForResult treats a negative
    // code like startActivity.
    goToUriInternal(context, targetUri, -1, null);
  }

  @Override
  public void goToUri(Context context, String targetUri, Bundle param) {
    goToUriInternal(context, targetUri, -1, param);
  }

  @Override
  public void goToUriWithResult(Context context, String targetUri, int requestCode) {
    goToUriInternal(context, targetUri, requestCode, null);
  }

  @Override
  public void goToUriWithResult(Context context, String targetUri, int requestCode, Bundle param) {
    goToUriInternal(context, targetUri, requestCode, param);
  }

  private static class ZWRouterHolder {
    private static ZWRouter sInstance = new ZWRouter();
  }

  public static ZWRouter getInstance() {
    return ZWRouterHolder.sInstance;
  }

  private void goToUriInternal(Context context, String targetUri, int requestCode, Bundle param) {
    boolean isIntercept = doIntercept(context, targetUri, param);
    if (isIntercept) {
      return;
    }

    // The intent names no component, only the URI as data plus any extras, so the system resolves
    // the target from the URI.
    Intent intent = new Intent();
    if (param != null) {
      intent.putExtras(param);
    }
    intent.setData(Uri.parse(targetUri));
    // Example: goToUriWithResult from an Activity with code 5 delivers the result to that
    // Activity's onActivityResult.
    if (context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, requestCode);
    } else {
      // 非activity context需要自己增加FLAG_ACTIVITY_NEW_TASK
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  private boolean doIntercept(Context context, String targetUri, Bundle param) {
    boolean isIntercept = RouterInterceptorManager.getInstance()
        .doIntercept(context, targetUri, param);
    return isIntercept;
  }
}
