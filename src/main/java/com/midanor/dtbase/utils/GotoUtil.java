/*
 * Routes taps on service entries and URLs to the right screen: an external app chosen by URL
 * scheme, a native page through an implicit view intent, a mini app through a local broadcast, a
 * topic page, or the hybrid web bridge activity. The bean overloads log a click event, then run
 * userCanOpenApp, which may show a maintenance dialog, a login screen, an authority dialog or a
 * toast instead of opening anything. Every route first passes the URL through interceptUrl, so a
 * recognised scheme wins over the service type. Web addresses also go through handleMMapUrl, which
 * appends city parameters read from shared preferences. Target activities are looked up by class
 * name at run time, and a missing class only prints a stack trace.
 */
package com.midanor.dtbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.base.BaseApplication;
import com.midanor.dtbase.dialog.BaseAuthorityAlterDialog;
import com.midanor.dtbase.dialog.MaintainAlertDialog;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.legalcertlib.LegalCertHelper;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoUtil {

    public static void applicationTurnTo(Context context, ExhibitionServiceBean data) {

        // An empty booth is logged as the entry name when the caller gives none.
        applicationTurnTo(context, data, "");
    }

    public static void applicationTurnTo(Context context, ExhibitionServiceBean data, String booth) {

        // A null bean does nothing: no click event is logged and no screen opens.
        if (data != null) {
            int appLevel = data.getLevel();
            String appUrl = data.getUrl();
            String appName = data.getServiceName();
            int serviceStatus = data.getStatus();
            int appType = data.getType();
            int serviceId = data.getServiceId();
            String serviceImg = data.getServiceImg();
            int isShared = data.getIsSharing();
            String extraParam = data.getExtraParam();
            // The click is logged before the permission checks, so it is recorded even when
            // userCanOpenApp later refuses to open the service.
            logServiceClickByMPaaS(data.getServiceName(), data.getOwnerCityName(), booth, data.getServiceId());

            // Forwards to the overload that takes the operate-code bean, which runs the same
            // checks and routing as the overload without it.
            applicationTurnTo(
                    context,
                    data.getOperateCode(),
                    appLevel,
                    serviceStatus,
                    appUrl,
                    appName,
                    appType,
                    serviceId,
                    serviceImg,
                    isShared,
                    extraParam
            );
        }
    }

    //添加mpaas服务点击事件
    private static void logServiceClickByMPaaS(@NonNull String serviceName,
                                               @NonNull String cityName,
                                               @NonNull String sceneName,
                                               int serviceId) {

        // Packs the click as the analytics event _serviceOfMainClick with the item id, item name,
        // region name and entry name.
        Bundle b = new Bundle();
        b.putInt("_itemId", serviceId);
        b.putString("_itemName", serviceName);
        b.putString("_regionName", cityName);
        b.putString("_entryName", sceneName);
        DataAnalysisManager.INSTANCE.logEvent("_serviceOfMainClick", b);
    }

    public static void applicationTurnTo(Context context, String appUrl, String appName) {
        // These URL-only overloads skip userCanOpenApp, so no login, level or maintenance check is
        // done; a URL handled by interceptUrl returns here without starting the bridge.
        if (interceptUrl(context, appUrl, appName)) {
            return;
        }
        appUrl = handleMMapUrl(appUrl);
        try {
            // The bridge activity is found by name at run time; if the class is absent the stack
            // trace is printed and nothing opens.
            Class<?> classname = Class.forName("com.midanor.zhengwuwang.ddhybridengine.BridgeActivity");
            Intent intent = new Intent(context, classname);
            Bundle data = new Bundle();
            data.putString("url",appUrl);
            data.putString("classname", appName);
            intent.putExtras(data);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void applicationTurnTo(Context context, String appUrl, String appName, String fromWhere) {
        if (interceptUrl(context, appUrl, appName)) {
            return;
        }
        appUrl = handleMMapUrl(appUrl);
        try {
            Class<?> classname = Class.forName("com.midanor.zhengwuwang.ddhybridengine.BridgeActivity");
            Intent intent = new Intent(context, classname);
            Bundle data = new Bundle();
            data.putString("url",appUrl);
            data.putString("classname", appName);
            // Same as the three-argument form, plus a fromWhere extra for the bridge.
            data.putString("fromWhere", fromWhere);
            intent.putExtras(data);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static void applicationTurnTo(Context context, String appUrl, String appName, String origin, String fromWhere) {
        if (interceptUrl(context, appUrl, appName)) {
            return;
        }
        appUrl = handleMMapUrl(appUrl);
        try {
            Class<?> classname = Class.forName("com.midanor.zhengwuwang.ddhybridengine.BridgeActivity");
            Intent intent = new Intent(context, classname);
            Bundle data = new Bundle();
            data.putString("url",appUrl);
            data.putString("classname", appName);
            data.putString("fromWhere", fromWhere);
            // Adds origin on top of the fromWhere extra of the four-argument form.
            data.putString("origin", origin);
            intent.putExtras(data);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when the URL was handled or refused here, telling the caller not to open it in
     * the bridge; false means the caller should go on. Empty or null URLs return false at once.
     */
    public static boolean interceptUrl(Context context, String appUrl, String appName) {
        if (TextUtils.isEmpty(appUrl)){
            return false;
        }

        // External app schemes open with a plain view intent; if startActivity throws, for example
        // when no app handles the scheme, a toast is shown and true is still returned, so the URL
        // never falls through to the web bridge.
        if (appUrl.startsWith("alipays://platformapi/startapp")){//处理支付宝小程序
            try {
                Uri alipayUri = Uri.parse(appUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, alipayUri);
                context.startActivity(intent);
            }catch (Exception e){
                Tools.showToast("无法跳转到支付宝，请检查您是否安装了支付宝！");
            }
            return true;
        } else if (appUrl.startsWith("dingtalk://")) {//处理钉钉
            try {
                Uri alipayUri = Uri.parse(appUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, alipayUri);
                context.startActivity(intent);
            }catch (Exception e){
                Tools.showToast("无法跳转钉钉，请检查是否已安装");
            }
            return true;
        }

        // 处理内部原生页面
        if (appUrl.startsWith("zwfw://app?appid")
                ||appUrl.startsWith("zwfw://exhibition?exhibitionid")
                ||appUrl.startsWith("zwfw://userCenter")
                ||appUrl.startsWith("zwfw://personalMessage")
                ||appUrl.startsWith("zwfw://locationSelect")
                ||appUrl.startsWith("zwfw://workGuide")
                ||appUrl.startsWith("zwfw://workGuidePage")
                ||appUrl.startsWith("zwfw://userCenterCerClamps")
                ||appUrl.startsWith("zwfw://voiceSearch")
                ||appUrl.startsWith("zwfw://messageList?serviceId")
                ||appUrl.startsWith("zwfw://user/")
                ){
            openInternalPage(context, appUrl);

        }else if (appUrl.startsWith("zwfw://pageexhibition?pageexhibitionid")) {
            // appName is saved under banner_service_name in shared preferences before the page
            // opens.
            SharedPreferencesUtil.putString("banner_service_name", appName);
            openInternalPage(context, appUrl);

        }else if (appUrl.startsWith("zwfw://userCertificate")){
            // Only legal-person accounts reach the certificate page; other users get a toast, and
            // both paths return true.
            if (AccountHelper.isLegal()){
                LegalCertHelper.openCertPage(context);
            }else {
                Tools.showToast("暂不支持个人用户");
            }
        } else {
            // 处理小程序
            return canOpenMiniApp(appUrl);
        }

        return true;
    }

    private static void openInternalPage(Context context, String appUrl) {
        // An implicit view intent limited to one package lets that package's intent filters pick
        // the native page for the zwfw URI; FLAG_ACTIVITY_NEW_TASK allows starting it from a
        // non-activity context.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.eldero.android.zhejiang.activity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(appUrl);
        intent.setData(uri);
        context.startActivity(intent);
    }


    /**
     * @param level 级别，1 为公开
     * @param status 服务状态，4 为维护
     * @param appUrl 应用url
     * @param appName 应用名
     * @param appType 应用类型
     * @param serviceId 服务id
     * @param serviceImg 服务logo
     * @param isShared 是否显示分享菜单
     * @param extraParam 扩展数据
     */
    public static void applicationTurnTo(Context context, int level, int status, String appUrl, String appName,
                                         int appType, int serviceId, String serviceImg, int isShared, String extraParam){
        // The service opens only when userCanOpenApp returns true; otherwise that method has
        // already shown the prompt that explains the refusal.
        if (userCanOpenApp(context, level, status, serviceId)){
            turnTo(context,appUrl,appName,appType,serviceId,serviceImg,isShared, extraParam);
        }
    }

    /**
     * zjsbk 未使用，其余参数同上
     */
    public static void applicationTurnTo(Context context,
                                         ExhibitionServiceBean.OperateCodeBean zjsbk,
                                         int level, int status, String appUrl,
                                         String appName, int appType, int serviceId,
                                         String serviceImg, int isShared, String extraParam){
        if (userCanOpenApp(context, level, status, serviceId)){
            turnTo(context,appUrl,appName,appType,serviceId,serviceImg,isShared, extraParam);
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: maintenance status, then login for
     * any level other than 1, then the per-level authority rules, then the legal-person rule.
     * isCanOpen is never set, so each refusal returns false.
     */
    private static boolean userCanOpenApp(Context context, int level, int status, int serviceId) {
        boolean isCanOpen = false;
        String authLevel = AccountHelper.accountAuthLevel;

        if (4 == status){//服务处于维护状态
            MaintainAlertDialog maintainAlterDialog = new MaintainAlertDialog(context, serviceId);
            maintainAlterDialog.setCancelable(false);
            maintainAlterDialog.show();
            return false;
        }

        // Level 1 is the only level that needs no login; a logged-out user at any other level is
        // sent to the login screen with classname webNeedLogin and the service does not open.
        if ((1 != level) && (!AccountHelper.isLoggedIn())) {
            try {
                Class<?> classname = Class.forName("com.midanor.zjzwfw.feature.account.LoginActivity");
                Intent intent = new Intent(context, classname);
                Bundle data = new Bundle();
                data.putString("classname", "webNeedLogin");
                intent.putExtras(data);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }
        // Worked cases with authLevel from AccountHelper: level 3 refuses only authLevel "1",
        // level 4 refuses "1" and "2", and level 5 refuses anyone who is not a legal person.
        // Refusals at levels 3 and 4 show BaseAuthorityAlterDialog built with the current
        // authLevel.
        switch (level){
            case 3:
                if ("1".equals(authLevel)) {
                    BaseAuthorityAlterDialog authorityAlterDialog = new BaseAuthorityAlterDialog(context, authLevel);
                    authorityAlterDialog.show();
                    return isCanOpen;
                }
                break;
            case 4:
                if ("1".equals(authLevel) || "2".equals(authLevel)) {
                    BaseAuthorityAlterDialog authorityAlterDialog = new BaseAuthorityAlterDialog(context, authLevel);
                    authorityAlterDialog.show();
                    return isCanOpen;
                }
                break;
            case 5:
                if(!AccountHelper.isLegal()){//个人用户
                    Tools.showToast("此应用不支持个人用户");
                    return isCanOpen;
                }
                break;
            default:
                break;
        }
        // Legal-person accounts may open only levels 1 and 5; for example a legal person at level
        // 3 whose authLevel is not "1" passes the switch but is stopped here with a toast.
        if (AccountHelper.isLegal() &&//法人用户
                !(5 == level
                        || 1 == level)) {//并且应用级别不是 5 或 1
            Tools.showToast("此应用不支持法人用户");
            return isCanOpen;
        }
        return true;
    }

    private static void turnTo(Context context, String appUrl, String appName, int appType,
                               int serviceId, String serviceImg, int isShared, String extraParam) {
        // interceptUrl runs before appType is looked at, so a URL with a known scheme is routed by
        // that scheme whatever its type.
        if (interceptUrl(context, appUrl, appName)) {
            return;
        }
        if (3 == appType) {//专题页
            try {
                // For topic pages appUrl carries the page id rather than an address, and canShare
                // is true only when isShared is exactly 1.
                Class<?> classname = Class.forName("com.midanor.zhengwuwang.activity.SpecialDetailsActivity");
                Intent intent = new Intent(context, classname);
                Bundle data = new Bundle();
                data.putString("pageId", appUrl);
                data.putString("activityName", appName);
                data.putBoolean("canShare", isShared == 1);
                intent.putExtras(data);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (appType == 5) {//小程序
            // For mini apps appUrl is the mini app id and extraParam is optional JSON; e.g.
            // {"page":"pages/index","params":"a=1"} opens pages/index with query a=1, a missing
            // key becomes an empty string, and malformed JSON throws before openMiniApp so nothing
            // opens.
            String page = "";
            String query = "";
            try {
                if (!TextUtils.isEmpty(extraParam)) {
                    JSONObject jsonObject = new JSONObject(extraParam);
                    page = jsonObject.optString("page", "");
                    query = jsonObject.optString("params", "");
                }
               openMiniApp(appUrl, page, query);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (appType == 1) {//标准页
            // Standard pages get city parameters appended and open in the bridge with service
            // extras; serviceId and isShared are passed as strings, so isShared 1 becomes "1".
            appUrl = handleMMapUrl(appUrl);
            try {
                Class<?> classname = Class.forName("com.midanor.zhengwuwang.ddhybridengine.BridgeActivity");
                Intent intent = new Intent(context, classname);
                Bundle data = new Bundle();
                data.putString("url", appUrl);
                data.putString("title", appName);
                data.putBoolean("isServiceApp", true);
                data.putString("serviceId", String.valueOf(serviceId));
                data.putString("share", String.valueOf(isShared));
                data.putString("serviceImg", serviceImg);
                intent.putExtras(data);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Any other appType, such as 2 or 4, shows an upgrade-required toast and opens
            // nothing.
            Tools.showToast("当前版本不支持打开该页面，请升级到最新版本");
        }
    }

    public static void openMiniApp(String appId, String page, String query) {
        // The request goes out as a local broadcast whose action is this app's package name plus
        // .MiniApp, so only a receiver registered with LocalBroadcastManager in this process can
        // open the mini app; page and params may be null when called from canOpenMiniApp.
        Intent intent1 = new Intent(
                BaseApplication.getContext().getPackageName() + ".MiniApp");
        intent1.putExtra("appId", appId);
        intent1.putExtra("page", page);
        intent1.putExtra("params", query);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent1);
    }


    public static boolean canOpenMiniApp(String appUrl) {
        boolean isCanOpen = false;
        if (appUrl.startsWith("zwfw://MiniApp")) {
            try {
                Uri uri = Uri.parse(appUrl);
                String appId = uri.getQueryParameter("appId");
                if (!TextUtils.isEmpty(appId)) {
                    String page = uri.getQueryParameter("page");
                    if (!TextUtils.isEmpty(page)) {
                        page = URLDecoder.decode(page, "UTF-8");
                    }
                    String query = uri.getQueryParameter("query");
                    if (!TextUtils.isEmpty(query)) {
                        query = URLDecoder.decode(query, "UTF-8");
                    }
                    openMiniApp(appId, page,query);
                    isCanOpen = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanOpen;
    }

    /**
     * 给 zjzw_mmap 地址追加城市参数
     */
    public static String handleMMapUrl(String appUrl){
        // Only URLs containing zjzw_mmap are changed, and a null URL passes through unchanged; the
        // values stored under city_location_name and city_name decide which city and country are
        // appended.
        if (null != appUrl && appUrl.contains("zjzw_mmap")) {
            String cityLocationName = SharedPreferencesUtil.getString("city_location_name", "");
            String addLocation = SharedPreferencesUtil.getString("city_name", "");
            String separator = appUrl.contains("?") ? "&" : "?";
            if (TextUtils.isEmpty(addLocation)){
                // With no stored city_name, parameters are added only when the located name
                // contains the literal 本级, and its last two characters are cut off; e.g. "Xcity本级"
                // with URL zjzw_mmap/home gives zjzw_mmap/home?city=Xcity&country=.
                if (cityLocationName.contains("本级")){
                    String city = cityLocationName.substring(0,cityLocationName.length()-2);
                    String station = addLocation;
                    appUrl = appUrl + separator + "city=" + city + "&country=" + station;
                }
            }else {
                // With a stored city_name but an empty located name, the URL is returned
                // unchanged.
                if (!TextUtils.isEmpty(cityLocationName)){
                    if (cityLocationName.contains("本级")){
                        // A located name containing the literal takes precedence over the stored
                        // city_name: it is trimmed the same way and country is left empty.
                        String city = cityLocationName.substring(0,cityLocationName.length()-2);
                        String station = "";
                        appUrl = appUrl + separator + "city=" + city + "&country=" + station;
                    }else {
                        // A stored "city_name" becomes the city and the located name becomes the
                        // country; the values are appended without URL encoding, with "&" when
                        // the URL already has a query and "?" otherwise.
                        String city = addLocation;
                        String station = cityLocationName;
                        appUrl = appUrl + separator + "city=" + city + "&country=" + station;
                    }
                }
            }
        }
        return appUrl;
    }
}
