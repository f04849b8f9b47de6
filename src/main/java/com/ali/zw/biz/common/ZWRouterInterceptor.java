package com.ali.zw.biz.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.biz.homepage.activity.ServiceListTesseractActivity;
import com.ali.zw.biz.workservice.activity.WorkFilterByHotSpotActivity;
import com.ali.zw.common.tesseract.common.CommonTesseractActivity;
import com.ali.zw.framework.utils.GotoUtil;
import com.ali.zwinterface.api.router.IRouterInterceptor;
import com.ali.zwinterface.api.router.IRouterManager;
import com.alibaba.zjzwfw.messageCenter.NotificationCenterActivity;
import com.midanor.hzzwfw.home.ServiceActivity;

public class ZWRouterInterceptor implements IRouterInterceptor {
    @Override
    public int priority() {
        return 20;
    }

    @Override
    public void onIntercept(Context context, String uri, Bundle bundle, IRouterManager manager) {
        // A null context or an empty uri is ignored, and the route is left untouched.
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Uri uri_data = Uri.parse(uri);
        if (uri.startsWith("zwfw://messageCenter")) {
            int tabIndex = 1;
            try {
                tabIndex = Integer.parseInt(uri_data.getQueryParameter("tabIndex"));
            } catch (Exception e) {
                //do nothing
            }
            context.startActivity(NotificationCenterActivity.intentFor(context, tabIndex));
            manager.interruptRoute(context, uri, bundle);
        } else if (uri.startsWith("zwfw://hotService")) {
            Intent intent = new Intent();
            intent.putExtra("spotType", 1);
            intent.putExtra("spotId", uri_data != null ? uri_data.getQueryParameter("serviceId") : "");
            intent.setClass(context, WorkFilterByHotSpotActivity.class);
            context.startActivity(intent);
            manager.interruptRoute(context, uri, bundle);
        } else if (uri.startsWith("zwfw://serviceMarket")) {
            context.startActivity(new Intent(context, ServiceActivity.class));
            manager.interruptRoute(context, uri, bundle);
        } else if (uri.startsWith("zwfw://serviceList/ultron")) {
            context.startActivity(new Intent(context, ServiceListTesseractActivity.class));
            manager.interruptRoute(context, uri, bundle);
        } else if (uri_data.getBooleanQueryParameter("_tesseract_", false)) {
            Intent intent = new Intent(context, CommonTesseractActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri_data);
            context.startActivity(intent);
            manager.interruptRoute(context, uri, bundle);
        } else {
            /*
             * 全局控制部分页面登录控制
             */
            if (needCheckLevelAndLogin(bundle)) {
                // Bundle values are strings parsed to ints, with defaults of level 1, share 0,
                // serviceId -1 and favorite -1. For example, a bundle holding only level 2 sends
                // level 2 and the strings -1, 0 and -1.
                int level = 1;
                if (bundle.containsKey("level")) {
                    level = Integer.parseInt(bundle.getString("level"));
                }
                int share = 0;
                if (bundle.containsKey("share")) {
                    share = Integer.parseInt(bundle.getString("share"));
                }
                int serviceId = -1;
                if (bundle.containsKey("serviceId")) {
                    serviceId = Integer.parseInt(bundle.getString("serviceId"));
                }
                int favorite = -1;
                if (bundle.containsKey("favorite")) {
                    favorite = Integer.parseInt(bundle.getString("favorite"));
                }
                String title = bundle.getString("title", "");
                GotoUtil.routerIntercept(context, uri, title, String.valueOf(serviceId), level, String.valueOf(share),
                        String.valueOf(favorite), bundle.getString("target", ""));
                manager.interruptRoute(context, uri, bundle);
            }
        }
    }

    /**
     * True only for a non-null bundle that holds level, share or favorite; serviceId or title
     * alone do not trigger this branch.
     */
    private boolean needCheckLevelAndLogin(Bundle bundle) {
        return bundle != null && (bundle.containsKey("level") || bundle.containsKey("share") || bundle.containsKey("favorite"));
    }
}
