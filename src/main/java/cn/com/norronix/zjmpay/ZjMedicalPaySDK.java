/*
 * Static facade of the medical-pay SDK over one lazily built instance that holds the
 * configuration, a key-value cache and an optional internal result callback. init must run first:
 * it starts the card SDK, sets the HTTP environment and log flag, and triggers a version check.
 * Most other statics either forward style settings to ZjEsscSDK or read fields of the instance.
 * visitPage is the main flow: it checks the config, asks for location, camera and storage
 * permissions, fetches a token, and then opens FunctionActivity hosting a WebViewFragment with the
 * user's identity and URL.
 */
package cn.com.norronix.zjmpay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjmpay.activity.ActivityStack;
import cn.com.norronix.zjmpay.activity.PayErrorReporter;
import cn.com.norronix.zjmpay.builder.FunctionBuilder;
import cn.com.norronix.zjmpay.cache.CacheManager;
import cn.com.norronix.zjmpay.config.SdkConfig;
import cn.com.norronix.zjmpay.config.VersionRecord;
import cn.com.norronix.zjmpay.interf.Action;
import cn.com.norronix.zjmpay.interf.SdkInternalCallBack;
import cn.com.norronix.zjmpay.interf.progress.ProgressDialogAction;
import cn.com.norronix.zjmpay.network.ZjMedicalHttp;
import cn.com.norronix.zjmpay.ui.FunctionActivity;
import cn.com.norronix.zjmpay.ui.webview.WebViewFragment;
import cn.com.norronix.zjmpay.web.JsBridge;

import zalvalin.esscpermission.AndPermission;
import zalvalin.esscpermission.runtime.Permission;

import java.util.List;

public class ZjMedicalPaySDK {
    /**
     * Null until init runs, so every getter that dereferences it throws before then.
     */
    private static ZjMedicalPaySDK instance;
    
    private SdkConfig mConfig;
    
    private SdkInternalCallBack internalCallBack;
    
    /**
     * Backs simpleStore(). A re-init with a different Application builds a new instance, so these
     * stored values and the internal callback are dropped.
     */
    protected CacheManager mAppTag;
    
    private ZjMedicalPaySDK(boolean isDebug, Application application, String ticket) {
        // The card SDK is initialised first with the same debug flag and ticket. This SDK's config
        // is then built and saved from the same inputs.
        ZjEsscSDK.init(isDebug, application, ticket);
        mAppTag = new CacheManager();
        mConfig = SdkConfig.builder(application).setDebug(isDebug).setTicket(ticket).save();
        // 设置数据和sdk同一环境
        ZjMedicalHttp.setEnvironment(isDebug);
        // The same debug flag also switches ZjEsscSDK logging.
        setLogDebug(isDebug);
    }
    
    private static ZjMedicalPaySDK getInstance() {
        return instance;
    }
    
    /**
     * 在WebView中添加JavascriptInterface，
     * 使用javascript调用: window.EPSdk.XXX
     *
     * @param context SDK所在Activity
     * @param target  WebView实例
     */
    public static void addJavascriptInterface(Activity context, WebView target) {
        // Each call builds a new JsBridge tied to this activity and this WebView.
        JsBridge bridge = new JsBridge(context, target);
        target.addJavascriptInterface(bridge, "EPSdk");
    }
    
    /**
     * 清除SDK版本记录
     */
    public static void clearVersion() {
        VersionRecord.load().clear();
    }
    
    /**
     * 关闭SDK
     */
    public static void closeSDK() {
        // The card SDK is closed first, then ActivityStack is cleared.
        ZjEsscSDK.closeSDK();
        ActivityStack.getInstance().clear();
    }
    
    public static SdkConfig getConfig() {
        return getInstance().mConfig;
    }
    
    public static FunctionBuilder<Integer> getPaidNumber() {
        // Each call returns a fresh builder keyed by paidNumber and typed for an Integer result;
        // no request is made here.
        return new FunctionBuilder<Integer>(Integer.class, "paidNumber");
    }
    
