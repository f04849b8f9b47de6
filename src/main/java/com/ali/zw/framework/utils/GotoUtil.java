/*
 * Routes a service tap or URL to the right screen. Service-bean entries first log a click event.
 * Then userCanOpenApp gates on maintenance status, login, auth level and account kind, and turnTo
 * dispatches on the service type. Each URL path first goes through interceptUrl, which tests
 * schemes and prefixes in a fixed order and starts the matching activity, external app, broadcast
 * or dialog, and otherwise falls back to newRouterInterceptorEntry. The string-URL entries and
 * type-1 services open a URL as an H5 page only when neither router claims it, after handleMMapUrl
 * has appended city parameters read from shared preferences.
 */
package com.ali.zw.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.idcard.activity.NetIdCardActivity;
import com.ali.zw.biz.homepage.activity.ServiceListTesseractActivity;
import com.ali.zw.biz.search.activity.SearchBootServiceActivity;
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch;
import com.ali.zw.biz.workservice.activity.WorkFilterByHotSpotActivity;
import com.ali.zw.common.tesseract.Utils.RequestUtils;
import com.ali.zw.common.tesseract.common.CommonTesseractActivity;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.maprouter.ui.MapRouter;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.midanor.dtbase.dialog.BaseAuthorityAlterDialog;
import com.ali.zw.framework.widget.MaintainAlertDialog;
import com.alibaba.gov.accountchange.impl.AccountChangeHelper;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.external.cert.LegalCertHelper;
import com.alibaba.gov.pbk.search.activity.SearchPBKActivity;
import com.alibaba.zjzwfw.messageCenter.NotificationCenterActivity;
import com.alibaba.zjzwfw.messageCenter.todayFocus.TodayFocusActivity;
import com.alibaba.zjzwfw.setting.SystemSettingActivity;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.hzzwfw.home.ServiceActivity;

