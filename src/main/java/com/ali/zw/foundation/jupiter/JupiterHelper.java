/*
 * Connects the app to the Jupiter web container through one shared instance. initJupiter registers
 * the start-URL interceptor, URL-override, user-agent and real-authentication providers, and sets
 * the page-state, title, tracking and activity-lifecycle callbacks. Each container start goes
 * through intercept, which creates a fresh JupiterMenuAdapter as the current adapter. The
 * lifecycle callbacks then bind that adapter to its activity, cache it by activity hashCode,
 * restore it on resume and drop it on destroy. Navigation inside a page is routed through
 * ZlbOverrideUrlProvider. Several of its branches post LoadUrlEvent to the static mCurrentPage
 * after a login or SSO flow finishes.
 */
package com.ali.zw.foundation.jupiter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.affair.gray.AffairGrayConfig;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.biz.common.Settings;
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.browser.bridge.ZWBridgeUtil;
import com.ali.zw.foundation.browser.feature.ATMHybridManager;
import com.ali.zw.foundation.browser.helper.UserAgentHelper;
import com.ali.zw.foundation.jupiter.adapter.JupiterMenuAdapter;
import com.ali.zw.foundation.jupiter.adapter.ZlbInterceptRequestProvider;
import com.ali.zw.foundation.jupiter.feature.sso.SSOHelper;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.ZlbJSApi;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGUserPlugin;
import com.ali.zw.foundation.monitor.service.api.IPageMonitor;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.message.JupiterState;
import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterUAProvider;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.view.TitleBarCloseClickPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.jupiter.IJupiterNavigationProviderService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterRealAuthenticationInterceptor;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.authlevel.IAuthLevelService;
import com.alibaba.jupiter.extension.authlevel.VerifyResult;
import com.alibaba.jupiter.extension.sso.ISSOCallback;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.plugin.tools.UserTools;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.uc.webview.export.WebView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the start-URL interceptor the container consults before opening a page, and as the
 * IPageMonitor handed to page-load tracing.
 */
public class JupiterHelper implements IPageMonitor, IJupiterStartUrlInterceptor {
    /**
     * Static, and set by the URL-override provider on every navigation. Each LoadUrlEvent posted
     * after login, SSO or an activity result targets this page, so it always names the page that
     * navigated most recently.
     */
    public static Page mCurrentPage;

