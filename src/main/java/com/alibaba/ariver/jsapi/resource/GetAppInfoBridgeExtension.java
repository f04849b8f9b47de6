/*
 * Bridge action that gives a page basic metadata about a mini app. It looks the app up by id
 * through the RVAppInfoManager proxy and maps the model's fields onto the JSON keys the caller
 * expects. If no app is found, it returns an error object instead.
 */
package com.alibaba.ariver.jsapi.resource;

import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.jsapi.R;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.LangResourceUtil;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.fastjson.JSONObject;

public class GetAppInfoBridgeExtension implements BridgeExtension {

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Permission permit() {
        return null;
    }


    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.URGENT)
    public JSONObject getAppInfo(@BindingParam(required = true, value = "appId")String appId, @BindingParam("stageCode") String stageCode) {
        // The query uses only appId; stageCode is not passed into the lookup.
        AppInfoModel appInfo = RVProxy.get(RVAppInfoManager.class).getAppInfoModel(AppInfoQuery.make(appId));
        JSONObject resultJson;
        if (appInfo != null) {
            resultJson = new JSONObject();
            resultJson.put("name", appInfo.getName());
            // slogan and desc both come from getDesc, and package_nick below comes from the
            // developer version.
            resultJson.put("slogan", appInfo.getDesc());
            resultJson.put("desc", appInfo.getDesc());
            resultJson.put("iconUrl", appInfo.getLogo());
            resultJson.put("version", appInfo.getVersion());
            resultJson.put("package_nick", appInfo.getDeveloperVersion());
        } else {
            // Callers tell the outcomes apart by the presence of the "error" key; on a miss, error
            // 2 comes with a localised message.
            resultJson = new JSONObject();
            resultJson.put("error", 2);
            resultJson.put("message", LangResourceUtil.getString(R.string.ariver_jsapi_appinfo_mepty));
        }
        return resultJson;
    }
}
