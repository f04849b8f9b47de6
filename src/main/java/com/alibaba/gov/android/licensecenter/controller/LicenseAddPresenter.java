/*
 * Presents the add-license page. If autoRegister() is false, it opens the native add-credentials
 * activity and finishes the host. Otherwise initData() resolves a city code from the site service,
 * fetches the license list through LicenseCenterController and renders it with an EPPBKitParser
 * template. Parse outcomes come back through ParseCallback, which renders the node or shows a
 * toast. A null or empty list switches to a fixed empty-state template.
 */
package com.alibaba.gov.android.licensecenter.controller;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.eppbkit.EPPBKitBasePresenter;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LicenseAddPresenter extends EPPBKitBasePresenter {

    private static final String PAGE_NAME = "LicenseAddPresenter";
    LicenseCenterController controller;
    public static final String PAGE_SCHEME = "epgov://license/add";
    IEPPBKitParseCallback myLicenseParseCallback = new ParseCallback();
    private final IEPLicenseCenterService licenseService;
    private String mCityCode;


    public LicenseAddPresenter(Context context) {
        super(context);
        controller = new LicenseCenterController(context);
        licenseService = (IEPLicenseCenterService) ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName());
        init(licenseService);

        // Without auto registration, hand over to the native add-credentials screen
        if (!autoRegister()) {
            // Starts the activity by class name, then casts the context to Activity to finish it,
            // so this presenter must be built with an Activity context.
            Intent intent = new Intent();
            intent.setClassName(mContext, "com.ali.zw.biz.certificate.activity.AddCredentialsActivity");
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public String pageScheme() {
        return PAGE_SCHEME;
    }

    @SuppressLint("CheckResult")
    public void initData() {
        // Same check as the constructor, so no data is loaded after a redirect.
        if (!autoRegister()) {
            return;
        }
        ISiteMidService siteMidService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        SiteModel globalSite = siteMidService.getGlobalSite();
        // Falls back to the default site when no global site is set; if both are null, mCityCode
        // stays null and is still passed to getLicenseList.
        if (globalSite == null) {
            globalSite = siteMidService.getDefaultSite();
        }
        if (globalSite != null) {
            mCityCode = globalSite.code;
        }
        controller.getLicenseList(mCityCode).subscribe(result -> {
            // The result is treated as a JSONArray; null or zero elements show the empty template
            // instead of templateUrl.
            if (result == null || ((JSONArray) result).size() == 0) {
                empty();
            } else {
                String templateUrl = mPageConfig.getString("templateUrl");
                new EPPBKitParser(mContext, templateUrl)
                        .parse(result, myLicenseParseCallback);
            }

        }, throwable -> GLog.e(throwable.getLocalizedMessage()));


    }


    private void empty() {
        // Parses an empty JSONObject against the fixed empty-state template under
        // BuildConfig.PORTAL_HOST, reusing the same callback.
        new EPPBKitParser(mContext, BuildConfig.PORTAL_HOST + "overrideSpace/license/jcss_license_empty.json")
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
     * Shows parse errors and null nodes as toasts and hands a non-null node to renderData.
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
                ToastUtil.showToast("数据获取失败，请重试");
            }
        }
    }

}
