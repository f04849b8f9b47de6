/*
 * Handles three kinds of target in a fixed order: aPaaS pages flagged by the _apaas_ query
 * parameter, data-container pages flagged by _tesseract_ or a host of tesseract, and web URLs
 * starting with http. The first two hand the URI to the ITesseractPage service looked up through
 * ServiceManager, and fall through to the next check when that service is absent. The web case
 * copies selected query parameters into the extras bundle and opens the URL through
 * IJupiterService. Anything else returns false for later interceptors.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;

public class ContainerInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        return needIntercept(context, targetUri, param, requestCode);
    }

    private boolean needIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        // getBooleanQueryParameter treats a missing flag, or a value of false or 0, as false, so
        // for example ?_apaas_=1 selects the first branch.
        Uri uri = Uri.parse(targetUri);
        // 处理aPaaS页面
        if (uri.getBooleanQueryParameter("_apaas_", false)) {
            ITesseractPage tessActivity = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
            if (tessActivity != null) {
                tessActivity.getTesseractRouter().gotoApaasPage(context, targetUri);
                return true;
            }
        }
        // 处理数据容器Activity
        if (uri.getBooleanQueryParameter("_tesseract_", false) || "tesseract".equals(uri.getHost())) {
            ITesseractPage tessActivity = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
            if (tessActivity != null) {
                tessActivity.getActivityManager().startTesseractActivity(context, targetUri);
                return true;
            }
        }
        // 处理H5容器
        if (targetUri.startsWith("http") || targetUri.startsWith("https")) {
            // When the caller passed no extras, a bundle is created for this call only, so the
            // copied parameters still reach the H5 container.
            if (param == null){
                param = new Bundle();
            }
            urlParamsToBudle(targetUri, param);
            IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
            if (jupiterService != null) {
                jupiterService.startUrl(context, targetUri, param);
            }
            // The web case reports the URI as handled even when IJupiterService is not registered,
            // so later interceptors do not see it.
            return true;
        }
        return false;
    }

    private void urlParamsToBudle(String url, Bundle bundle) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String level = uri.getQueryParameter("_level_");
            if (!TextUtils.isEmpty(level)) {
                bundle.putString("level", level);
            }
            String share = uri.getQueryParameter("_share_");
            if (!TextUtils.isEmpty(share)) {
                bundle.putString("share", share);
            }

            String favorite = uri.getQueryParameter("_favorite_");
            if (!TextUtils.isEmpty(favorite)) {
                bundle.putString("favorite", favorite);
            }

            String title = uri.getQueryParameter("_title_");
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("title", title);
            }

            String serviceId = uri.getQueryParameter("serviceId");
            if (!TextUtils.isEmpty(serviceId)) {
                bundle.putString("serviceId", serviceId);
            }
        }
    }
}