import java.net.URLDecoder;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoUtil {


    public static void applicationTurnTo(Context context, ExhibitionServiceBean bean) {
        // Passes an empty entry name, which becomes the _entryName value of the click event.
        applicationTurnTo(context, bean, "");
    }

    /**
     * @param context
     * @param bean
     * @param fromWhere 入口处
     */
    public static void applicationTurnTo(Context context, ExhibitionServiceBean bean, String fromWhere) {
        // A null bean does nothing: no click event is logged and no page opens.
        if (bean == null) {
            return;
        }
        // The click is logged before any gate runs, so it is recorded even when a later check
        // shows a dialog or toast instead of opening the service.
        logServiceClickByMPaaS(bean.getServiceName(), bean.getOwnerCityName(), fromWhere, bean.getServiceId());
        applicationTurnTo(context,
                bean.getOperateCode(),
                bean.getLevel(),
                bean.getStatus(),
                bean.getUrl(),
                bean.getServiceName(),
                bean.getType(),
                bean.getServiceId(),
                bean.getServiceImg(),
                bean.getIsSharing(),
                bean.getExtraParam()
        );
    }

    /**
     * Packs the service id, name, region and entry point into one bundle and records it as a
     * single _serviceOfMainClick event.
     */
    private static void logServiceClickByMPaaS(@NonNull String serviceName,
                                               @NonNull String regionName,
                                               @NonNull String fromWhere,
                                               int serviceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("_itemId", serviceId);
        bundle.putString("_itemName", serviceName);
        bundle.putString("_regionName", regionName);
        bundle.putString("_entryName", fromWhere);
        DataAnalysisManager.INSTANCE.logEvent("_serviceOfMainClick", bundle);
    }

    /**
     * Plain H5 entry: a URL claimed by interceptUrl never reaches the browser. Otherwise city
     * parameters may be appended, and the page opens with only url and title in the bundle.
     */
    public static void applicationTurnTo(Context context, String url, String title) {
        if (interceptUrl(context, url, title)) {
            return;
        }
        url = handleMMapUrl(url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        BaseBrowserSwitch.getInstance().openH5Page(context, bundle);
    }

    /**
     * Same as the two-argument form, but fromWhere is also carried into the browser bundle.
     */
    public static void applicationTurnTo(Context context, String url, String title, String fromWhere) {
        if (interceptUrl(context, url, title)) {
            return;
        }
        url = handleMMapUrl(url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("fromWhere", fromWhere);
        BaseBrowserSwitch.getInstance().openH5Page(context, bundle);
    }

    /**
     * Adds origin as well as fromWhere to the browser bundle.
     */
    public static void applicationTurnTo(Context context, String url, String title, String origin, String fromWhere) {
        if (interceptUrl(context, url, title)) {
            return;
        }
        url = handleMMapUrl(url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("fromWhere", fromWhere);
        bundle.putString("origin", origin);
        BaseBrowserSwitch.getInstance().openH5Page(context, bundle);
    }

    public static boolean interceptUrl(Context context, String url, String title) {
        if (TextUtils.isEmpty(url))
            return false;

        // For these external-app schemes the view intent is fired, and a toast is shown if
        // starting it throws. Either way the URL counts as handled.
        if (url.startsWith("alipays://")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                Tools.showToast("无法跳转到支付宝，请检查您是否安装了支付宝！");
            }
            return true;
        } else if (url.startsWith("dingtalk://")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                Tools.showToast("无法跳转钉钉，请检查是否已安装");
            }
            return true;
        } else if (url.startsWith("zwfw://app?appid")
                || url.startsWith("zwfw://exhibition?exhibitionid")
                || url.startsWith("zwfw://userCenter")
                || url.startsWith("zwfw://personalMessage")
                || url.startsWith("zwfw://locationSelect")
                || url.startsWith("zwfw://workGuide")
                || url.startsWith("zwfw://workGuidePage")
                || url.startsWith("zwfw://userCenterCerClamps")
                || url.startsWith("zwfw://voiceSearch")
                || url.startsWith("zwfw://messageList?serviceId")
                || url.startsWith("zwfw://user/")
                || url.startsWith("zwfw://faceAuth")) {
            // These app-internal links are re-sent as a view intent limited to a fixed package, so
            // that package's intent filters pick the activity.
            openInternalPage(context, url);
            return true;

        } else if (url.startsWith("zwfw://pageexhibition?pageexhibitionid")) {
            // Saves the title under banner_service_name first, then opens the link the same way as
            // the internal pages above.
            SharedPreferencesUtil.putString("banner_service_name", title);
            openInternalPage(context, url);
            return true;
        } else if (url.startsWith("zwfw://userCertificate")) {
            // Only accounts for which isLegal() is true get the certificate page, after agent info
            // built from the current account is set. Other users get a toast. Both cases count as
            // handled.
            if (AccountHelper.isLegal()) {
                LegalCertHelper.setInfo(AccountUtil.generateLegalAgentInfo(AccountManager.getInstance(context)));
                LegalCertHelper.openCertPage(ActivityManager.getInstance().getCurrentActivity(), null);
            } else {
                Tools.showToast("暂不支持个人用户");
            }
            return true;
        } else if (url.startsWith("zwfw://guideService")) {
            Intent intent = new Intent(context, SearchBootServiceActivity.class);
            Uri uri = Uri.parse(url);
            // Only siteId is forwarded, and it is null when the URL lacks that parameter.
            intent.putExtra("siteId", uri.getQueryParameter("siteId"));
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("zwfw://MiniApp")) {
            // Unlike the other branches, this one can return false, when appId is missing or
            // parsing fails. Callers then carry on with their own handling of the URL.
            return canOpenMiniApp(url);
        } else if (url.contains("_tesseract_=true")) {
            Intent intent = new Intent(context, CommonTesseractActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets this start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (url.contains("_apaas_=true")) {
            RequestUtils.gotoApaasPage(context, url);
            return true;
        } else if (url.startsWith("zwfw://search")) {
            Uri uri = Uri.parse(url);
            // Every query parameter is copied into the bundle as a string; a repeated name keeps
            // only its first value.
            Set<String> names = uri.getQueryParameterNames();
            Bundle bundle = new Bundle();
            for (String name : names) {
                String value = uri.getQueryParameter(name);
                bundle.putString(name, value);
            }
            context.startActivity(SearchPBKActivity.intentFor(context, bundle));
            return true;
        } else if (url.startsWith("zwfw://openThirdMap")) {
            MapRouter.getInstance().openMapRouterDialog(context, url);
            return true;
        } else if (url.startsWith("zwfw://goCertification")) {
            //跳转到认证
            ZWPersonAuthSwitch.showPersonVerifyDialog(ActivityManager.getInstance().getCurrentActivity());
            return true;
        }
        // Anything unmatched goes to the second router with no bundle, so its level-check branch
        // never fires and the result depends on the URL alone.
        return newRouterInterceptorEntry(context, url, null);
    }

    private static void openInternalPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.eldero.android.zhejiang.activity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void applicationTurnTo(Context context, int level, int status, String url, String title, int type, int serviceId, String serviceImg, int isSharing, String extraParam) {
        // Nothing opens unless userCanOpenApp passes, and that method itself shows the login
        // screen, dialog or toast that explains a refusal.
        if (userCanOpenApp(context, level, status, serviceId)) {
            turnTo(context, url, title, type, serviceId, serviceImg, isSharing, extraParam);
        }
    }

    public static void applicationTurnTo(Context context, ExhibitionServiceBean.OperateCodeBean operateCodeBean,
                                         int level, int status, String url, String title, int type, int serviceId,
                                         String serviceImg, int isSharing, String extraParam) {
        if (userCanOpenApp(context, level, status, serviceId)) {
            turnTo(context, url, title, type, serviceId, serviceImg, isSharing, extraParam);
        }
    }

    /**
     * Checks run in a fixed order: maintenance status, login, the per-level auth rule, then the
     * legal-account rule. A logged-in legal account opening a level-3 service with authLevel 3
     * passes the switch but is refused by the final check. A logged-in personal account on level 2
     * passes everything, since level 2 falls to default.
     */
    private static boolean userCanOpenApp(Context context, int level, int status, int serviceId) {
        String authLevel = AccountHelper.accountAuthLevel;

        // Status 4 shows a non-cancelable maintenance dialog and blocks the service whatever the
        // login state or level.
        if (4 == status) {
            MaintainAlertDialog alert = new MaintainAlertDialog(context, serviceId);
            alert.setCancelable(false);
            alert.show();
            return false;
        }

        // Every level except 1 needs login. The login screen is loaded by class name at runtime
        // and started with classname webNeedLogin, and the service is refused even if that class
        // cannot be found.
        if ((level != 1) && !AccountHelper.isLoggedIn()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.ali.zw.biz.account.LoginActivity");
                Intent intent = new Intent(context, clazz);
                Bundle bundle = new Bundle();
                bundle.putString("classname", "webNeedLogin");
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }

        switch (level) {
            case 1:
                break;
            case 3:
                // Level 3 refuses authLevel 1 and level 4 refuses 1 and 2. Any other value, null
                // included, passes.
                if ("1".equals(authLevel)) {
                    new BaseAuthorityAlterDialog(context, authLevel).show();
                    return false;
                }
                break;
            case 4:
                if ("1".equals(authLevel) || "2".equals(authLevel)) {
                    new BaseAuthorityAlterDialog(context, authLevel).show();
                    return false;
                }
                break;
            case 5:
                // Level 5 accepts only accounts for which isLegal() is true.
                if (!AccountHelper.isLegal()) {
                    Tools.showToast("此应用不支持个人用户");
                    return false;
                }
                break;
            default:
                break;
        }

        // Legal accounts may open only level 1 and level 5 services.
        if (AccountHelper.isLegal() && (level != 5) && (level != 1)) {
            Tools.showToast("此应用不支持法人用户");
            return false;
        }

        return true;
    }

    private static void turnTo(Context context, String url, String title, int type, int serviceId, String serviceImg, int isSharing, String extraParam) {
        // interceptUrl runs first, so a special scheme in url wins over the service type.
        if (interceptUrl(context, url, title)) {
            return;
        }
        Class<?> clazz = null;
        // Type 3 treats url as a page id for the special-details activity, which is loaded by name
        // at runtime. An isSharing value of 1 enables sharing.
        if (3 == type) {
            try {
                clazz = Class.forName("com.ali.zw.biz.search.activity.SpecialDetailsActivity");
                Intent intent = new Intent(context, clazz);
                Bundle bundle = new Bundle();
                bundle.putString("pageId", url);
                bundle.putString("activityName", title);
                bundle.putBoolean("canShare", isSharing == 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (type == 5) {
            String page = "";
            String query = "";
            try {
                if (!TextUtils.isEmpty(extraParam)) {
                    JSONObject jsonObject = new JSONObject(extraParam);
                    page = jsonObject.optString("page", "");
                    query = jsonObject.optString("params", "");

                }
                openMiniApp(url, page, query);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            // Type 1 opens the URL as a service web page and passes the id, share flag and icon
            // along as strings.
            url = handleMMapUrl(url);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            bundle.putBoolean("isServiceApp", true);
            bundle.putString("serviceId", String.valueOf(serviceId));
            bundle.putString("share", String.valueOf(isSharing));
            bundle.putString("serviceImg", serviceImg);
            BaseBrowserSwitch.getInstance().openH5Page(context, bundle);
        } else {
            // Any other type shows an upgrade-needed toast.
            Tools.showToast("当前版本不支持打开该页面，请升级到最新版本");
        }
    }

    /**
     * The request goes out as an in-process local broadcast whose action is the app package name
     * plus .MiniApp. Only receivers registered with LocalBroadcastManager for that action see it,
     * and nothing reports back whether one did.
     */
    public static void openMiniApp(String appId, String page, String query) {
        Intent intent = new Intent(BaseApplication.getContext().getPackageName() + ".MiniApp");
        intent.putExtra("appId", appId);
        intent.putExtra("page", page);
        intent.putExtra("params", query);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

    public static boolean canOpenMiniApp(String url) {
        if (!url.startsWith("zwfw://MiniApp")) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            String appId = uri.getQueryParameter("appId");
            // A missing appId means the URL is not handled, and no broadcast is sent.
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            String page = uri.getQueryParameter("page");
            if (!TextUtils.isEmpty(page)) {
                page = URLDecoder.decode(page, "UTF-8");
            }
            String query = uri.getQueryParameter("query");
            if (!TextUtils.isEmpty(query)) {
                query = URLDecoder.decode(query, "UTF-8");
            }
            openMiniApp(appId, page, query);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only URLs containing zjzw_mmap change: city and country parameters are appended after ? or
     * &, depending on whether a query already exists. A city_location_name value containing 本级
     * loses its last two characters to form city. With city_name empty and city_location_name
     * XX本级, page?a=1 becomes page?a=1&city=XX&country=. With both set and no 本级, city takes
     * city_name and country takes city_location_name. In the remaining cases the URL, null
     * included, is returned as is.
     */
    public static String handleMMapUrl(String url) {
        if (null != url && url.contains("zjzw_mmap")) {
            String cityCode = SharedPreferencesUtil.getString("city_location_name", "");
            String cityName = SharedPreferencesUtil.getString("city_name", "");
            String separator = url.contains("?") ? "&" : "?";
            if (TextUtils.isEmpty(cityName)) {
                if (cityCode.contains("本级")) {
                    url = url + separator + "city=" + cityCode.substring(0, cityCode.length() - 2) + "&country=" + cityName;
                }
            } else {
                if (!TextUtils.isEmpty(cityCode)) {
                    if (cityCode.contains("本级")) {
                        url = url + separator + "city=" + cityCode.substring(0, cityCode.length() - 2) + "&country=";
                    } else {
                        url = url + separator + "city=" + cityName + "&country=" + cityCode;
                    }
                }
            }

        }
        return url;
    }

    /**
     * Gate for router bundles. Login comes first for any level but 1. Next, a non-empty target
     * triggers an account switch and returns false. Then comes the legal-account rule, and last
     * the same per-level rules as userCanOpenApp. Here the legal check runs before the level
     * switch, the reverse of userCanOpenApp, and maintenance status is not checked.
     */
    public static boolean levelAndLoginCheck(Context context, int level, String target) {
        String authLevel = AccountHelper.accountAuthLevel;
        if ((level != 1) && !AccountHelper.isLoggedIn()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.ali.zw.biz.account.LoginActivity");
                Intent intent = new Intent(context, clazz);
                Bundle bundle = new Bundle();
                bundle.putString("classname", "webNeedLogin");
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }
        if (!TextUtils.isEmpty(target)) {
            // After the account switch starts, the page itself is not opened.
            AccountChangeHelper.switchAccount(Uri.parse(target), context);
            return false;
        }
        if (AccountHelper.isLegal() && (level != 5) && (level != 1)) {
            Tools.showToast("此应用不支持法人用户");
            return false;
        }
        switch (level) {
            case 1:
                break;
            case 3:
                if ("1".equals(authLevel)) {
                    new BaseAuthorityAlterDialog(context, authLevel).show();
                    return false;
                }
                break;
            case 4:
                if ("1".equals(authLevel) || "2".equals(authLevel)) {
                    new BaseAuthorityAlterDialog(context, authLevel).show();
                    return false;
                }
                break;
            case 5:
                if (!AccountHelper.isLegal()) {
                    Tools.showToast("此应用不支持个人用户");
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The browser bundle sets isServiceApp unless the id is -1, and a source of 1 tags the entry
     * as search_news.
     */
    private static void goUrl(Context context, String url, String title, String servicdeId, String share, String source) {
        if (interceptUrl(context, url, title)) {
            return;
        }
        url = handleMMapUrl(url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        if (!"-1".equals(servicdeId)) {
            bundle.putBoolean("isServiceApp", true);
        } else {
            bundle.putBoolean("isServiceApp", false);
        }
        bundle.putString("serviceId", servicdeId);
        bundle.putString("share", share);
        if ("1".equals(source)) {
            bundle.putString("fromWhere", "search_news");
        }
        BrowserHelper.openH5Page(context, bundle);
    }

    public static void routerIntercept(Context context, String url, String title,
                                       String serviceId, int level, String share, String fav, String target) {
        if (levelAndLoginCheck(context, level, target)) {
            // The favorite value is passed as goUrl's source, so only favorite 1 adds the
            // search_news tag.
            goUrl(context, url, title, serviceId, share, fav);
        }
    }

    /**
     * Second router for zwfw links and flagged URLs. It returns false for a null context, an empty
     * URL, or when nothing matches. A null bundle is replaced with an empty one, which never
     * triggers the level check.
     */
    public static boolean newRouterInterceptorEntry(Context context, String url, Bundle oriBundle) {
        if (context == null || TextUtils.isEmpty(url)) return false;
        if (oriBundle == null) oriBundle = new Bundle();
        Uri uri = Uri.parse(url);
        if (url.startsWith("zwfw://messageCenter")) {
            // tabIndex defaults to 1 when it is absent or not an integer, so tabIndex=abc yields
            // 1. A value of 1 opens today focus; any other value opens the notification centre on
            // that tab.
            int tabIndex = 1;
            try {
                tabIndex = Integer.parseInt(uri.getQueryParameter("tabIndex"));
            } catch (Exception e) {
            }
            if (tabIndex == 1) {
                context.startActivity(new Intent(context, TodayFocusActivity.class));
            } else {
                context.startActivity(NotificationCenterActivity.intentFor(context, tabIndex));
            }
            return true;
        } else if (url.startsWith("zwfw://todayFocus")) {
            context.startActivity(new Intent(context, TodayFocusActivity.class));
            return true;
        } else if (url.startsWith("zwfw://setting")) {
            context.startActivity(new Intent(context, SystemSettingActivity.class));
            return true;
        } else if (url.startsWith("zwfw://webview")) {
            OpenH5Util.openH5(context, uri.getQueryParameter("h5Url"), "", "");
            return true;
        } else if (url.startsWith("zwfw://hotService")) {
            Intent intent = new Intent();
            intent.putExtra("spotType", 1);//按热点服务查
            String spotId = uri != null ? uri.getQueryParameter("serviceId") : "";
            intent.putExtra("spotId", spotId);
            intent.setClass(context, WorkFilterByHotSpotActivity.class);
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("zwfw://serviceMarket")) {
            context.startActivity(new Intent(context, ServiceActivity.class));
            return true;
        } else if (url.startsWith("zwfw://serviceList/ultron")) {
            context.startActivity(new Intent(context, ServiceListTesseractActivity.class));
            return true;
        }else if (needCheckLevelAndLogin(oriBundle)) {
            int level = 1;
            if (oriBundle.containsKey("level")) {
                level = Integer.parseInt(oriBundle.getString("level"));
            }
            routerIntercept(context, url, oriBundle.getString("title", ""), oriBundle.getString("serviceId", ""),
                    level, oriBundle.getString("share", ""), oriBundle.getString("favorite", ""),
                    oriBundle.getString("target", ""));
            return true;
        } else if (uri.getBooleanQueryParameter("_apaas_", false)) {
            RequestUtils.gotoApaasPage(context, url);
            return true;
        } else if (uri.getBooleanQueryParameter("_tesseract_", false)) {
            Intent intent = new Intent(context, CommonTesseractActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            BrowserHelper.openH5Page(context, bundle);
            return true;
        }else if (url.startsWith("zwfw://netid/alipayCard")) {
            // cardSign defaults to net. A userOwn value of true shows the card; otherwise the bind
            // flow starts.
            boolean userOwn = uri.getBooleanQueryParameter("userOwn", false);
            String cardId = uri.getQueryParameter("cardSign");
            if(TextUtils.isEmpty(cardId)) cardId="net";
            if(userOwn) {
                context.startActivity(NetIdCardActivity.intentForShow(context,cardId));
            }else{
                context.startActivity(NetIdCardActivity.intentForBind(context,cardId));
            }

            return true;
        }
        return false;
    }

    /**
     * The presence of any of these keys is enough, whatever its value.
     */
    private static boolean needCheckLevelAndLogin(Bundle oriBundle) {
        return oriBundle != null && (oriBundle.containsKey("level")
                || oriBundle.containsKey("share")
                || oriBundle.containsKey("favorite")
                || oriBundle.containsKey("target"));
    }
}
