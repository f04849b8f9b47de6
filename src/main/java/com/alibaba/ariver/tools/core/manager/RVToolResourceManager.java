/*
 * Collects resource-loading events for the tools mode, groups them by page address and uploads
 * each group as a RESOURCE operation message. Intercept events record byte sizes under a
 * normalized URL, so a later finish event with size zero can take the recorded size and be marked
 * local. Each event callback and flushAllTasks does nothing unless RVTools.hasRun() is true.
 * flushAllTasks copies each page's list and hands the copy to an IO executor for flushTask. It
 * then clears the shared map under its lock, so the next flush sends only events added after this
 * one.
 */
package com.alibaba.ariver.tools.core.manager;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.RVToolsUrlHelper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.message.RVResourceModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源管理器
 */
public class RVToolResourceManager implements IRVToolResource {

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static RVToolResourceManager mInstance;
    private static final String LOG_TAG = "RVTools_RVToolResourceManager";

    // 按页面地址分组保存的资源
    private final Map<String,List<RVResourceModel>> mResourceMap = new HashMap<>();

    // 被拦截资源的大小，按去掉参数和锚点后的地址保存
    private Map<String, Integer> mResourceSizeMap = new HashMap<>();

    private RVToolResourceManager() {
    }

    public static RVToolResourceManager getInstance() {
        if (mInstance == null) {
            mInstance = new RVToolResourceManager();
        }
        return mInstance;
    }

    @Override
    public void onResourceStart(final RVResourceModel resourceModel) {
        if (RVTools.hasRun()) {
            addTask(resourceModel);
        }
    }

    @Override
    public void onResourceResponse(final RVResourceModel resourceModel) {
        if (RVTools.hasRun()) {
            addTask(resourceModel);
        }
    }

    @Override
    public void onResourceFinish(RVResourceModel resourceModel) {

        if (RVTools.hasRun()) {
            String url = resourceModel.getUrl();
            url = RVToolsUrlHelper.removeQuestionMarkAndAnchor(url);
            // Only a zero size is replaced, and only when an intercept recorded a size for the
            // same normalized URL; for example, a finish for ".../a.js?x=1#h" with size 0 looks up
            // ".../a.js".
            if (resourceModel.getSize() == 0 && (null != mResourceSizeMap.get(url))) {
                // 使用拦截时记录的大小，并标记为本地资源
                resourceModel.setSize(mResourceSizeMap.get(url));

                resourceModel.setLocal(true);
            }
            RVLogger.d(LOG_TAG, "onResourceFinish: " + resourceModel.toString());
            // The model is queued whether or not a size was found; a package URL still at size
            // zero is logged as an error but stays queued.
            addTask(resourceModel);
            if (RVToolsUrlHelper.isPackageUrl(resourceModel.getUrl()) && resourceModel.getSize() == 0) {
                RVLogger.e(LOG_TAG, "未映射到本地资源 onResourceResponse: " + resourceModel.toString());
            }
        }
    }

    @Override
    public void onResourceIntercept(Resource resource) {
        if (RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "onResourceIntercept: url=" + resource.getUrl());
            String url = resource.getUrl();
            url = RVToolsUrlHelper.removeQuestionMarkAndAnchor(url);
            // After the query and anchor are stripped, the key also has "/ng/index" turned into
            // "/index" and "appx-ng" into "appx". A later intercept of the same key overwrites the
            // earlier size.
            url = url.replace("/ng/index", "/index");
            url = url.replace("appx-ng", "appx");
            mResourceSizeMap.put(url,resource.getBytes().length);
        }
    }

    /**
     * Appends the model to the list for its page URL, creating the list on first use. A null model
     * is dropped, and a model with an empty page URL is only logged. Access is synchronized on
     * mResourceMap, the same lock that flushAllTasks holds.
     */
    private void addTask(final RVResourceModel resourceModel) {
        if (resourceModel != null) {
            // 分组key
            String source = resourceModel.getPageUrl();
            if (TextUtils.isEmpty(source)) {
                RVLogger.e(LOG_TAG, "pageUrl为空: " + resourceModel.toString());
            } else {
                synchronized (mResourceMap) {
                    if (mResourceMap.get(source) == null) {
                        mResourceMap.put(source, new ArrayList<RVResourceModel>());
                    }
                    mResourceMap.get(source).add(resourceModel);
                }
            }
        }
    }

    /**
     * 上报并清空资源
     */
    public void flushAllTasks() {
        if (RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "flushAllTasks");
            synchronized (mResourceMap) {
                for (Map.Entry<String, List<RVResourceModel>> entry : mResourceMap.entrySet()) {

                    // The copy gives the IO task its own list, because the map's lists are
                    // discarded by the clear right after the loop.
                    final List<RVResourceModel> tmpList = new ArrayList<>();
                    final List<RVResourceModel> modelList = entry.getValue();
                    tmpList.addAll(modelList);
                    ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
                         @Override
                         public void run() {
                             flushTask(entry.getKey(),tmpList);
                         }
                    });
                }
                // Clearing inside the lock means events added after this flush start new lists and
                // are sent by the next flush.
                mResourceMap.clear();
            }
        }

    }

    /**
     * 上报单个页面的资源
     */
    private void flushTask(String pageAddress, List<RVResourceModel> modelList) {
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        // In offline mode the list is dropped; flushAllTasks has already cleared the map, so these
        // events are not sent later.
        if (!rvToolsManager.getContext().isNetWorkMode()) {
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (RVResourceModel resourceModel : modelList) {
            // Each model is serialized to fastjson text and parsed back, so the array holds plain
            // JSONObjects built from its serialized properties.
            JSONObject jsonObj = JSONObject.parseObject(JSONObject.toJSONString(resourceModel));
            jsonArray.add(jsonObj);
        }

        JSONObject dataObject = new JSONObject();

        // The payload has a single key mapped to the array. A vhost page address is keyed by
        // UrlUtils.getHash of the address, and any other address by the address with its query and
        // anchor removed.
        if (RVToolsUrlHelper.isVhostUrl(pageAddress)) {
            dataObject.put(UrlUtils.getHash(pageAddress), jsonArray);
        } else {
            dataObject.put(RVToolsUrlHelper.removeQuestionMarkAndAnchor(pageAddress), jsonArray);
        }
        OperationRequest operationRequest = OperationRequest.obtain(MessageType.RESOURCE, dataObject);
        RVLogger.d(LOG_TAG, "resource request: " + operationRequest.toJSONString());
        rvToolsManager.dispatchOperationMessage(operationRequest);
    }
}
