/*
 * Keeps an in-memory name-to-template cache for DinamicX templates, fills it from locally
 * available templates when downloads are requested, and queues missing or version-mismatched
 * templates for download through the engine router. The router's notification callback, registered
 * in the constructor, reports render errors and passes finished and failed lists to the latest
 * download listener. It then updates the cache and asks the view engine to rebuild. The cache is
 * written both from downloadTemplates and from the callback, and readers get one entry by name
 * through getDinamicTemplate or the whole live map through getTemplateMap.
 */
package com.alibaba.android.tesseract.container.vfw.template;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.tesseract.container.vfw.convert.TemplateEntityConvert;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.ViewRenderErrorListener;
import com.alibaba.android.tesseract.core.utils.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.taobao.android.dinamicx.DinamicXEngineRouter;
import com.taobao.android.dinamicx.notification.DXNotificationResult;
import com.taobao.android.dinamicx.notification.DXTemplateUpdateRequest;
import com.taobao.android.dinamicx.notification.IDXNotificationListener;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模版管理
 * 功能：
 * 1、监听下载通知
 * 2、模版管理
 */

public class DinamicXTemplateProvider implements ITemplateProvider {

    private static final String TAG = "DinamicXTemplateProvider";
    /**
     * Taken from the view engine's DinamicX manager in the constructor, and used both to fetch
     * local templates and to start downloads.
     */
    private DinamicXEngineRouter mDxEngineRouter;
    private ViewEngine mViewEngine;
    /**
     * Only the listener from the most recent downloadTemplates call with a non-null list is kept,
     * so notifications for earlier download requests are also delivered to it.
     */
    private TemplateDownloadListener mDownloadListener;

    //内存模板缓存
    private Map<String, DXTemplateItem> mTemplateMap = new HashMap<>();

    /**
     * 监听模版下载状态
     */
    private IDXNotificationListener mNotificationListener = new IDXNotificationListener() {
        // Runs three independent steps on each notification: error reporting, listener delivery,
        // and cache refresh with rebuild; a null result is ignored entirely.
        @Override
        public void onNotificationListener(DXNotificationResult dxNotificationResult) {
            if (dxNotificationResult != null) {

                //模版渲染异常监听
                try {
                    // Each request with reason code 1000 is reported as a render error, with an
                    // empty name when the request has no item; a throwable here is only logged, so
                    // the later steps still run.
                    List<DXTemplateUpdateRequest> updateRequestList = dxNotificationResult.templateUpdateRequestList;
                    if (updateRequestList != null) {
                        for (DXTemplateUpdateRequest updateRequest : updateRequestList) {
                            if (updateRequest != null && updateRequest.reason == 1000) {
                                componentRenderError(updateRequest.item != null ? updateRequest.item.name : "",
                                    "componentRenderError", String.valueOf(updateRequest.reason));
                            }
                        }
                    }
                } catch (Throwable e) {
                    LogUtils.e(TAG, "之前的注册", e.getMessage());
                }

                List<DXTemplateItem> finishedTemplateItems = dxNotificationResult.finishedTemplateItems;
                List<DXTemplateItem> failedTemplateItems = dxNotificationResult.failedTemplateItems;
                List<DXTemplateUpdateRequest> templateUpdateRequestList = dxNotificationResult.templateUpdateRequestList;

                if (mDownloadListener != null) {
                    TemplateDownloadResult listenerResult = new TemplateDownloadResult();
                    // Each list is converted separately; mDownloadListener is read at call time,
                    // so nothing is delivered until downloadTemplates has received a non-null
                    // list.
                    listenerResult.finishedTemplates = TemplateEntityConvert.convertToDynamicTemplateList(finishedTemplateItems);
                    listenerResult.failedTemplates = TemplateEntityConvert.convertToDynamicTemplateList(failedTemplateItems);
                    mDownloadListener.onFinished(listenerResult);
                }

                // The rebuild on finished downloads happens only for refresh type 2; the cache is
                // updated first because the rebuild reads templates from mTemplateMap when it
                // builds views.
                if (finishedTemplateItems != null && finishedTemplateItems.size() > 0
                    && mViewEngine.getContainerRefreshType() == 2) {// 下载模版完成刷新界面

                    // 1 更新templateMap，rebuild在构造view的时候统一做
                    updateFinishedTemplateMap(finishedTemplateItems);
                    // 2 刷新页面
                    mViewEngine.rebuild(31);
                }

                // 如果降级预热模板，有更新立即生效
                if (ConfigUtils.dxDowngrade2Preset(mViewEngine.getContext())) {

                    // updateTemplateMap returns true only when a fetched template differs from its
                    // cached entry, so an update list that changes nothing does not rebuild; this
                    // branch and the finished-download branch can each call rebuild within one
                    // notification.
                    if (templateUpdateRequestList != null
                        && templateUpdateRequestList.size() > 0
                        && updateTemplateMap(templateUpdateRequestList)) // 如果有更新，那么刷新整个页面
                    {
                        // 这里只是更新了mTemplateMap，由rebuild统一生效
                        mViewEngine.rebuild(31);
                    }
                }
            }
        }
    };

