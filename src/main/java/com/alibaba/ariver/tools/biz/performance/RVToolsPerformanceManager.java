/*
 * Reports t2 at most once per page URL until the next reset. reportT2IfNeeded registers an
 * RVToolsPerformance callback only for URLs with no recorded state and marks them uploading. The
 * callback then marks them uploaded on success, or clears them on error so that a later call
 * retries.
 */
package com.alibaba.ariver.tools.biz.performance;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RVToolsPerformanceManager {

    private static final int STATE_INIT = 0; // 初始状态

    private static final int STATE_UPLOADING = 1; // 上传中

    private static final int STATE_UPLOADED = 2; // 已上传

    private static RVToolsPerformanceManager mInstance;

    /**
     * A synchronized map, since the callbacks write to it while reportT2IfNeeded reads it; a null
     * value and an absent key both mean no attempt yet.
     */
    private Map<String, Integer> mPageStateMap = Collections.synchronizedMap(new HashMap<String, Integer>());

    public static RVToolsPerformanceManager getInstance() {
        if (mInstance == null) {
            mInstance = new RVToolsPerformanceManager();
        }
        return mInstance;
    }

    public void reportT2IfNeeded() {
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        Page page = rvToolsManager.getCurrentPage();
        String pageUrl = RVToolsCommonUtil.getPageUrl(page);
        if (mPageStateMap.get(pageUrl) == null) {
            mPageStateMap.put(pageUrl, STATE_UPLOADING);
            RVToolsPerformanceHelper.registerPagePerformanceCallback(page, new RVToolsPerformance() {
                @Override
                public void onReceiveUcPerformanceData(Page page, long t2, Map<String, String> originalDataMap) {
                    super.onReceiveUcPerformanceData(page, t2, originalDataMap);
                    mPageStateMap.put(pageUrl, STATE_UPLOADED);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // 为下次上传t2重置
                    mPageStateMap.put(pageUrl, null);
                }
            });
        }
    }

    /**
     * 重置上传t2状态
     */
    public void resetReportT2Status() {
        // Clearing lets every page report t2 again on the next reportT2IfNeeded.
        mPageStateMap.clear();
    }
}
