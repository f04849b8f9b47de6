/*
 * Builds the header map that goes with a gateway request from a mini app, and decides whether such
 * a request needs a permission check. genMtopHead reads identity from the AppModel. It then lets a
 * valid template config, and after it a matching plugin, replace the appId/appKey pair used for
 * the request key, while the app's own id stays in the id headers. needAuth checks app-level
 * permission first, then the declared plugin list, then the package pool. Without an AppModel, one
 * returns an empty map and the other returns false.
 */
package com.alibaba.ariver.jsapi.mtop;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.service.TinyAppInnerProxy;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.ariver.resource.api.storage.PluginStore;
import com.alibaba.ariver.resource.content.PluginResourcePackage;
import com.alibaba.ariver.resource.content.ResourcePackagePool;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtopHeadUtils {

  public static String KEY_APP_ID_TAOBAO = "x-miniapp-id-taobao";
  public static String KEY_APP_KEY = "x-mini-appkey";
  public static String KEY_REQ_KEY = "x-req-appkey";
  public static String KEY_ACT = "x-act";
  public static String KEY_BIZ_DATA = "x-open-biz-data";
  public static String KEY_APP_ID = "appId";
  public static String KEY_INVOKER_ID = "invokerAppId";
  public static String KEY_APP_ENV = "x-miniapp-env";
  public static String KEY_APP_VERSION = "x-miniapp-version";

  /**
   * Passes a null App, so the PluginStore's dynamic plugins are never consulted on this path.
   */
  public static Map<String, String> genMtopHead(@Nullable AppModel appModel, ApiContext apiContext) {
    return genMtopHead(null, appModel, apiContext);
  }

  public static Map<String, String> genMtopHead(@Nullable App app, @Nullable AppModel appModel, ApiContext apiContext) {
    Map<String, String> headers = new HashMap<>();
    if (appModel != null) {
      AppInfoModel appInfoModel = appModel.getAppInfoModel();

      String appKey = appInfoModel.getAppKey();
      String appId = appModel.getAppId();
      // Keeps the app's own id, because appId may be replaced below by a template or plugin id;
      // this value goes into the biz data as appId.
      String miniAppId = appId;
      headers.put(KEY_APP_ID, appId);
      headers.put(KEY_APP_ID_TAOBAO, appId);
      headers.put(KEY_APP_KEY, appKey);

      // These id, key and version headers always carry the app's own values, whatever the template
      // or plugin overrides below.
      headers.put(KEY_APP_VERSION, appInfoModel.getDeveloperVersion());

      // 模版小程序 需要用模版小程序的 appId 和 appKey 进行接口鉴权
      TemplateConfigModel templateConfig = appInfoModel.getTemplateConfig();
      JSONObject templateInfo = null;
      // The template override runs before the plugin override, so a plugin match wins. Example:
      // app A with key K, template T with key TK, and apiContext plugin P with key PK give
      // x-req-appkey PK, invokerAppId P and appId A.
      if (templateConfig != null && templateConfig.isTemplateValid()) {
        // A null template id or key falls back to the app's own value, so the pair is never left
        // half empty.
        String templateAppId = templateConfig.getTemplateId() != null ? templateConfig.getTemplateId() : appId;
        String templateAppKey = templateConfig.getAppKey() != null ? templateConfig.getAppKey() : appKey;
        templateInfo = new JSONObject();
        templateInfo.put("templateVersion", templateConfig.getTemplateVersion());
        templateInfo.put("templateAppId", templateAppId);
        templateInfo.put("appKey", templateAppKey);
        appId = templateAppId;
        appKey = templateAppKey;
      }

      // 融合小程序场景
      if (apiContext != null && !TextUtils.isEmpty(apiContext.getPluginId())) {
        List<PluginModel> plugins = appInfoModel.getPlugins();
        if (plugins != null) {
          for (PluginModel pluginModel : plugins) {
            // Only the first declared plugin whose id matches is used; the break stops the scan.
            if (pluginModel != null && TextUtils.equals(pluginModel.getAppId(), apiContext.getPluginId())) {
              appId = apiContext.getPluginId();
              appKey = pluginModel.getAppKey();
              break;
            }
          }
        }
        if (app != null) {
          // Checked after the declared list, so a dynamic plugin with the same id replaces a key
          // already taken from that list.
          PluginStore pluginStore = app.getData(PluginStore.class, true);
          PluginModel dynamicModel = pluginStore.getDynamicPluginModelMap().get(apiContext.getPluginId());
          if (dynamicModel != null && TextUtils.equals(dynamicModel.getAppId(), apiContext.getPluginId())) {
            appId = apiContext.getPluginId();
            appKey = dynamicModel.getAppKey();
          }
        }
      }
      // Only the request key reflects the template or plugin override.
      headers.put(KEY_REQ_KEY, appKey);

      JSONObject openBizData = new JSONObject();
      openBizData.put(KEY_APP_ID, miniAppId);
      openBizData.put(KEY_INVOKER_ID, appId);
      openBizData.put("viaFusionApp", true);
      if (templateInfo != null) {
        openBizData.put("templateConfig", templateInfo);
      }
      // Serialised to a JSON string because the header map holds only string values.
      headers.put(KEY_BIZ_DATA, openBizData.toJSONString());
    }
    return headers;
  }

  /**
   * Any permission model on the app itself returns true, even when the call comes from a plugin.
   */
  public static boolean needAuth(App app, @Nullable AppModel appModel, String dappId, String funcName) {
    if (appModel == null) {
      return false;
    }

    // 内置小程序不用校验 Mtop 权限
    if (TextUtils.isEmpty(dappId) && RVProxy.get(TinyAppInnerProxy.class).isInner(app)) {
      return false;
    }

    if (appModel.getPermissionModel() != null) {
      return true;
    }

    if (!TextUtils.isEmpty(dappId)) {
      List<PluginModel> plugins = appModel.getAppInfoModel().getPlugins();
      if (plugins != null) {
        for (PluginModel pluginModel : plugins) {
          // The first plugin whose id matches decides. If it has no permission, the loop stops,
          // but the package pool below is still consulted.
          if (TextUtils.equals(pluginModel.getAppId(), dappId)) {
            if (pluginModel.getPermission() != null) {
              return true;
            } else {
              break;
            }
          }
        }
      }
      // A fallback for plugins not declared in the app info; only a PluginResourcePackage whose
      // model has the same id and a permission returns true.
      ResourcePackage resourcePackage = ResourcePackagePool.getInstance().getPackage(dappId);
      if (resourcePackage instanceof PluginResourcePackage) {
        PluginModel pluginModel = ((PluginResourcePackage)resourcePackage).getPluginModel();
        if (pluginModel != null && TextUtils.equals(pluginModel.getAppId(), dappId) && pluginModel.getPermission() != null) {
          return true;
        }
      }
    }
    return false;
  }
}