    /**
     * The listener field is initialized before this body runs, so registration always passes a
     * non-null listener; the view engine must already provide its DinamicX manager and engine.
     */
    public DinamicXTemplateProvider(ViewEngine viewEngine) {
        mViewEngine = viewEngine;
        mDxEngineRouter = viewEngine.getDinamicXEngineManager().getDxEngine();
        mDxEngineRouter.registerNotificationListener(mNotificationListener);
    }

    /**
     * 模板渲染失败回调
     */
    private void componentRenderError(String name, String errorCode, String reason) {

        LogUtils.e(TAG, "componenet render error, name: ", name, "reason", reason);

        // The error is forwarded and the monitor event committed only when the view engine
        // provides a ViewRenderErrorListener service; without one, only the log line remains.
        ViewRenderErrorListener viewRenderErrorListener = mViewEngine.getService(ViewRenderErrorListener.class);
        if (viewRenderErrorListener != null) {
            viewRenderErrorListener.onError(name, errorCode, reason);
            HashMap<String, String> monitorArgs = new HashMap<>();
            monitorArgs.put("name", name);
            monitorArgs.put("errorCode", errorCode);
            monitorArgs.put("reason", reason);
            MonitorUtils.commit("componentRender", monitorArgs);
        }
    }


    //通过动态模板下载dx模板
    @Override
    public void downloadTemplates(List<DynamicTemplate> dynamicTemplateList, TemplateDownloadListener listener) {
        // A null list does nothing and keeps the previous listener; an empty list replaces the
        // listener but downloads nothing.
        if (dynamicTemplateList != null) {
            mDownloadListener = listener;
            List<DXTemplateItem> dxTemplateItemList = new ArrayList<>();

            for (DynamicTemplate temp : dynamicTemplateList) {
                DXTemplateItem dxTemplateItem = TemplateEntityConvert.convertToDXTemplateItem(temp);

                // 1、version为0的模板DX无法管理，直接跳过
                if (dxTemplateItem.version > 0) {

                    // Returns the locally usable template for this item, or null when there is
                    // none, in which case the item is queued for download; items with version 0 or
                    // below never reach this call.
                    DXTemplateItem exitsTemplateItem = mDxEngineRouter.fetchTemplate(dxTemplateItem);

                    if (exitsTemplateItem == null) {
                        // 2、本地模板都没有的情况，需要再次触发download
                        dxTemplateItemList.add(dxTemplateItem);

                    } else {
                        // 3、这个时候exitsTemplateItem指向本地模板可用缓存
                        if (dxTemplateItem.version != exitsTemplateItem.version) {
                            // 3.1 模板版本不一致，重新下载并上报降级
                            dxTemplateItemList.add(dxTemplateItem);

                            // Example: requested version 5 with local version 3 queues version 5
                            // for download and traces a page-load failure carrying version "5" and
                            // this item's URL. The local version 3 is still cached below, so
                            // rendering can proceed until the download finishes.
                            Map<String, String> args = new HashMap<>();
                            args.put("name", dxTemplateItem.name);
                            args.put("version", String.valueOf(dxTemplateItem.version));
                            args.put("url", dxTemplateItem.templateUrl);
                            MonitorUtils.tracePageLoadFail(mViewEngine.getPageName(),
                                "TEMPLATE_RENDER_DOWNGRAD",
                                String.valueOf(1000),
                                args);
                        }

                        // Locked on the provider so the check and the insert happen together; an
                        // existing entry, such as one written by the notification callback, is
                        // never overwritten here.
                        synchronized (this) {

                            // mTemplateMap控制：首次渲染之前，fetchTemplate避免被通知回调修改
                            if (!mTemplateMap.containsKey(exitsTemplateItem.name)) {
                                mTemplateMap.put(exitsTemplateItem.name, exitsTemplateItem);
                            }
                        }
                    }
                }
            }

            // One batch download per call, and none when every template is present locally at the
            // requested version or was skipped.
            if (dxTemplateItemList.size() > 0) {
                mDxEngineRouter.downLoadTemplates(dxTemplateItemList);
            }
        }
    }