    private JupiterHelper() {

    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialisation makes that construction happen once and thread-safely.
     */
    private static class SingletonHolder {
        public static final JupiterHelper INSTANCE = new JupiterHelper();
    }

    public static final JupiterHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Static, and passed to every new JupiterMenuAdapter and to the login service calls.
     * sBrowserInit, by contrast, lives on the singleton instance.
     */
    private static Application sApplication;
    private boolean sBrowserInit = false;
    /**
     * 外部调用，启动jupiter
     *
     * @param application
     */
    public void initJupiter(final Application application) {
        // Calling again with the same Application does nothing. A different Application repeats
        // the whole registration sequence below.
        if (sBrowserInit && sApplication == application) {
            return;
        }
        LogUtil.e("jupiter_init, Jupiter.init() in zlb ");
        // The flag is set before the service lookup, so intercept stops blocking starts even if no
        // IJupiterService is registered and nothing below runs.
        sBrowserInit = true;
        JupiterHelper.sApplication = application;
        IJupiterService service = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        if (service != null) {
            ZlbJSApi.setup();
            //拦截启动jupiter
            service.registerProvider(IJupiterStartUrlInterceptor.class.getName(), this);

            //自定义url跳转拦截规则
            service.registerProvider(IJupiterOverrideUrlProvider.class.getName(), new ZlbOverrideUrlProvider());

            // Appends the app's suffix to whatever UA the container supplies; an original UA "X"
            // becomes "X" followed by UserAgentHelper.appendUAString().
            service.registerProvider(IJupiterUAProvider.class.getName(), new IJupiterUAProvider() {
                @Override
                public String getUA(String oriUA) {
                    return oriUA + UserAgentHelper.appendUAString();
                }
            });

            // An empty or missing "type" falls into the "zfb" branch. So type null or "zfb" is
            // handled by EGUserPlugin and returns true, while any other type, such as "bank",
            // returns false and is not handled here.
            service.registerProvider(IJupiterRealAuthenticationInterceptor.class.getName(), (IJupiterRealAuthenticationInterceptor) (params, callback) -> {
                String type = params.getString("type");
                if (TextUtils.equals("zfb", TextUtils.isEmpty(type) ? "zfb" : type)) {
                    EGUserPlugin plugin = new EGUserPlugin();
                    // The plugin is bound to whichever activity ActivityManager reports as
                    // current, not to the page that raised the request.
                    plugin.updateContext(ActivityManager.getInstance().getCurrentActivity(), null);
                    plugin.execute("realAuthentication", params, callback);
                    return true;
                } else {
                    return false;
                }
            });

            JupiterCallbackManager.getInstance().setPageStateCallback(new JupiterCallbackManager.PageStateCallback() {
                // One helper per callback object, shared by all pages. pageStart and pageEnd are
                // paired by URL, and a null result from pageEnd means no load time is reported.
                private H5PageLoadPerfHelper h5PageLoadPerfHelper = new H5PageLoadPerfHelper();

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    h5PageLoadPerfHelper.pageStart(url);

                    // jupiterStartTime is reset in intercept, so this measures from container
                    // start: intercept at 1000 ms and page start at 1350 ms gives 350 ms. Later
                    // page starts in the same container measure from that same moment.
                    long duration = System.currentTimeMillis() - jupiterStartTime;
                    BrowserHelper.trackContainerPerf("JupiterContainer", duration, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Long loadTime = h5PageLoadPerfHelper.pageEnd(url);
                    if (loadTime != null) {
                        Log.i("JupiterAdapterManager", "page_load_perf: " + loadTime);
                        BrowserHelper.trackPerf("JupiterContainer", loadTime, url);
                    }
                    // Passes this singleton as the IPageMonitor, whose getCurrentPageId reads the
                    // current adapter.
                    BrowserHelper.tracePageDidLoader(url, JupiterHelper.this);
                }
            });

            JupiterCallbackManager.getInstance().setInterceptRequestProvider(new ZlbInterceptRequestProvider());

            JupiterCallbackManager.getInstance().setReceivedTitleCallback(new JupiterCallbackManager.ReceivedTitleCallback() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Runs after every title the page reports. The script is injected only if it
                    // is non-empty and the WebView still exists.
                    String woodpecker = ZWBridgeUtil.getWoodpeckerJavaScript();
                    if (!TextUtils.isEmpty(woodpecker) && view != null && !view.isDestroied()) {
                        view.loadUrl(woodpecker);
                    }
                }
            });

            // Each method forwards unchanged to BrowserHelper. Page errors are tagged
            // "JupiterContainer" here because the container does not pass a type.
            JupiterCallbackManager.getInstance().setTrackCallback(new JupiterCallbackManager.TrackCallback() {
                @Override
                public void trackJsapiError(String source, String api, String method, String code, String message) {
                    BrowserHelper.trackJsapiError(source, api, method, code, message);
                }

                @Override
                public void trackContainerPerf(String type, long duration, String url) {
                    BrowserHelper.trackContainerPerf(type, duration, url);
                }

                @Override
                public void trackPageError(int errorCode, String desc, String url) {
                    BrowserHelper.trackPageError("JupiterContainer", errorCode, desc, url);
                }
            });

            JupiterCallbackManager.getInstance().setActivityLifecycleCallback(new JupiterCallbackManager.ActivityLifecycleCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The current adapter sees every result first, whatever the request code.
                    if (mCurrentAdapter != null) {
                        mCurrentAdapter.onActivityResult(requestCode, resultCode, data);
                    }

                    // After returning from the login screen with a non-empty token, the current
                    // adapter's URL is reloaded into mCurrentPage through the event bus.
                    if (requestCode == Settings.WEB_NEED_LOGIN && !TextUtils.isEmpty(AccountHelper.accessToken) && mCurrentAdapter != null) {
                        EventBus.getDefault().post(new LoadUrlEvent(mCurrentPage, mCurrentAdapter.getUrl()));
                    }
                }

                @Override
                public void onCreate(FragmentActivity activity, App app) {
                    // The adapter was created in intercept before this activity existed; binding
                    // it here also caches it under this activity. The order therefore has to be
                    // intercept, then onCreate.
                    bindActivity(activity);
                    // 初始化ATMHybridManager，把当前的FragmentActivity传进去
                    ATMHybridManager.getInstance().init(activity);
                    ATMHybridManager.getInstance().setH5(true);
                }

                @Override
                public void onResume(FragmentActivity activity, App app) {
                    GLog.i("yuanchang_activity onResume, hashCode : " + activity.hashCode());

                    // Restores the adapter cached for the resumed activity, so getCurrentAdapter
                    // and getCurrentPageId follow the foreground container when several are
                    // stacked.
                    updateActivity(activity);
                }

                @Override
                public void onPause(FragmentActivity activity, App app) {
                    GLog.i("yuanchang_activity onPause, hashCode : " + activity.hashCode());
                }

                @Override
                public void onDestroy(FragmentActivity activity, App app) {
                    GLog.i("yuanchang_activity onPause, hashCode : " + activity.hashCode());

                    // Only drops the cache entry; mCurrentAdapter keeps its value until the next
                    // resume or intercept.
                    removeActivity(activity);
                }
            });

            // The registered navigation provider ignores its arguments and always returns null.
            ServiceManager.getInstance().registerService(IJupiterNavigationProviderService.class.getName(), (IJupiterNavigationProviderService) (context, url, bundle) -> null);
        }
    }

    /**
     * Inner, not static, so it can call the singleton's startLogin, gotoUrl and openAppByScheme.
     */
    class ZlbOverrideUrlProvider implements IJupiterOverrideUrlProvider {
        @Override
        public boolean shouldOverrideUrlLoading(String url, Page page) {
            // Every URL is broadcast as a JupiterState, including URLs that are not consumed
            // below.
            JupiterState state = new JupiterState("url", url);
            EventBus.getDefault().post(state);

            mCurrentPage = page;

            return onHandleUrlLoading(url, page);
        }

        /**
         * Returns true when the URL is consumed and false to let the container load it. Branches
         * are tested in order and the first match wins; an empty URL is never consumed.
         */
        protected boolean onHandleUrlLoading(String url, Page page) {
            ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
            // The activity and WebView come from the page's render and are used for reloads and
            // for starting intents.
            Activity activity = page.getRender().getActivity();
            WebView view = (WebView) page.getRender().getView();

            String mUrl = url;
            if (TextUtils.isEmpty(mUrl)) {
                return false;
            } else if (mUrl.startsWith("http://203.0.113.10:8081/uaa/authorize")) {
                if (view != null && !view.isDestroied()) {
                    view.loadUrl(url + "&refresh_token=REFRESH_TOKEN_PLACEHOLDER");
                }
                return true;
            } else if (mUrl.contains("http://map.portal.example/mmap/*/back")
                    || mUrl.equals("http://map.portal.example/mmap/*/back")
                    || mUrl.equals("https://map.portal.example:8080/mmap/*/back")
                    || mUrl.equals("http://app.portal.example/GO2App")
                    || mUrl.equals("https://app.portal.example/GO2App")) {
                // 业务方的返回地址：关闭当前页面
                TitleBarCloseClickPoint extension = ExtensionPoint
                        .as(TitleBarCloseClickPoint.class)
                        .node(page)
                        .create();
                extension.onCloseClick();
                return true;
            } else if (ssoService != null && ssoService.shouldIntercept(mUrl)) {
                if (SSOHelper.getUrlType(url) == 0 && TextUtils.equals(UserTools.getUserType(), "legal")) {
                    // 个人办事事项，但是登陆了法人账号
                    ToastUtil.showToast("个人办事事项，请切换到个人账户");
                } else if (SSOHelper.getUrlType(url) == 1 && TextUtils.equals(UserTools.getUserType(), "person")) {
                    // 法人办事事项，但是登录了个人用户
                    ToastUtil.showToast("法人办事事项，请切换到法人用户");
                } else {
                    ssoService.ssoLogin(url, null, new ISSOCallback() {
                        @Override
                        public void onSuccess(String url) {
                            // On success, the URL returned by SSO, not the original one, is loaded
                            // into mCurrentPage.
                            EventBus.getDefault().post(new LoadUrlEvent(mCurrentPage, url));
                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            // Codes 1001, 1002 and 1003 start a login for the original URL, which
                            // is reloaded after login succeeds. Any other code is logged and its
                            // message shown.
                            switch (errorCode) {
                                case 1001:
                                case 1002:
                                case 1003:
                                    startLogin(url);
                                    break;
                                default:
                                    GLog.e("SSO", "单点登录失败：" + message);
                                    ToastUtil.showToast(message);
                            }
                        }
                    });
                }
                return true;
            } else if (mUrl.startsWith("alipays://")) {
                // External app schemes are handed to the system through ACTION_VIEW. When no app
                // can take them, the long toast explains which app is needed.
                gotoUrl(activity, url, "无法跳转到支付宝，请检查您是否安装了支付宝！");
                return true;
            } else if (mUrl.startsWith("upwrp://") || mUrl.startsWith("upwallet://")) {
                gotoUrl(activity, url, "无法跳转云闪付，请检查是否已安装");
                return true;
            } else if (mUrl.contains("schema://openApp")) {
                openAppByScheme(activity, url);
                return true;
            } else if (mUrl.startsWith("weixin://")) {
                gotoUrl(activity, url, "无法跳转微信，请检查是否已安装");
                return true;
            } else if (mUrl.startsWith("dingtalk://")) {
                gotoUrl(activity, url, "无法跳转到钉钉，请检查您是否安装了钉钉！");
                return true;
            } else if (mUrl.startsWith("zwfw://")) {
                // The goCertification link opens the personal verification dialog. Any other zwfw
                // link goes out through ACTION_VIEW and shows the in-app-page-not-found toast if
                // nothing handles it.
                if (mUrl.startsWith("zwfw://goCertification")) {
                    // 去实名认证
                    ZWPersonAuthSwitch.showPersonVerifyDialog(activity);

                } else {
                    gotoUrl(activity, url, "未找到站内页面，请尝试更新到最新版本！");
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns 0 when no container has started yet.
     */
    public long getCurrentPageId() {
        return mCurrentAdapter != null ? mCurrentAdapter.getPageId() : 0;
    }

    /**
     * Initialised when the singleton is built, then reset at every intercept so container timings
     * start from the latest launch.
     */
    private long jupiterStartTime = System.currentTimeMillis();
    private JupiterMenuAdapter mCurrentAdapter;

    public JupiterMenuAdapter getCurrentAdapter() {
        return mCurrentAdapter;
    }

    /**
     * Maps activity hashCode to the adapter bound in onCreate; two activities with equal hash
     * codes would share one slot.
     */
    private HashMap<Integer, JupiterMenuAdapter> menuRefCache = new HashMap<>();

    private void removeActivity(FragmentActivity activity) {
        if (activity != null) {
            menuRefCache.remove(activity.hashCode());
        }
    }

    private void updateActivity(FragmentActivity activity) {
        if (activity != null) {
            // get returns null for an activity that was never bound, which clears mCurrentAdapter.
            mCurrentAdapter = menuRefCache.get(activity.hashCode());
        }
    }

    private void bindActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // Binding happens only if intercept created an adapter. put overwrites any earlier entry
        // for the same hash code.
        if (mCurrentAdapter != null) {
            mCurrentAdapter.bindActivity(activity);
            menuRefCache.put(activity.hashCode(), mCurrentAdapter);
        }
    }

    @Override
    public boolean intercept(Bundle postCard) {
        jupiterStartTime = System.currentTimeMillis();
        if (!sBrowserInit) {
            // 容器未初始化拦截
            ToastUtil.showToast("容器还没初始化，请稍后再试。");
            return true;
        }

        // A new adapter replaces the current one on every start. onStart reads the start bundle,
        // and getUrl is read from the adapter afterwards.
        mCurrentAdapter = new JupiterMenuAdapter(sApplication);

        mCurrentAdapter.onStart(postCard);
        // 校验访问该url所需的认证等级
        if (shouldInterceptByAuthLevel(mCurrentAdapter.getUrl())) {
            return true;
        }
        // 灰度配置中的在线办理地址转到原生办事流程
        String affair = AffairGrayConfig.getInstance().interceptToNative(mCurrentAdapter.getUrl());
        // A non-null value is a native affair address. It is opened in the current activity
        // instead of the web container.
        if (affair != null) {
            AffairPageRouteUtils.enterAffair(ActivityManager.getInstance().getCurrentActivity(), Uri.parse(affair));
            return true;
        }
        return false;
    }

    /**
     * A missing auth-level service lets everything through. Not logged in starts a login that
     * reloads the URL on success; a failed level check opens level authentication. Both of these
     * block the start.
     */
    private boolean shouldInterceptByAuthLevel(final String url) {
        IAuthLevelService service = (IAuthLevelService) ServiceManager.getInstance().getService(IAuthLevelService.class.getName());
        if (service != null) {
            VerifyResult result = service.verifyAuthLevel(url);
            if (!result.success && result.errorCode == VerifyResult.ERROR_CODE_NOT_LOGIN) {
                startLogin(url);
                return true;
            } else if (!result.success && result.errorCode == VerifyResult.ERROR_CODE_VERIFY_FAIL) {
                gotoAuthLevel();
                return true;
            }
        }
        return false;
    }

    private void startLogin(final String url) {
        ILoginService service = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (service != null) {
            // Uses the Application as context. On success the requested URL is reloaded into
            // mCurrentPage.
            service.login(sApplication, new ILoginCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    EventBus.getDefault().post(new LoadUrlEvent(mCurrentPage, url));
                }

                @Override
                public void onError(String code, String message) {

                }
            });
        }
    }

    private void gotoAuthLevel() {
        ILoginService service = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (service != null) {
            // No callback is supplied, so nothing here reacts to the outcome.
            service.authForLevel(sApplication, null);
        }
    }

    /**
     * Any exception while parsing or starting the activity, such as no app handling the URI, shows
     * toastMsg instead of propagating.
     */
    private void gotoUrl(Context context, String url, String toastMsg) {
        try {
            Uri urlUri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, urlUri));
        } catch (Exception e) {
            Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A logged-out user gets Hybrid.isNeedLogin set and the login screen opened; the link itself
     * is not passed along to that screen. A logged-in user has the link opened by OpenH5Util.
     */
    private void openAppByScheme(Context mContext, @NonNull String url) {

        if (!AccountHelper.isLoggedIn()) {
            Hybrid.isNeedLogin = true;
            mContext.startActivity(LoginActivity.intentForBackIndex(mContext));
        } else {
            OpenH5Util.openSchemaLink(mContext, Uri.parse(url));
        }
    }
}
