/*
 * Hosts the service-market page in a TesseractFragment and loads a portal URL built from the app
 * region when no URL is already set. initView creates two controllers tied to this fragment, and
 * onDestroy unregisters both from their event bus. subscribeStateChange reloads the same URL with
 * a subscribeSuccess marker.
 */
package com.ali.zw.biz.workservice.fragment;

import android.text.TextUtils;

import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.common.tesseract.common.TesseractFragment;
import com.ali.zw.framework.tools.RegionUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitor;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.util.Map;

/**
 * 服务超市
 */
public class ServiceSMFragment extends TesseractFragment {

    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;

    @Override
    public void initView() {
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);

        // Pull-to-refresh is on and vertical scrolling off; the default URL, with siteId set to
        // the app region code, is used only when mRequestUrl is still empty.
        mEnablePullRefresh = true;
        mEnableScrollVertical = false;
        if (TextUtils.isEmpty(mRequestUrl)) {
            mRequestUrl = BuildConfig.PORTAL_HOST + "/portal/affairs/serviceMarket" + "?siteId=" + RegionUtil.getAppRegionCode();
        }
        super.initView();
    }

    @Override
    protected Map<String, String> parseMonitorParamFromUrl(String url) {
        // Ignores the url argument and parses mRequestUrl instead, then sets this page's title and
        // siteId.
        Map<String, String> result = super.parseMonitorParamFromUrl(mRequestUrl);
        result.put(ZWMonitor.PAGE_TITLE, "服务超市");
        result.put("siteId", RegionUtil.getAppRegionCode());
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each controller is null-checked because onDestroy can run without initView having
        // created it.
        if (mSubscribeApplicationController != null) {
            mSubscribeApplicationController.unregisterEventBus();
        }
        if (mDeleteApplicationController != null) {
            mDeleteApplicationController.unregisterEventBus();
        }
    }

    public void subscribeStateChange() {
        // Reloads the current request URL, passing subscribeSuccess as the reason.
        doRefresh(mRequestUrl, "subscribeSuccess");
    }

    @Override
    protected String pageName() {
        return "Page_Service_Market";
    }
}
