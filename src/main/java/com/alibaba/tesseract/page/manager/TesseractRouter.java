/*
 * Resolves a page URL through a server redirect lookup before routing to it. gotoApaasPage shows a
 * loading dialog and sends a GET to the base host's /portal/app/redirect path carrying the source
 * URL's query parameters except _apaas_. On either reply it dismisses the dialog and hands a URL
 * to the router service from the service manager.
 */
package com.alibaba.tesseract.page.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TesseractRouter implements ITesseractRouter {

    @Override
    public void gotoApaasPage(final Context context, final String url) {

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        // Keys listed here are left out when parameters are copied onto the redirect request.
        List retryList = new ArrayList<>();
        retryList.add("_apaas_");

        Request request = new Request();
        RequestBuilder requestBuilder = new RequestBuilder(copyParameters(url,getBaseHost() + "/portal/app/redirect",retryList));
        request.execute(requestBuilder.requestGet(), new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject o, Map<String, ?> map) {
                loadingDialog.dismiss();
                String targetUrl = null;
                // A reply with success true supplies the target in data; any other reply, like an
                // error, falls back to the original URL with every "_apaas_=true" removed, so
                // "p?a=1&_apaas_=true" becomes "p?a=1&".
                if(o!= null && o.getBooleanValue("success")){
                    targetUrl = o.getString("data");
                }else {
                    targetUrl = url.replace("_apaas_=true","");
                }
                IRouterService service = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                // Routing is skipped silently when no router service is registered.
                if(service != null) {
                    service.goToUri(context,targetUrl);
                }

            }

            @Override
            public void onError(String s, Map<String, ?> map) {
                loadingDialog.dismiss();
                IRouterService service = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if(service != null) {
                    service.goToUri(context,url.replace("_apaas_=true",""));
                }
            }
        });
    }
    public String getBaseHost() {
        // Reads baseHost from the module_config group; a missing or non-string value yields an
        // empty host, leaving only the relative path.
        Object baseHost = AppConfig.getConfig("baseHost", "module_config");
        if(baseHost instanceof String) {
            return (String) baseHost;
        }
        return "";
    }

    public String copyParameters(String sourceUrl, String targetUrl, List<String> keyList) {
        // Returns an empty string when either URL is empty, but null when the source has no query
        // parameters.
        if(TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(targetUrl)){
            return "";
        }

        Uri source = Uri.parse(sourceUrl);
        Uri target = Uri.parse(targetUrl);
        Set<String> strings = source.getQueryParameterNames();
        if(strings == null || strings.isEmpty()){
            return null;
        }
        if(keyList == null) {
            keyList =new ArrayList<>();
        }

        Iterator<String> iterator = strings.iterator();
        Uri.Builder builder = target.buildUpon();
        // Appends each remaining source parameter to the target in the set's order, so source
        // "h/p?a=1&_apaas_=true&b=2" with _apaas_ excluded gives the target plus "?a=1&b=2"; a
        // name repeated in the source is copied once, with its first value.
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (keyList.contains(next)) {
                continue;
            }
            if(TextUtils.equals(next,"") || TextUtils.equals(next,"")){
                continue;
            }
            builder.appendQueryParameter(next,source.getQueryParameter(next));
        }

        return builder.build().toString();

    }

}
