/*
 * Routes an incoming link to a screen of the app and then closes itself, so it never shows a UI of
 * its own. onCreate calls resolveIntent and then finishes. resolveIntent reads the URI and lets
 * parseSiteInfo start a region switch when the link's siteCode differs from the current one. It
 * then records promotion tracking when _atid is present and branches on the URI host. Many hosts
 * pass the whole URI to a target activity through turnToActivityWithUri; others read the path or
 * query parameters and call the helper methods below or other modules. A host that matches no case
 * goes to GotoUtil.interceptUrl, with the home index as the fallback.
 */
package com.ali.zw.framework.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.UserPersonalSettingActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.ui.legal.authlevel.AuthWaysLegalPersonActivity;
import com.ali.zw.biz.certificate.activity.CardDetailActivity;
import com.ali.zw.biz.certificate.activity.CertificateActivity;
import com.ali.zw.biz.certificate.activity.SocialCardBridgeActivity;
import com.ali.zw.biz.certificate.activity.ZheliyiBridgeActivity;
import com.ali.zw.biz.certificate.idcard.activity.NetIdCardActivity;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.activity.SystemMessageActivity;
import com.ali.zw.biz.common.activity.ZwfwAppIdActivity;
import com.ali.zw.biz.common.activity.ZwfwExhibitionIdActivity;
import com.ali.zw.biz.homepage.activity.ServiceListActivity;
import com.ali.zw.biz.homepage.activity.ServiceListTesseractActivity;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.biz.search.activity.SearchBootServiceActivity;
import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.biz.search.activity.SpecialDetailsActivity;
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch;
import com.ali.zw.biz.workservice.activity.WorkGuideActivity;
import com.ali.zw.common.site.SiteInfoActivity;
import com.ali.zw.common.site.event.GlobalSiteChangeEvent;
import com.ali.zw.common.site.helper.MultiCityUtil;
import com.ali.zw.common.site.helper.SiteInfoHelper;
import com.ali.zw.common.tesseract.common.CommonTesseractActivity;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.utils.GotoUtil;
import com.ali.zw.framework.utils.Tools;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.accountchange.impl.AccountChangeHelper;
import com.alibaba.gov.android.api.autotest.IAutoTestService;
import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.external.netid.NetIdActivity;
import com.alibaba.gov.pbk.search.activity.SearchPBKActivity;
import com.alibaba.gov.servicehall.ServiceHall;
import com.alibaba.zjzwfw.account.ZWLoginAuthActivity;
import com.alibaba.zjzwfw.me.UserPersonalActivity;
import com.alibaba.zjzwfw.me.collection.CollectionRecordActivity;
import com.alibaba.zjzwfw.me.complaint.ComplaintRecordActivity;
import com.alibaba.zjzwfw.me.consult.ConsultRecordActivity;
import com.alibaba.zjzwfw.me.express.ExpressRecordActivity;
import com.alibaba.zjzwfw.me.subscribe.ManageSubscribeActivity;
import com.alibaba.zjzwfw.scan.ScanCodeHelper;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.promote.PromoteTrackUtils;
import com.midanor.zjzwfw.feature.record.RecordOfficeActivity;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Scheme跳转
 * <p>
 * 统一处理所有Scheme跳转
 */
public class RouteActivity extends Activity {

