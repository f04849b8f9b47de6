/*
 * Opens the affair flow's screens from URLs: the URL's path picks one Activity from a fixed
 * switch, and the AffairBundle travels to it as the affair_bundle extra. enterAffair starts a flow
 * from an incoming URI by building a bundle from its matterId and matterType query parameters.
 * gotoNextPage resolves the bundle's viewId to a URL through AffairPageConfigUtils. Both go
 * through turnTo, which records a page-enter event before launching. getNextViewId finds which
 * viewId follows the current one in a matter's next list.
 */
package com.ali.zw.biz.affair.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.biz.affair.activity.AffairAgentGuideActivity;
import com.ali.zw.biz.affair.activity.AffairAuthConfirmActivity;
import com.ali.zw.biz.affair.activity.AffairConditionActivity;
import com.ali.zw.biz.affair.activity.AffairEntryActivity;
import com.ali.zw.biz.affair.activity.AffairFaceValidateActivity;
import com.ali.zw.biz.affair.activity.AffairFormActivity;
import com.ali.zw.biz.affair.activity.AffairFormConfirmActivity;
import com.ali.zw.biz.affair.activity.AffairLogisticsActivity;
import com.ali.zw.biz.affair.activity.AffairMaterialActivity;
import com.ali.zw.biz.affair.activity.AffairNoticeActivity;
import com.ali.zw.biz.affair.activity.AffairResultActivity;
import com.ali.zw.biz.affair.activity.AffairSceneGuideActivity;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;

import java.util.HashMap;
import java.util.Map;

public class AffairPageRouteUtils {
    /**
     * Matching is exact and case-sensitive on the URI path alone, so host and query do not affect
     * the result; an empty or unknown path returns null and turnTo then starts nothing.
     */
    private static Class<?> getAffairPageByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        switch (path) {
            case "/accept/entry":
                return AffairEntryActivity.class;
            case "/accept/notice":
                return AffairNoticeActivity.class;
            case "/accept/condition":
                return AffairConditionActivity.class;
            case "/accept/authconfirm":
                return AffairAuthConfirmActivity.class;
            case "/accept/modeSelect":
                return AffairAgentGuideActivity.class;
            case "/accept/facevalidate":
                return AffairFaceValidateActivity.class;
            case "/accept/sceneguide":
                return AffairSceneGuideActivity.class;
            case "/accept/form":
                return AffairFormActivity.class;
            case "/accept/material":
                return AffairMaterialActivity.class;
            case "/accept/receipt":
                return AffairLogisticsActivity.class;
            case "/accept/infoconfirm":
                return AffairFormConfirmActivity.class;
            case "/accept/result":
                return AffairResultActivity.class;
            default:
                return null;
        }
    }

    /**
     * The next page's URL comes from the page config for the bundle's viewId; a viewId with no url
     * opens nothing.
     */
    public static void gotoNextPage(Context context, AffairBundle affairBundle) {
        // Context, bundle and a non-empty viewId are all required; if any is missing the call does
        // nothing and gives no error.
        if (context != null && affairBundle != null && !TextUtils.isEmpty(affairBundle.getViewId())) {
            String nextUrl = AffairPageConfigUtils.getPageUrl(affairBundle.getViewId());
            if (TextUtils.isEmpty(nextUrl)) {
                return;
            }
            Uri mNextUri = Uri.parse(nextUrl);
            turnTo(context, mNextUri, affairBundle);
        }
    }

    public static void enterAffair(Context context, Uri pageUri) {
        if (pageUri != null) {
            // The new bundle takes matterId and matterType from the URI's query, and a parameter
            // that is absent gives null; the first constructor argument is passed as null.
            AffairBundle bundle = new AffairBundle(null, pageUri.getQueryParameter("matterId"), pageUri.getQueryParameter("matterType"));
            turnTo(context, pageUri, bundle);
        }
    }

    private static void turnTo(Context context, Uri pageUri, AffairBundle affairBundle) {
        if (pageUri != null) {
            trackPage(pageUri.toString().split("\\?")[0], affairBundle.getMatterType(), affairBundle.getMatterId());
            Class<?> clz = getAffairPageByPath(pageUri.getPath());
            if (clz != null) {
                Intent intent = new Intent(context, clz);
                if (affairBundle != null) {
                    // affair_bundle is the only extra set on the intent; the target screen gets
                    // nothing else from this call.
                    intent.putExtra("affair_bundle", affairBundle);
                }
                context.startActivity(intent);
            }
        }
    }

    private static void trackPage(String pageName, String matterType, String matterId) {
        Map<String, String> map = new HashMap<>();
        // timeInterval carries the current epoch time in milliseconds as text, taken at the moment
        // of the jump.
        map.put("timeInterval", String.valueOf(System.currentTimeMillis()));
        map.put("matterType", matterType);
        map.put("matterId", matterId);
        ZWMonitorUtils.traceClickEvent(pageName, "affair_page_enter", map);
    }

    public static String getNextViewId(BaseMatter.Matter mMatterInfo) {
        if(mMatterInfo!=null && mMatterInfo.getNext()!=null){
            // Entries are scanned in list order, and the first one whose currentId equals the
            // matter's viewId wins. The scan stops at the first null or final entry, so matches
            // after it are ignored, e.g. with [A->B, final, C->D] and viewId C the result is null.
            for (BaseMatter.Next next : mMatterInfo.getNext()){
                if (next == null || next.isFinal()) {
                    break;
                } else if (TextUtils.equals(mMatterInfo.getViewId(), next.getCurrentId())) {
                    return next.getNextId();
                }
            }
        }
        // null means no following view was found, whether the matter or list was absent, the list
        // was empty, or the scan was cut off early.
        return null;
    }
}
