/*
 * Opens a page by first asking the portal's redirect endpoint where to go. The endpoint URL is
 * built by copying the query parameters of the given URL, except "_apaas_", onto the portal
 * redirect path, and a loading dialog stays shown until the GET request answers. A response whose
 * "success" is true navigates to its "data". Any other response, or an error, navigates to the
 * given URL with the literal text "_apaas_=true" removed.
 */
package com.ali.zw.common.tesseract.Utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestUtils {
    public static void gotoApaasPage(final Context context,final String url){
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        List<String> exceptList = new ArrayList();
        exceptList.add("_apaas_");
        // Example: "h?x=1&_apaas_=true" becomes PORTAL_HOST + "/portal/app/redirect?x=1".
        String newUrl = copyParameters(url, BuildConfig.PORTAL_HOST + "/portal/app/redirect",exceptList);

        Request request = new Request();
        request.execute(new RequestBuilder(newUrl).requestGet(), new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Map<String, ?> viewResponseMap) {
                loadingDialog.dismiss();
                String gotoUrl = "";
                if (jsonObject != null && jsonObject.getBooleanValue("success")){
                    gotoUrl = jsonObject.getString("data");
                }else {
                    // This is plain text replacement, so "h?x=1&_apaas_=true" becomes "h?x=1&",
                    // keeping the separator.
                    gotoUrl = url.replace("_apaas_=true","");
                }

                GotoUtil.newRouterInterceptorEntry(context, gotoUrl, null);
            }
            @Override
            public void onError(String msg, Map<String, ?> viewResponseMap) {
                loadingDialog.dismiss();
                GotoUtil.newRouterInterceptorEntry(context, url.replace("_apaas_=true",""), null);
            }
        });
    }

    /**
     * 将sourcePath url中的参数拷贝到targetPath url 上， sourcePath 和 targetPath可以相同
     * @param sourcePath 源url
     * @param targetPath 目标url
     * @param exceptKeys 不拷贝参数
     */
    public static String copyParameters(String sourcePath,String targetPath, List<String> exceptKeys) {
        // An empty source or target gives an empty string, whereas a source without a query yields
        // null.
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) {
            return "";
        }
        Uri source = Uri.parse(sourcePath);
        Uri target = Uri.parse(targetPath);
        Set<String> paramNames = source.getQueryParameterNames();
        if (paramNames == null || paramNames.isEmpty()) {
            return null;
        }
        if (exceptKeys == null) {
            exceptKeys = new ArrayList<>();
        }
        Iterator<String> iterator = paramNames.iterator();
        Uri.Builder builder = target.buildUpon();
        while (iterator.hasNext()) {
            String paramName = iterator.next();
            // Names listed in exceptKeys and the empty name are not copied.
            if (!exceptKeys.contains(paramName) && !TextUtils.equals(paramName, "") && !TextUtils.equals(paramName, "")) {
                // getQueryParameter returns the decoded first value, so "?a=1&a=2" copies only
                // a=1; appendQueryParameter encodes it again and adds it after any query the
                // target already has.
                String value = source.getQueryParameter(paramName);
                builder.appendQueryParameter(paramName, value);
            }
        }
        targetPath = builder.build().toString();
        return targetPath;
    }
}