    public static FunctionBuilder<String> getPaidOrderUrl() {
        // Same pattern as getPaidNumber, keyed by paidOrder with a String result.
        return new FunctionBuilder<String>(String.class, "paidOrder");
    }
    
    public static SdkInternalCallBack getSdkInternalCallBack() {
        // Returns null until setSdkInternalCallBack has been called.
        return getInstance().internalCallBack;
    }
    
    /**
     * SDK初始化，必须先调用此方法，才可调用其他方法
     *
     * @param application 所在的application
     * @param ticket      EpTicket
     */
    public static void init(Application application, String ticket) {
        // Same as the three-argument init with isDebug false.
        init(false, application, ticket);
    }
    
    /**
     * SDK初始化，必须先调用此方法，才可调用其他方法
     *
     * @param isDebug     是否为调试模式
     * @param application 所在的application
     * @param ticket      EpTicket
     */
    public static void init(boolean isDebug, Application application, String ticket) {
        // The unlocked test skips locking once an instance exists for this Application. The test
        // is repeated under the lock so a waiting thread does not rebuild what another thread just
        // built. Only a different Application object triggers a rebuild. Example: init(true, app,
        // t2) after init(false, app, t1) keeps the first config and ticket.
        if (instance == null || instance.mConfig.context != application) {
            synchronized (ZjEsscSDK.class) {
                if (instance == null || instance.mConfig.context != application) {
                    instance = new ZjMedicalPaySDK(isDebug, application, ticket);
                    // The version check runs only when an instance is actually built.
                    ZjMedicalHttp.checkVersion();
                }
            }
        }
    }
    
    /**
     * 是否openDev
     *
     * @param openDev 值为true则将数据源修改为dev环境
     * @deprecated 此方法不再使用
     */
    @Deprecated
    public static void openDev(boolean openDev) {
        // The dev flag goes to both the HTTP layer and the card SDK so both switch together.
        ZjMedicalHttp.setDevMode(openDev);
        ZjEsscSDK.openDev(openDev);
    }
    
    /**
     * 设置返回图标颜色
     *
     * @param backgroundColor 颜色值，如：#0060FF
     */
    public static void setBackIconColor(String backgroundColor) {
        ZjEsscSDK.setBackIconColor(backgroundColor);
    }
    
    /**
     * SDK 调试log开关
     *
     * @param enable 值为true则开启
     */
    public static void setLogDebug(boolean enable) {
        ZjEsscSDK.setLogDebug(enable);
    }
    
    /**
     * 设置SDK内部回调
     *
     * @param impl 回调实现
     */
    public static void setSdkInternalCallBack(SdkInternalCallBack impl) {
        // Throws if init has not run. PayJsBridge's card-SDK callbacks copy this value when they
        // are created, so set it before the page starts the card SDK.
        getInstance().internalCallBack = impl;
    }
    
    /**
     * 设置文字颜色
     *
     * @param textColor 文字颜色，例如: #434343
     */
    public static void setTextColor(String textColor) {
        ZjEsscSDK.setTextColor(textColor);
    }
    
    /**
     * 设置标题颜色（选择卡管理--标题颜色）
     */
    public static void setTitleColor(String titleColor, boolean translucent) {
        ZjEsscSDK.setTitleColor(titleColor,translucent);
    }

    /**
     * 设置标题颜色（选择卡管理--标题颜色）
     */
    public static void setTitleColor(String titleColor) {
        ZjEsscSDK.setTitleColor(titleColor);
    }
    
    /**
     * 存值
     */
    public static CacheManager simpleStore() {
        // The same CacheManager is returned for the life of the instance; see mAppTag for when it
        // is replaced.
        return getInstance().mAppTag;
    }
    
    /**
     * 进入主页面，使用默认访问地址
     *
     * @param activity       所在页面，必须不为空
     * @param resultCallBack 请求开始时回调true，结束时回调false
     * @param idCard         身份证号
     * @param userName       姓名
     * @param signNo         签名号
     */
    public static void visitPage(Activity activity, Action<Boolean> resultCallBack, String idCard, String userName, String signNo) {
        // The default URL comes from ZjMedicalHttp.getWebUrl().
        visitPage(activity, resultCallBack, idCard, userName, signNo, ZjMedicalHttp.getWebUrl());
    }
    
