/*
 * Receives resource-timing entries that a page reports through a bridge action, and forwards the
 * page's own resources to the tools connection. The handler stops early unless the tools are
 * running and in network mode. It then strips entries that are not JSON objects, or that
 * isAppxResource classifies as framework or entry files. What remains goes out keyed by the page
 * URL's hash, as a pooled RESOURCE OperationRequest through
 * RVToolsManager.dispatchOperationMessage.
 */
package com.alibaba.ariver.tools.extension;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

@Keep
public class RVToolsResourceExtension implements BridgeExtension {

    private static final String LOG_TAG = "RVTools_RVToolsResourceExtension";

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

    /**
     * Filters the timing array in place, so the dispatched payload holds only the surviving
     * entries, and an array left empty after filtering sends nothing. Any throw inside the try is
     * logged and swallowed, for example a missing performanceResourceTiming array reaching its
     * size call.
     */
    @ActionFilter
    public void rvToolsFetchResource(@BindingNode(Page.class)Page page, @BindingRequest JSONObject requestParams) {
        RVLogger.d(LOG_TAG, requestParams.toJSONString());
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (!rvToolsManager.getContext().isNetWorkMode()) {
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }
        // The flag is read only when the key exists, and a true error flag drops the whole report
        // before any parsing.
        boolean error = requestParams.containsKey("error") && requestParams.getBooleanValue("error");
        if (error) {
            RVLogger.d(LOG_TAG, "found error: " + requestParams.toString());
            return;
        }
        try {
            String pageUrl = requestParams.getString("pageUrl");
            String pageHash = UrlUtils.getHash(pageUrl);
            JSONArray performanceResourceTiming = requestParams.getJSONArray("performanceResourceTiming");
            RVLogger.d(LOG_TAG, "pageUrl: " + pageHash + ", render resource count: " + performanceResourceTiming.size());
            // Entries are dropped through the iterator's own remove, so the array can shrink while
            // it is being walked without a ConcurrentModificationException.
            for (Iterator<Object> iterator = performanceResourceTiming.iterator(); iterator.hasNext(); ) {
                Object object = iterator.next();
                RVLogger.d(LOG_TAG, "resource item: " + object.toString());
                if (!(object instanceof JSONObject)) {
                    iterator.remove();
                    continue;
                }
                JSONObject jsonObject = (JSONObject) object;
                if (isAppxResource(jsonObject)) {
                    //代表是appx资源
                    iterator.remove();
                }
            }

            if (performanceResourceTiming.size() <= 0) {
                RVLogger.d(LOG_TAG, "performanceResourceTiming size <= 0");
                return;
            }
            JSONObject data = new JSONObject();
            // The payload is a single-key object in which the page URL hash maps to the filtered
            // entry array.
            data.put(pageHash, performanceResourceTiming);
            OperationRequest operationRequest = OperationRequest.obtain(MessageType.RESOURCE, data);
            RVLogger.d(LOG_TAG, "resource request: " + operationRequest.toJSONString());
            rvToolsManager.dispatchOperationMessage(operationRequest);
        } catch (Throwable e) {
            RVLogger.e(LOG_TAG, e);
        }
    }

    private boolean isAppxResource(JSONObject entryObject) {
        String url = entryObject.getString("url");
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (url.startsWith("https://appx/af-appx")) {
            return true;
        }
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        String appId = rvToolsManager.getCurrentAppId();
        String host = RVToolsCommonUtil.getHost(url);
        return host.startsWith(appId) && (url.endsWith("index.html") || url.endsWith("index.js") || url.endsWith("favicon.ico"));
    }

}
