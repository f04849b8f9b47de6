/*
 * Reacts to mini-app lifecycle events while the tools run. When the app the tools manager is
 * attached to exits, the tools are uninstalled and the run flag is cleared; the exit flag is then
 * set and exit listeners are run. Pause runs hide listeners, and pause and resume are forwarded to
 * the APM task manager when the app id matches the current one. A back key on the first page asks
 * the render side to refetch resources, then flushes queued resource events and pending T2 data,
 * and never consumes the key.
 */
package com.alibaba.ariver.tools.extension;

import android.support.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppPausePoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.app.api.point.app.BackKeyDownPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.apm.task.IApmTaskManager;
import com.alibaba.ariver.tools.biz.performance.RVToolsPerformanceManager;
import com.alibaba.ariver.tools.core.RVToolsAppLifeCycleManager;
import com.alibaba.ariver.tools.core.RVToolsAppLifeCycleManagerImpl;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.manager.RVToolResourceManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class RVToolsAppLifeCycleExtension implements AppStartPoint, AppExitPoint, AppPausePoint, AppResumePoint,
        BackKeyDownPoint {
    private static final String TAG = "RVTools_RVToolsAppLifeCycle";

    /**
     * Process-wide flag, set to true by each onAppExit that passes its null and run checks. Other
     * code reads it through isAppExit and can reset it through resetAppExitStatus.
     */
    private static final AtomicBoolean sAppExit = new AtomicBoolean(false);

    public static boolean isAppExit() {
        return sAppExit.get();
    }

    public static void resetAppExitStatus(boolean isExit) {
        sAppExit.set(isExit);
    }

    @Override
    public void onAppExit(App app) {
        if (app == null) {
            return;
        }
        RVLogger.d(TAG, "onAppExit: " + app.getAppId());
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (rvToolsManager == null || !RVTools.hasRun()) {
            return;
        }
        // Uninstall happens only when the exiting app is the one the tools were started for.
        // Exiting another app leaves the tools running but still sets the exit flag and runs the
        // exit listeners.
        if (rvToolsManager.getCurrentAppId() != null && rvToolsManager.getCurrentAppId().equals(app.getAppId())) {
            rvToolsManager.uninstall();
            RVTools.markRunStatus(false);
        }
        resetAppExitStatus(true);
        try {
            RVToolsAppLifeCycleManager lifeCycleManager = rvToolsManager.getAppLifeCycleManager();
            // Listeners run only when the lifecycle manager is the Impl class, and after any
            // uninstall above. The inner catch logs listener failures; the outer catch logs
            // anything thrown while getting the manager.
            if (lifeCycleManager instanceof RVToolsAppLifeCycleManagerImpl) {
                try {
                    RVLogger.d(TAG, "runListenersOnAppExit");
                    ((RVToolsAppLifeCycleManagerImpl) lifeCycleManager).runListenersOnAppExit(app);
                } catch (Throwable e) {
                    RVLogger.e(TAG, "runListenersOnAppExit found error: ", e);
                }
            }
        } catch (Throwable t) {
            RVLogger.e(TAG, "uninstall found error: ", t);
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onAppPause(App app) {
        RVLogger.d(TAG, "onAppPause: " + app.getAppId());
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (rvToolsManager == null || !RVTools.hasRun()) {
            return;
        }
        RVToolsAppLifeCycleManager lifeCycleManager = rvToolsManager.getAppLifeCycleManager();
        // Hide listeners run for any app, but the APM pause below runs only for the current app
        // id.
        if (lifeCycleManager instanceof RVToolsAppLifeCycleManagerImpl) {
            try {
                RVLogger.d(TAG, "runListenersOnAppHide");
                ((RVToolsAppLifeCycleManagerImpl) lifeCycleManager).runListenersOnAppHide(app);
            } catch (Throwable e) {
                RVLogger.e(TAG, "runListenersOnAppHide found error: ", e);
            }
        }
        if (rvToolsManager.getCurrentAppId() != null && rvToolsManager.getCurrentAppId().equals(app.getAppId())) {
            IApmTaskManager iApmTaskManager = rvToolsManager.getApmMonitorTaskManager();
            if (iApmTaskManager != null) {
                iApmTaskManager.onAppPause();
            }
        }
    }

    // 按返回键时上传数据
    @Override
    public Boolean intercept(App app) {
        // Every branch returns false, leaving the back key to its normal handling; this hook only
        // triggers uploads.
        if (!RVTools.hasRun()) {
            RVLogger.d(TAG, "tools not run");
            return false;
        }
        // Only the first page triggers the flush, and deeper pages do nothing here. The render
        // event is sent first, but the flush sends only what is already queued.
        if (app != null && app.isFirstPage()) {
            // 刷新T2资源,上报资源
            RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
            RVToolsCommonUtil.sendToRender(rvToolsManager.getCurrentPage(), "rvToolsFetchResourceEvent", null);
            RVToolResourceManager.getInstance().flushAllTasks();
            RVToolsPerformanceManager.getInstance().reportT2IfNeeded();
        }
        return false;
    }

    @Override
    public void onAppStart(App app) {
        RVLogger.d(TAG, "onAppStart: " + app.getAppId());
    }

    @Override
    public void onAppResume(App app) {
        RVLogger.d(TAG, "onAppResume: " + app.getAppId());
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (rvToolsManager == null || !RVTools.hasRun()) {
            return;
        }

        // Resume is forwarded to APM only for the current app. Unlike pause, no lifecycle
        // listeners are called.
        if (rvToolsManager.getCurrentAppId() != null && rvToolsManager.getCurrentAppId().equals(app.getAppId())) {
            IApmTaskManager iApmTaskManager = rvToolsManager.getApmMonitorTaskManager();
            if (iApmTaskManager != null) {
                iApmTaskManager.onAppResume();
            }
        }
    }
}
