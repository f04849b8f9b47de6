/*
 * Presents the my-license page. The constructor resolves a city code from the global site's
 * adCode, and initData() fetches relations for it and renders either the page's templateUrl or its
 * emptyTemplateUrl. initEvents registers two template event handlers: reloadPage refetches with a
 * scope taken from the event, and licenseOnClick shows a maintenance dialog. All parse results go
 * through ParseCallback, which renders a non-null node and otherwise only logs.
 */
package com.alibaba.gov.android.licensecenter.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.eppbkit.EPPBKitBasePresenter;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.licensecenter.tevent.DXLicenseCardClickEventHandler;
import com.alibaba.gov.android.licensecenter.tevent.DXReloadPageEventHandler;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LicenseMyPresenter extends EPPBKitBasePresenter {

    private static final String PAGE_NAME = "LicenseMyPresenter";
    private final String MY_LICENSE = "epgov://license/my";
    LicenseCenterController controller;
    /**
     * Overwritten in the constructor; this literal also serves as the fallback there.
     */
    private String mCityCode = "330100";
    IEPPBKitParseCallback myLicenseParseCallback = new ParseCallback();
    private final IEPLicenseCenterService licenseService;


    public LicenseMyPresenter(Context context) {
        super(context);
        controller = new LicenseCenterController(context);
        licenseService = (IEPLicenseCenterService) ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName());
        SiteModel globalSite = ((ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName())).getGlobalSite();
        // Uses adCode rather than code; a missing site or an empty adCode both end up as "330100".
        mCityCode = globalSite != null ? globalSite.adCode : null;
        // Fall back to the default city code when the site has none
        mCityCode = TextUtils.isEmpty(mCityCode) ? "330100" : mCityCode;
        init(licenseService);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvents() {
        DXReloadPageEventHandler reloadPageEventHandler = new DXReloadPageEventHandler();
        reloadPageEventHandler.setSubscriberCallback(objects -> {
            // Events with no arguments are ignored; otherwise the first argument must be an
            // Integer, used as the scope for relationList.
            if (objects == null || objects.length <= 0) return;
            Integer scope = (Integer) objects[0];
            // The reload path has no empty-state branch, so an empty result is parsed with
            // templateUrl as is.
            controller.relationList(scope, 0, mCityCode).subscribe(result -> {
                String templateUrl = mPageConfig.getString("templateUrl");
                new EPPBKitParser(mContext, templateUrl)
                        .parse((JSONObject) result, myLicenseParseCallback);
            }, throwable -> GLog.e(throwable.getLocalizedMessage()));
        });
        DXLicenseCardClickEventHandler licenseCardClickEventHandler = new DXLicenseCardClickEventHandler();
        licenseCardClickEventHandler.setSubscriberCallback(objects -> {
            // Every card click shows the same dismiss-only dialog; the event arguments are not
            // read.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("系统维护中，请稍后查看").setPositiveButton("知道了", (dialog, which) -> dialog.dismiss()).show();
        });
        // These names are what template events use to reach the handlers above.
        registerEvent("licenseOnClick", licenseCardClickEventHandler);
        registerEvent("reloadPage", reloadPageEventHandler);
    }

    @Override
    public String pageScheme() {
        return MY_LICENSE;
    }

    public void initData() {
        controller.relationList(0, 0, mCityCode).subscribe(result -> {
            // Null or a JSONObject with no keys shows the empty template; anything else is parsed
            // with templateUrl.
            if (result == null || ((JSONObject) result).size() == 0) {
                empty();
            } else {
                String templateUrl = mPageConfig.getString("templateUrl");
                new EPPBKitParser(mContext, templateUrl)
                        .parse(result, myLicenseParseCallback);
            }
        }, throwable -> GLog.e(throwable.getLocalizedMessage()));

    }

    private void empty() {
        // The empty-state template URL is read from page config under emptyTemplateUrl and fed an
        // empty JSONObject.
        String emptyTemplateUrl = mPageConfig.getString("emptyTemplateUrl");
        new EPPBKitParser(mContext, emptyTemplateUrl)
                .parse(new JSONObject(), myLicenseParseCallback);
    }

    @Override
    public boolean onRefresh() {
        return false;
    }

    @Override
    public boolean onLoadMore() {
        return false;
    }


    /**
     * Parser errors are toasted, but a null node is only logged, so the user sees no message.
     */
    class ParseCallback implements IEPPBKitParseCallback {

        @Override
        public void onError(String msg) {
            ToastUtil.showToast(msg);
        }

        @Override
        public void onSuccess(JSONObject nativeNode) {
            if (nativeNode != null) {
                renderData(nativeNode);
            } else {
                GLog.e("LicenseMyPresenter -> 数据解析无数据");

            }
        }
    }

}