    /**
     * Calling finish right after resolveIntent keeps this routing activity off the back stack;
     * anything routed is started before finish runs, so that screen takes its place.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        finish();
    }

    /**
     * 格式：scheme://host/path?name=value
     */
    private void resolveIntent() {
        Uri data;
        try {
            // Links opened from outside carry the URI as intent data, while callers can instead
            // pass it as a "url" string extra. Any exception while getting or parsing it stops
            // routing without starting a screen, and onCreate still finishes.
            if (getIntent() != null && getIntent().getData() != null) {
                data = getIntent().getData();
            } else {
                data = Uri.parse(getIntent().getStringExtra("url"));
            }
        } catch (Exception e) {
            GLog.e("RouteActivity", e.getLocalizedMessage(), e);
            return;
        }

        // parseSiteInfo only starts an asynchronous request, so the target screen may open before
        // the region change lands; the change arrives later through the sticky event posted there.
        parseSiteInfo(data);

        // A null host becomes "" so the switch below cannot throw; an empty host falls to the
        // default branch.
        String host = data.getHost() == null ? "" : data.getHost();
        LogUtil.i("host = " + data.getHost() + "path = " + data.getPath());

        String token = AccountUtil.getTokenOrEmpty();
        // Login state here comes from the token being non-empty and is used only by userCenter and
        // personalMessage; userCenterCerClamps asks AccountHelper instead.
        boolean isLoggedIn = token != null && !token.equals("");
        try {
            // Tracking reads _siteCode, a different parameter from the siteCode used by
            // parseSiteInfo. Failures are caught and printed so that a bad promotion parameter
            // never blocks navigation.
            String activityId = data.getQueryParameter("_atid");
            String siteCode = data.getQueryParameter("_siteCode");
            if (!TextUtils.isEmpty(activityId)) {
                // URL 中带 _atid 时进行推广统计
                PromoteTrackUtils.setPromoteGlobalProperty(activityId);
                PromoteTrackUtils.promoteTrackUtils(activityId, "4", data.toString(), siteCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (host) {
            case "login":   // 登录授权页
                Intent mIntent = new Intent();
                // Every slash is removed from the path, so "/legal_auth" becomes "legal_auth" and
                // matches. Any other path under this host starts nothing.
                String path = data.getPath() == null ? "" : data.getPath();
                path = path.replace("/", "");
                switch (path) {
                    case "legal_auth":
                        mIntent.setClass(this, ZWLoginAuthActivity.class);
                        mIntent.putExtra("authCode", data.getQueryParameter("authCode"));
                        startActivity(mIntent);
                        break;
                }
                break;
            case "userCenter":
                // 我的 - 未登录时跳转登录
                if (isLoggedIn) {
                    turnToActivityWithUri(UserPersonalActivity.class, data);
                } else {
                    // Without a login the login screen is started instead, and it is given the
                    // host name as its argument.
                    Intent intent = LoginActivity.intentForBackIndex(this, "userCenter");
                    startActivity(intent);
                }
                break;
            case "personalMessage":
                if (isLoggedIn) {
                    turnToActivityWithUri(SystemMessageActivity.class, data);
                } else {
                    Intent intent = LoginActivity.intentForBackIndex(this, "personalMessage");
                    startActivity(intent);
                }
                break;
            case "MiniApp":
                // If MainActivity is the top or base activity of a running task, the mini app is
                // opened at once. Otherwise a short toast is shown and MainActivity is started
                // with the full link string.
                if (isMainActivityAlive(this, MainActivity.class.getName())) {
                    GotoUtil.canOpenMiniApp(data.toString());
                } else {
                    Toast.makeText(this, "正在启动...", Toast.LENGTH_SHORT).show();
                    startActivity(MainActivity.intentForStartMiniApp(this, data.toString()));
                }
                break;
            case "app":
                turnToActivityWithUri(ZwfwAppIdActivity.class, data);
                break;
            case "exhibition":
                turnToActivityWithUri(ZwfwExhibitionIdActivity.class, data);
                break;
            case "pageexhibition":
                turnToActivityWithUri(SpecialDetailsActivity.class, data);
                break;
            case "bridge":
                turnToActivityWithUri(BridgeActivity.class, data);
                break;
            case "messageList":
                turnToActivityWithUri(ExpressRecordActivity.class, data);
                break;
            case "locationSelect":
                goToSiteInfoPage(data);
                break;
            case "workGuide":
                // workGuide and mainTab both send the unchanged URI to MainActivity, which
                // receives it as the intent data.
                turnToActivityWithUri(MainActivity.class, data);
                break;
            case "mainTab":
                turnToActivityWithUri(MainActivity.class, data);
                break;
            case "workGuidePage":
                goToWorkGuidePage(data);
                break;
            case "voiceSearch":
                turnToActivityWithUri(SearchVoiceActivity.class, data);
                break;
            case "faceAuth":
                // Legal-person accounts go to the legal-person auth-way screen; every other
                // account gets the person verification flow.
                if (AccountHelper.isLegal()) {
                    startActivity(AuthWaysLegalPersonActivity.intentFor(this));
                } else {
                    ZWPersonAuthSwitch.showPersonVerify(this);
                }
                break;
            case "card":
                goToCardPage(data);
                break;
            case "credentials":
                startCredentialsActivity(data);
                break;
            case "servant":
                OpenH5Util.openServantH5(this);
                break;
            case "userCenterCerClamps":
                // Unlike the credentials host, this one requires a login and sends logged-out
                // users to the login screen instead.
                if (AccountHelper.isLoggedIn()) {
                    startCredentialsActivity(data);
                } else {
                    startActivity(LoginActivity.intentFor(this));
                }
                break;
            case "nearHallList":
                ServiceHall.openServiceHall(this);
                break;
            case "search":
                // Each query parameter is copied as a string into the bundle; for a repeated key
                // getQueryParameter gives only the first value. For example,
                // search?keyword=tax&keyword=fee gives {keyword: "tax"}.
                Set<String> keys = data.getQueryParameterNames();
                Bundle bundle = new Bundle();
                for (String key : keys) {
                    bundle.putString(key, data.getQueryParameter(key));
                }
                startActivity(SearchPBKActivity.intentFor(this, bundle));
                break;
            case "serviceList":
                // The leading slash is kept here, so only "/local" and "/ultron" match exactly;
                // any other path starts nothing.
                String subPath = data.getPath() == null ? "" : data.getPath();
                Intent itent = new Intent();
                if ("/local".equals(subPath)) {
                    itent.setClass(this, ServiceListActivity.class);
                    startActivity(itent);
                } else if ("/ultron".equals(subPath)) {
                    itent.setClass(this, ServiceListTesseractActivity.class);
                    startActivity(itent);
                }
                break;
            case "browser_debug":
                String urlOpen;
                if (data.getPath() == null) {
                    urlOpen = "";
                } else {
                    urlOpen = data.getPath();
                }
                // This host always returns to the home index.
                MultiCityUtil.turnToIndex(this);
                break;
            case "user":
                // The path is stripped of every slash, as in the login case, so "/consult" becomes
                // "consult". Most cases log a click event before starting their screen; an unknown
                // path starts nothing.
                String authwayPath = data.getPath() == null ? "" : data.getPath();
                authwayPath = authwayPath.replace("/", "");
                Intent authwayI = new Intent();
                switch (authwayPath) {
                    case "info":
                        DataAnalysisHelper.logClickEvent("userInfo");
                        authwayI.setClass(this, UserPersonalSettingActivity.class);
                        startActivity(authwayI);
                        break;
                    case "authway":
                        if (AccountUtil.isLegalUser()) {
                            authwayI.setClass(this, AuthWaysLegalPersonActivity.class);
                            startActivity(authwayI);
                        } else {
                            ZWPersonAuthSwitch.showPersonVerify(this);
                        }
                        break;
                    case "workguide":
                        DataAnalysisHelper.logClickEvent("column", "我的办事");
                        authwayI.setClass(this, RecordOfficeActivity.class);
                        startActivity(authwayI);
                        break;
                    case "consult":
                        DataAnalysisHelper.logClickEvent("column", "我的咨询");
                        authwayI.setClass(this, ConsultRecordActivity.class);
                        startActivity(authwayI);
                        break;
                    case "complaint":
                        DataAnalysisHelper.logClickEvent("column", "我的投诉");
                        authwayI.setClass(this, ComplaintRecordActivity.class);
                        startActivity(authwayI);
                        break;
                    case "collection":
                        DataAnalysisHelper.logClickEvent("column", "我的收藏-new");
                        authwayI.setClass(this, CollectionRecordActivity.class);
                        startActivity(authwayI);
                        break;
                    case "express":
                        // The express record screen is opened with fixed extras that mark it as
                        // opened from the user centre.
                        Bundle b = new Bundle();
                        b.putString("appid", "9999delivery");
                        b.putString("activityName", "快递记录");
                        b.putBoolean("fromUserCenter", true);
                        authwayI.putExtras(b);
                        DataAnalysisHelper.logClickEvent("column", "我的快递-new");
                        authwayI.setClass(this, ExpressRecordActivity.class);
                        startActivity(authwayI);
                        break;
                    case "payment":
                        DataAnalysisHelper.logClickEvent("column", "我的支付");
                        // The payment record page is opened as an H5 page with the current access
                        // token and needTitle=0 appended as query parameters.
                        OpenH5Util.openH5(this, BuildConfig.BASE_USER_URL.toString() + "app_api/user/userInfoRed?token="
                                + AccountHelper.accessToken + "&needTitle=0", "支付记录", "zhifu");
                        break;
                    case "subscribed":
                        DataAnalysisHelper.logClickEvent("column", "我的订阅");
                        authwayI.setClass(this, ManageSubscribeActivity.class);
                        startActivity(authwayI);
                        break;

                }
                break;
            case "tesseract":
                // With no biz parameter the whole URI goes to CommonTesseractActivity.
                // "guideService" opens the guided search screen with only the siteId parameter,
                // and any other biz value returns without navigating.
                String subType = data.getQueryParameter("biz");
                if (TextUtils.isEmpty(subType)) {
                    turnToActivityWithUri(CommonTesseractActivity.class, data);
                    return;
                }
                if ("guideService".equals(subType)) {
                    Intent intent = new Intent(this, SearchBootServiceActivity.class);
                    intent.putExtra("siteId", data.getQueryParameter("siteId"));
                    startActivity(intent);
                } else {
                    return;
                }
                break;
            case "netid":
                // The path is compared with its slash kept: "/idCard" shows the digital ID,
                // "/alipayCard" opens the card screen, and other paths do nothing.
                String netidpath = data.getPath();
                if ("/idCard".equals(netidpath)) {
                    // 展示数字身份证
                    NetIdActivity.startNetIdActivity(this);
                } else if ("/alipayCard".equals(netidpath)) {
                    // 唤起我的卡包 or 证照绑定
                    openAlipayCard(data);
                }
                break;
            case "zwjupiter":
                // The debug tool is started with the link's path, and the app then returns to the
                // home index.
                parseDebugToolSchema(data);
                MultiCityUtil.turnToIndex(this);
                break;
            case "webview":
                // An "originUrl" extra on the launching intent takes priority; the h5Url query
                // parameter is used only when that extra is missing or empty.
                String urlH5 = getIntent().getStringExtra("originUrl");
                if (TextUtils.isEmpty(urlH5)) {
                    urlH5 = data.getQueryParameter("h5Url");
                }
                OpenH5Util.openH5(this, urlH5, "浙里办", "out_route");
                break;
            case "universalRouter":
                // androidPage must be a fully qualified activity class name, and params a JSON
                // object string whose entries become extras.
                String androidPage = data.getQueryParameter("androidPage");
                String params = data.getQueryParameter("params");
                openPageWithParams(androidPage, params);
                break;
            case "scanCode":
                ScanCodeHelper.start(this);
                break;
            case "switchAccount":
                AccountChangeHelper.switchAccount(data, this);
                break;
            case "test":
                // 根据path判断跳入哪个测试页面
                if ("/autoTest".equals(data.getPath())) {
                    IAutoTestService autoTestService = (IAutoTestService) ServiceManager.getInstance()
                            .getService(IAutoTestService.class.getName());
                    if (autoTestService != null){
                        autoTestService.startTest();
                    }
                }
                break;
            default:
                // The full link string is offered to GotoUtil.interceptUrl; when it returns false,
                // the home index is opened.
                if (!GotoUtil.interceptUrl(this, data.toString(), "")) {
                    MultiCityUtil.turnToIndex(this);
                }
                break;
        }
    }

    /**
     * userOwn defaults to false when absent, so without it the bind flow opens instead of the show
     * flow. An empty cardSign becomes "net". Both flows are started from the activity that
     * ActivityManager reports as current, not from this one.
     */
    private void openAlipayCard(Uri data) {
        boolean userOwned = data.getBooleanQueryParameter("userOwn", false);
        String cardSign = data.getQueryParameter("cardSign");
        if (TextUtils.isEmpty(cardSign)) {
            cardSign = "net";
        }
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (userOwned) {
            activity.startActivity(NetIdCardActivity.intentForShow(activity, cardSign));
        } else {
            activity.startActivity(NetIdCardActivity.intentForBind(activity, cardSign));
        }
    }

    private void parseDebugToolSchema(Uri data) {
        // Only the first character of the path is dropped, so "/network" becomes "network" and an
        // empty path stays "". Nothing happens when the debug tool service is not registered.
        String subPath = data.getPath() == null ? "" : data.getPath();
        subPath = subPath.isEmpty() ? subPath : subPath.substring(1);
        IDebugToolService debugToolService = (IDebugToolService) ServiceManager.getInstance().getService(IDebugToolService.class.getName());
        if (debugToolService != null) {
            debugToolService.init(subPath);
        }
    }

    private void openPageWithParams(String androidPage, String params) {
        try {
            // Each JSON value is stored as a string through String.valueOf, so
            // {"id":5,"flag":true} gives the extras id="5" and flag="true". When params yields no
            // object, the intent carries an empty bundle.
            JSONObject json = JSONObject.parseObject(params);
            Class<?> classz = Class.forName(androidPage);
            Intent intent = new Intent(getBaseContext(), classz);
            Bundle b = new Bundle();
            if (json != null) {
                for (Map.Entry<String, Object> entry : json.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    b.putString(key, String.valueOf(value));
                }
            }
            intent.putExtras(b);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToSiteInfoPage(Uri data) {
        turnToActivityWithUri(SiteInfoActivity.class, data);
    }

    private void goToWorkGuidePage(Uri data) {
        turnToActivityWithUri(WorkGuideActivity.class, data);
    }

    /**
     * Targets get ACTION_VIEW with the unchanged URI as data, so they read their own parameters
     * from the intent data the same way resolveIntent does.
     */
    private void turnToActivityWithUri(Class targetActivity, Uri data) {
        Intent intent = new Intent(this, targetActivity);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 判断指定的 Activity 是否位于本应用正在运行的任务栈顶部或底部
     */
    private boolean isMainActivityAlive(Context context, String mainActivityName) {
        // Up to 100 running tasks are checked. A task matches when its top or base activity
        // belongs to the app's fixed package name and has the given class name.
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        for (android.app.ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals("com.eldero.android.zhejiang.activity")) {
                if (info.topActivity.getClassName().equals(mainActivityName))
                    return true;
            }
            if (info.baseActivity.getPackageName().equals("com.eldero.android.zhejiang.activity")) {
                if (info.baseActivity.getClassName().equals(mainActivityName))
                    return true;
            }
        }
        return false;
    }


    private void goToCardPage(Uri data) {
        // "/socialCard" goes to the social card bridge, and "/zlyCard" or "/gotoMedicalPayCard" go
        // to the other bridge. The two medical-card paths depend on the query: with no parameters
        // the card detail screen opens for "zheliyi" with no extra data, and with any parameter
        // the URI goes to the social card bridge.
        if ("/socialCard".equals(data.getPath())) {
            turnToActivityWithUri(SocialCardBridgeActivity.class, data);
        } else if ("/zlyCard".equals(data.getPath()) || "/gotoMedicalPayCard".equals(data.getPath())) {
            turnToActivityWithUri(ZheliyiBridgeActivity.class, data);
        } else if ("/openMedicalcard".equals(data.getPath()) || "/medicalPayCard".equals(data.getPath())) {
            if (data.getQueryParameterNames() == null || data.getQueryParameterNames().size() <= 0) {
                startActivity(CardDetailActivity.intentFor(this, "zheliyi", null));
            } else {
                turnToActivityWithUri(SocialCardBridgeActivity.class, data);
            }
        } else {
            Tools.showToast("未找到相关页面");
        }
    }

    private void startCredentialsActivity(Uri data) {
        String typeStr = data.getQueryParameter("type");

        // type stays -1 when it is missing, empty or not an integer: type=3 gives 3, type=abc
        // gives -1, and the certificate screen opens either way.
        int type = -1;
        if (null != typeStr && !typeStr.equals("")) {
            try {
                type = Integer.valueOf(typeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CertificateActivity.startActivity(this, type);
    }

    private void parseSiteInfo(Uri uri) {

        try {
            // TextUtils.equals treats two nulls as equal, so a link without siteCode returns here
            // whenever no region code is set. A siteCode that equals the current region code also
            // returns without any request.
            String siteCode = uri.getQueryParameter("siteCode");
            if (TextUtils.equals(siteCode, RegionUtil.getAppRegionCode())) return;

            if (!TextUtils.isEmpty(siteCode)) {
                IZWHttpService http = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
                if (http != null) {
                    // The site code is appended unencoded as the code parameter of a GET request.
                    String url = ApiConstant.GET_WEBID_URL + "?code=" + siteCode;
                    http.execute(new ZWBaseApi<Object>() {
                        @Override
                        public ZWRequest request() {
                            return new ZWRequest.Builder(url)
                                    .get()
                                    .build();
                        }
                    }).subscribe(new io.reactivex.functions.Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> zwResponse) throws Exception {
                            try {
                                // Only the first entry of the response data is used. A missing or
                                // empty list throws here and is logged, and in that case nothing
                                // is saved or posted.
                                GetWebIdInfo info = JSONObject.parseObject(zwResponse.getResult().toString(), GetWebIdInfo.class);
                                GetWebIdInfo.DataBean dataBean = info.getData().get(0);
                                // City names and location codes are stored before the region code,
                                // so all of them are saved together before the change event is
                                // posted.
                                SharedPreferencesUtil.putString("city_name", dataBean.getParentName());
                                SharedPreferencesUtil.putString("city_location_name", dataBean.getName());
                                SiteInfoHelper.saveLocationInfo(dataBean.getParentCode(), dataBean.getCode());
                                RegionUtil.setAppRegionCode(siteCode);

                                GlobalSiteChangeEvent siteEvent = new GlobalSiteChangeEvent();
                                siteEvent.siteCode = siteCode;
                                siteEvent.siteName = dataBean.getName();
                                siteEvent.parentSiteName = dataBean.getParentName();
                                // The event is posted sticky, so subscribers that register after
                                // this activity has finished still receive the latest site change.
                                EventBus.getDefault().postSticky(siteEvent);
                            } catch (Exception e) {
                                LogUtil.e(e.getLocalizedMessage());
                            }
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request is only logged, and the app keeps its current
                            // region.
                            LogUtil.e(throwable.getLocalizedMessage());
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure while reading the parameter or starting the request is logged, and
            // routing continues normally.
            LogUtil.e(e.getLocalizedMessage());
        }
    }
}
