/*
 * Presents the page for the auth_me scheme. initData() asks LicenseCenterController.relationList
 * for the fixed city code and renders the JSONObject result with the page's templateUrl template.
 * Parse outcomes go through ParseCallback, which renders a non-null node or shows a toast. Refresh
 * and load-more both return false.
 */
package com.alibaba.gov.android.licensecenter.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.eppbkit.EPPBKitBasePresenter;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.inter.ITesseractFragment;

public class LicenseAuthMePresenter extends EPPBKitBasePresenter implements IRefreshListener, ILoadMoreListener {

    private static final String PAGE_NAME = "LicenseAuthMePresenter";
    LicenseCenterController controller;
    ITesseractFragment myLicenseTesseractService;
    private final String AUTH_ME_LICENSE = "epgov://license/auth_me";
    /**
     * Never reassigned in this class, so every request uses this city code.
     */
    private String mCityCode = "330100";
    IEPPBKitParseCallback myLicenseParseCallback = new ParseCallback();
    private final IEPLicenseCenterService licenseService;

    /**
     * Looks up IEPLicenseCenterService from ServiceManager and hands it to the base init.
     */
    public LicenseAuthMePresenter(Context context) {
        super(context);
        licenseService = (IEPLicenseCenterService) ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName());
        controller = new LicenseCenterController(context);
        init(licenseService);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public String pageScheme() {
        return AUTH_ME_LICENSE;
    }

    public void initData() {
        // There is no empty-state branch: the result is cast to JSONObject and parsed directly,
        // and request errors are only logged via GLog.
        controller.relationList(0, 2, mCityCode).subscribe(result -> {
            String templateUrl = mPageConfig.getString("templateUrl");
            new EPPBKitParser(mContext, templateUrl)
                    .parse((JSONObject) result, myLicenseParseCallback);
        }, throwable -> GLog.e(throwable.getLocalizedMessage()));
    }

    /**
     * Both listener methods return false and do no work.
     */
    @Override
    public boolean onRefresh() {
        return false;
    }

    @Override
    public boolean onLoadMore() {
        return false;
    }

    /**
     * Toasts parser errors and null nodes; passes non-null nodes to renderData.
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