    /**
     * 进入主页面
     *
     * @param activity       所在页面，必须不为空
     * @param resultCallBack 请求开始时回调true，结束时回调false
     * @param idCard         身份证号
     * @param userName       姓名
     * @param signNo         签名号
     * @param url            访问地址，为空时使用默认地址
     */
    public static void visitPage(Activity activity, Action<Boolean> resultCallBack, String idCard, String userName, String signNo, String url) {
        // An empty url falls back to the five-argument overload, which re-enters this method with
        // getWebUrl() as the URL.
        if (TextUtils.isEmpty(url)) {
            visitPage(activity, resultCallBack, idCard, userName, signNo);
        } else if (getConfig().isImportantInfo()) {
            if (resultCallBack != null) {
                resultCallBack.onAction(false);
            }
        } else {
            // All three permission groups are requested together. On denial the flow ends with
            // false and an error report; the token fetch runs only from the granted branch.
            AndPermission.with(activity)
                    .runtime()
                    .permission(Permission.Group.LOCATION, Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .onDenied(new zalvalin.esscpermission.Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            if (resultCallBack != null) {
                                resultCallBack.onAction(false);
                            }
                            PayErrorReporter.report(activity, "请检查相机、定位和存储权限是否允许");
                        }
                    })
                    .onGranted(new zalvalin.esscpermission.Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // onStart sends true, and both success and error send false, so the
                            // caller's start/stop signals bracket the token request.
                            ZjMedicalHttp.fetchToken(idCard, userName, new ZjMedicalHttp.Callback2<Void>() {
                                @Override
                                public void onStart() {
                                    if (resultCallBack != null) {
                                        resultCallBack.onAction(true);
                                    } 
                                }
                                
                                @Override
                                public void onSuccess(Void aVoid) {
                                    if (resultCallBack != null) {
                                        resultCallBack.onAction(false);
                                    }
                                    // false is sent before this check, so the loading state ends
                                    // even if the activity was destroyed while the token was
                                    // fetched.
                                    if (activity == null || activity.isDestroyed()) {
                                        return;
                                    }
                                    // The web fragment receives the keys url, idcard, name and
                                    // signNo. url is non-empty here because empty values were
                                    // redirected above.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("idcard", idCard);
                                    bundle.putString("name", userName);
                                    bundle.putString("signNo", signNo);
                                    activity.startActivity(FunctionActivity.newInstance(activity, WebViewFragment.class, bundle));
                                }
                                
                                @Override
                                public void onError(String code, ZjEsscException e) {
                                    if (resultCallBack != null) {
                                        resultCallBack.onAction(false);
                                    }
                                    // The exception message is reported through PayErrorReporter;
                                    // the HTTP error code is not used.
                                    PayErrorReporter.report(activity, e.getMessage());
                                }
                            });
                        }
                    })
                    .start();
        }
    }
    
    /**
     * 进入主页面
     *
     * @param activity 所在页面，必须不为空
     * @param idCard   身份证号
     * @param userName 姓名
     * @param signNo   签名号
     * @param url      访问地址，为空时使用默认地址
     */
    public static void visitPage(Activity activity, String idCard, String userName, String signNo, String url) {
        // A ProgressDialogAction built for this activity receives the true/false start and end
        // signals in place of a caller-supplied Action.
        ProgressDialogAction resultCallBack = new ProgressDialogAction(activity);
        visitPage(activity, resultCallBack, idCard, userName, signNo, url);
    }
    
    /**
     * 进入主页面，使用默认访问地址
     *
     * @param activity 所在页面，必须不为空
     * @param idCard   身份证号
     * @param userName 姓名
     * @param signNo   签名号
     */
    public static void visitPage(Activity activity, String idCard, String userName, String signNo) {
        ProgressDialogAction resultCallBack = new ProgressDialogAction(activity);
        // Same as the overload above, but with the default web URL.
        visitPage(activity, resultCallBack, idCard, userName, signNo, ZjMedicalHttp.getWebUrl());
    }
}
