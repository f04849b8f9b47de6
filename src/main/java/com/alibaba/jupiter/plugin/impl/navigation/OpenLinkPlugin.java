package com.alibaba.jupiter.plugin.impl.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class OpenLinkPlugin extends EGApiPlugin {

  @Override
  public void execute(JSONObject param, IJSCallback callback) {
    String url = param.getString("url");
    if(TextUtils.isEmpty(url)) {
      callback.onFailure(2, "参数错误");
    } else {
      if (url.contains("schema://openApp")) {
        openSchemaLink(this.mContext, Uri.parse(url), callback);
      }else{  //open link
        if (CheckUrl(url) && !endWithFiles(url)) {
          IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance()
              .getService(IJupiterService.class.getName());
          if (jupiterService != null) {
            jupiterService.startUrl(this.mContext, url, null);
            callback.onSuccess();
          } else {
            callback.onFailure("服务调用异常");
          }
        } else {
          IRouterService routerService = (IRouterService) ServiceManager.getInstance()
              .getService(IRouterService.class.getName());
          if (routerService != null) {
            routerService.goToUri(this.mContext, url);
            callback.onSuccess();
          } else {
            callback.onFailure("服务调用异常");
          }

        }
      }
    }
  }

  private void openSchemaLink(Context context, Uri uri, IJSCallback callback) {
    String nativeAPkName = "";
    if (!validateOpenAppSchemaUri(uri)) {
      String errorMsg = "参数错误: uri 格式不对";
      callback.onFailure(2, errorMsg);
    } else {
      nativeAPkName = uri.getQueryParameter("Android");

      // The package name comes from the "Android" query parameter. A package that is not
      // installed, or has no launch activity, yields null and the same format error.
      Intent intent = context.getPackageManager().getLaunchIntentForPackage(nativeAPkName);
      if (intent == null) {
        String errorMsg = "参数错误: uri 格式不对";
        callback.onFailure(2, errorMsg);
      } else {
        // The raw "param" and "userType" query values are forwarded to the launched app as extras,
        // and are null when absent.
        intent
            .putExtra("param", uri.getQueryParameter("param"))
            .putExtra("userType", uri.getQueryParameter("userType"));
        context.startActivity(intent);
        callback.onSuccess();
      }
    }
  }

  private boolean validateOpenAppSchemaUri(Uri uri) {
    return "schema".equals(uri.getScheme()) && "openApp".equals(uri.getAuthority())
        && !TextUtils.isEmpty(uri.getQueryParameter("Android"));
  }


  private boolean endWithFiles(String url) {
    return url.endsWith("pdf");
  }

  private boolean CheckUrl(String url) {

    if (!TextUtils.isEmpty(url)) {

      // WebSocket 地址换成 http(s) 后再校验格式
      if (url.regionMatches(true, 0, "ws:", 0, 3)) {
        url = "http:" + url.substring(3);
      } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
        url = "https:" + url.substring(4);
      }
      if (URLUtil.isValidUrl(url)) {
        return true;
      }
    }

    return false;
  }
}