    @Override
    public boolean checkTemplate(IDMComponent component) {
        // Every component is accepted; this provider does no per-component check.
        return true;
    }


    @Nullable
    public DXTemplateItem getDinamicTemplate(@NonNull String tName) {
        // Returns null when no template with this name has been cached by downloadTemplates or by
        // the notification callback.
        return mTemplateMap.get(tName);
    }

    /**
     * 更新mTemplateMap
     */
    private void updateFinishedTemplateMap(List<DXTemplateItem> finishedTemplateItems) {

        LogUtils.e(TAG, "更新下载完成模板信息");

        // Unlike downloadTemplates, this overwrites any entry with the same name, so a finished
        // download replaces the local fallback version; null items are skipped.
        for (DXTemplateItem dxTemplateItem : finishedTemplateItems) {
            if (dxTemplateItem != null) {
                LogUtils.e(TAG, "updata: name " + dxTemplateItem.name + ", version " + dxTemplateItem.version);
                mTemplateMap.put(dxTemplateItem.name, dxTemplateItem);
            }
        }
    }

    private boolean updateTemplateMap(List<DXTemplateUpdateRequest> templateUpdateRequestList) {

        LogUtils.e(TAG, "更新需要更新的模板");

        boolean hasUpdate = false;

        for (DXTemplateUpdateRequest request : templateUpdateRequestList) {
            if (request != null && request.item != null) {

                LogUtils.e(TAG, "DXTemplateUpdateRequest: " + request.toString());

                // Only requests with reason code 1000 are fetched again; the others are logged and
                // otherwise ignored.
                if (request.reason == 1000) {

                    DXTemplateItem exitsTemplateItem = mDxEngineRouter.fetchTemplate(request.item);

                    if (exitsTemplateItem != null) {

                        LogUtils.e(TAG, "重新fetch，DXTemplateItem: " + exitsTemplateItem.toString());

                        // Compares by equals with the cached entry, and a name not yet cached
                        // compares against null, so it is added and counts as an update. Example:
                        // cached version 3 and fetched version 4 means the entry is replaced and
                        // hasUpdate becomes true.
                        if (!exitsTemplateItem.equals(mTemplateMap.get(exitsTemplateItem.name))) {
                            mTemplateMap.put(exitsTemplateItem.name, exitsTemplateItem);
                            hasUpdate = true;
                        }
                    }
                }
            }
        }

        return hasUpdate;
    }

    /**
     * Returns the live map itself, so changes made by callers and by later notifications are
     * visible to both sides.
     */
    public Map<String, DXTemplateItem> getTemplateMap() {
        return mTemplateMap;
    }
}
