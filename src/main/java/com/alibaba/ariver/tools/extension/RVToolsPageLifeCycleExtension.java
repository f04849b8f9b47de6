/*
 * Hooks page lifecycle events for the tools mode. Entering a page records it as the tools
 * manager's current page. While the tools run, exiting or pausing a page asks the render side to
 * refetch resources, reports pending T2 performance data and flushes queued resource events. It
 * then notifies the server of the exit or hide using the page's original URI. setNode ignores its
 * node, and only the page type is declared.
 */
package com.alibaba.ariver.tools.extension;

import android.support.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.app.api.point.page.PagePausePoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.common.RVToolsCommonMsgHelper;
import com.alibaba.ariver.tools.biz.performance.RVToolsPerformanceManager;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.manager.RVToolResourceManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.lang.ref.WeakReference;

@Keep
public class RVToolsPageLifeCycleExtension implements PageExitPoint, PageEnterPoint,
                                                      PagePausePoint, NodeAware<Page> {
    private static final String LOG_TAG = "RVTools_RVToolsPageLifeCycleExtension";

    @Override
    public void onPageExit(Page page) {
        // Exit requires both the page and its app to be present; pause makes no such check.
        if (page == null || page.getApp() == null) {
            return;
        }
        RVLogger.d(LOG_TAG, "onPageExit: " + page.getPageURI() + ", " + page.getOriginalURI() + ", " + RVTools.hasRun());

        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }

        // 离开页面，刷新T2资源,上报资源
        RVToolsCommonUtil.sendToRender(page, "rvToolsFetchResourceEvent", null);
        RVToolsPerformanceManager.getInstance().reportT2IfNeeded();
        RVToolResourceManager.getInstance().flushAllTasks();
        RVToolsCommonMsgHelper.notifyServerWhenPageExit(page.getOriginalURI(), false);
    }

    @Override
    public void onPagePause(Page page) {
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }
        // 页面暂停时，刷新T2资源,上报资源
        RVToolsPerformanceManager.getInstance().reportT2IfNeeded();
        RVToolsCommonUtil.sendToRender(page, "rvToolsFetchResourceEvent", null);
        RVToolResourceManager.getInstance().flushAllTasks();
        RVToolsCommonMsgHelper.notifyServerWhenPageHide(page.getOriginalURI());
    }

    @Override
    public void setNode(WeakReference<Page> weakReference) {
    }

    @Override
    public Class<Page> getNodeType() {
        return Page.class;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onPageEnter(Page page) {
        // This is not gated on RVTools.hasRun, so the current page is updated even when the tools
        // are not running. The back-key hook in the app lifecycle extension reads it through
        // getCurrentPage.
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        rvToolsManager.setPage(page);
    }
}
