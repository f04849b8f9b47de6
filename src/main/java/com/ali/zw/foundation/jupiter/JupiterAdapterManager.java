/*
 * Adapts the Jupiter web container to the app as one shared instance. init runs once and registers
 * callbacks with JupiterCallbackManager for URL overriding, user agent, page timing, the title-bar
 * menu, title-time script injection, activity lifecycle and tracking, and forwards network traffic
 * onto EventBus. startUrl resets per-page flags and reads the launch extras into share, subscribe,
 * collect and evaluation state. It then sends the URL to SSO authorization, a scheme-based app
 * launch or the Jupiter service. Helper controllers and this instance subscribe to the default
 * EventBus, and their @Subscribe handlers update fields that createOptionMenu turns into title-bar
 * views, so all state reflects the most recently started page.
 */
package com.ali.zw.foundation.jupiter;

import com.ali.zw.biz.common.Settings;
import com.eldero.android.zhejiang.activity.BuildConfig;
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.browser.bridge.ZWBridgeUtil;
import com.ali.zw.foundation.browser.feature.ATMHybridManager;
import com.ali.zw.foundation.browser.helper.UserAgentHelper;
import com.ali.zw.foundation.jupiter.adapter.ZlbInterceptRequestProvider;
import com.ali.zw.foundation.jupiter.feature.controller.TempCollectionNewsController;
import com.ali.zw.foundation.jupiter.feature.controller.TempDeleteApplicationController;
import com.ali.zw.foundation.jupiter.feature.controller.TempDeleteWebCollectionController;
import com.ali.zw.foundation.jupiter.feature.controller.TempGetCollectionNewsListController;
import com.ali.zw.foundation.jupiter.feature.controller.TempPointController;
import com.ali.zw.foundation.jupiter.feature.controller.TempSelectServiceOrderStatusController;
import com.ali.zw.foundation.jupiter.feature.controller.TempSubscribeApplicationController;
import com.ali.zw.foundation.jupiter.feature.share.SharePopupWindow;
import com.ali.zw.foundation.jupiter.feature.sso.SSOHelper;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.ZlbJSApi;
import com.ali.zw.foundation.jupiter.tools.PointTools;
import com.ali.zw.foundation.monitor.service.api.IPageMonitor;
import com.ali.zw.foundation.network.NetworkUtil;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.OAuthUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.jupiter.Jupiter;
import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.message.JupiterState;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterNetworkDelegateProvider;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterRequestData;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterResponseData;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.view.TitleBarCloseClickPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.R;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.bean.PointInfo;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.uc.webview.export.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 适配层管理类
 */
public class JupiterAdapterManager implements IPageMonitor {

    /**
     * Reset in innerStartUrl just before the service starts the page; onPageStarted subtracts it
     * from the current time to report container launch time.
     */
    long jupiterStartTime = System.currentTimeMillis();

	/**
	 * Private so the only instance is the one built by SingletonHolder and returned by
	 * getInstance.
	 */
	private JupiterAdapterManager() {

	}

	/**
	 * Receives the redirect URL produced by SSO authorization; each caller decides whether to open
	 * it as a new container page or load it into an existing web view.
	 */
	interface AuthSuccessCallback {
		void onAuthSuccess(String redirectUrl);
	}

	// *********************************
	// 对外api
	// *********************************

	public void startUrl(final Context context, String uri, final Bundle extras) {
	    // Lazily initializes with the application context on first use, so callers need not call
	    // init beforehand; init guards repeats with sBrowserInit.
	    if (!sBrowserInit){
            // 未初始化时先初始化
            init((Application) context.getApplicationContext());
        }
		// Must be set before getIntentData, which rewrites it through preHandleUrl and copies it
		// into the share and collect URLs.
		mUrl = uri;
		// Clears button flags and service state left over from the previously started page.
		onStart();
		if (extras != null) {
			// The "classname" extra becomes the title, and defaultTitle is written only after
			// getIntentData, so it carries any override from there, for example "文章详情" for news
			// pages.
			mTitle = extras.getString("classname");
			getIntentData(extras);
			extras.putString("defaultTitle", mTitle);
		}
		// The SSO test reads mUrl, which preHandleUrl may have rewritten, while the original uri
		// is what goes to authorization.
		if (SSOHelper.isSsoUrl(mUrl)) {
			openOAuthUrl(uri, new AuthSuccessCallback() {
				@Override
				public void onAuthSuccess(String redirectUrl) {
					// On success the redirect URL is started as a fresh container page with the
					// same extras.
					innerStartUrl(context, redirectUrl, extras);
				}
			});
		} else if (mUrl.contains("schema://openApp")) {
			// Scheme links launch another app through openAppByScheme and open no container page.
			openAppByScheme(context, mUrl);
		} else {
			innerStartUrl(context, mUrl, extras);
		}
	}

	/**
	 * Registers this instance and each non-null controller; the isRegistered checks matter because
	 * EventBus throws when the same subscriber is registered twice. Called from the container
	 * onCreate callback and from getIntentData.
	 */
	public void registerEventBus(){
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		if (!EventBus.getDefault().isRegistered(mSelectServiceOrderStatusController) && mSelectServiceOrderStatusController != null) {
			EventBus.getDefault().register(mSelectServiceOrderStatusController);
		}
		if (!EventBus.getDefault().isRegistered(mSubscribeApplicationController) && mSubscribeApplicationController != null) {
			EventBus.getDefault().register(mSubscribeApplicationController);
		}
		if (!EventBus.getDefault().isRegistered(mDeleteApplicationController) && mDeleteApplicationController != null) {
			EventBus.getDefault().register(mDeleteApplicationController);
		}
		if (!EventBus.getDefault().isRegistered(mCollectionNewsController) && mCollectionNewsController != null) {
			EventBus.getDefault().register(mCollectionNewsController);
		}
		if (!EventBus.getDefault().isRegistered(mGetCollectionNewsListController) && mGetCollectionNewsListController != null) {
			EventBus.getDefault().register(mGetCollectionNewsListController);
		}
		if (!EventBus.getDefault().isRegistered(mDeleteCollectionNewsController) && mDeleteCollectionNewsController != null) {
			EventBus.getDefault().register(mDeleteCollectionNewsController);
		}
		if (!EventBus.getDefault().isRegistered(mPointController) && mPointController != null) {
			EventBus.getDefault().register(mPointController);
		}
	}

	public void unregisterEventBus(){
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (EventBus.getDefault().isRegistered(mSelectServiceOrderStatusController)) {
			EventBus.getDefault().unregister(mSelectServiceOrderStatusController);
		}
		if (EventBus.getDefault().isRegistered(mSubscribeApplicationController)) {
			EventBus.getDefault().unregister(mSubscribeApplicationController);
		}
		if (EventBus.getDefault().isRegistered(mDeleteApplicationController)) {
			EventBus.getDefault().unregister(mDeleteApplicationController);
		}
		if (EventBus.getDefault().isRegistered(mCollectionNewsController)) {
			EventBus.getDefault().unregister(mCollectionNewsController);
		}
		if (EventBus.getDefault().isRegistered(mGetCollectionNewsListController)) {
			EventBus.getDefault().unregister(mGetCollectionNewsListController);
		}
		if (EventBus.getDefault().isRegistered(mDeleteCollectionNewsController)) {
			EventBus.getDefault().unregister(mDeleteCollectionNewsController);
		}
		if (EventBus.getDefault().isRegistered(mPointController)) {
			EventBus.getDefault().unregister(mPointController);
		}
	}

	// *********************************
	// private methods
	// *********************************

	private void innerStartUrl(Context context, String uri, Bundle extras) {
        // Restarts the launch clock so the container-perf figure measures from this start request.
        jupiterStartTime = System.currentTimeMillis();
		// The service is looked up by interface name; when none is registered, no point is added,
		// no page starts and no state event is posted.
		IJupiterService iJupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
		if (iJupiterService != null) {
			// Runs before the page starts, using mTitle and mFromWhere taken from the current
			// extras.
			addPoint();
			iJupiterService.startUrl(context, uri, extras);
			// Announces the started URL; the same JupiterState event is posted for each URL the
			// container asks to override.
			EventBus.getDefault().post(new JupiterState("url", uri));
		}
	}

	private void innerLoadUrl(String uri) {

	}

	// 初始化操作
	private boolean sBrowserInit = false;
	/**
	 * One-time setup: the flag is set before Jupiter.init, and every callback installed here reads
	 * the singleton's fields, so they act on whichever page was started most recently.
	 */
	public void init(Application application){
		if (sBrowserInit){
			return;
		}

		LogUtil.e("jupiter_init, Jupiter.init() in zlb ");
		sBrowserInit = true;
		Jupiter.init(application);
		// 注册拓展JsApi
		ZlbJSApi.setup();

		IJupiterService iJupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
		// Request and response data from the container are posted on EventBus unchanged for any
		// subscriber to observe.
		if (iJupiterService != null) {
			// 接受网络回调
			iJupiterService.registerProvider(IJupiterNetworkDelegateProvider.class.getName(), new IJupiterNetworkDelegateProvider() {
				@Override
				public void onSendRequest(JupiterRequestData requestData) {
					EventBus.getDefault().post(requestData);
				}

				@Override
				public void onReceiveResponse(JupiterResponseData responseData) {
					EventBus.getDefault().post(responseData);
				}
			});
		}

		// 处理url跳转
		JupiterCallbackManager.getInstance().setOverrideUrlCallback(new JupiterCallbackManager.OverrideUrlCallback() {
			@Override
			public boolean shouldOverrideUrlLoading(String url, Page page) {
	            // Posts the URL first, then returns whether onHandleUrlLoading handled it; true
	            // stops the container from loading that URL itself.
	            EventBus.getDefault().post(new JupiterState("url", url));
				return onHandleUrlLoading(url, page);
			}
		});
		// 追加UA信息
		JupiterCallbackManager.getInstance().setUserAgentProvider(new JupiterCallbackManager.UserAgentProvider() {
			@Override
			public String provideUserAgent(String defUA) {
				// The app's UA string is appended to the container default rather than replacing
				// it.
				return defUA + UserAgentHelper.appendUAString();
			}
		});
		// 页面加载运营打点
		JupiterCallbackManager.getInstance().setPageStateCallback(new JupiterCallbackManager.PageStateCallback() {
			// One helper is created in init and shared by all container pages, pairing each
			// pageStart with the pageEnd for the same URL.
			private H5PageLoadPerfHelper h5PageLoadPerfHelper = new H5PageLoadPerfHelper();

			@Override
			public void onPageStarted(WebView webView, String url, Bitmap favicon) {
				h5PageLoadPerfHelper.pageStart(url);

				// 追加容器启动性能上报
				BrowserHelper.trackContainerPerf("JupiterContainer", System.currentTimeMillis() - jupiterStartTime, url);


			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				// Only a non-null duration from the helper is logged and reported.
				Long time = h5PageLoadPerfHelper.pageEnd(url);
				if (time != null){
				    Log.i("JupiterAdapterManager", "page_load_perf: " + time);
                    BrowserHelper.trackPerf("JupiterContainer", time, url);
                }

                // Passes this instance as the IPageMonitor for page-load tracing.
                BrowserHelper.tracePageDidLoader(url, JupiterAdapterManager.this);
			}
		});
		// 拦截网络请求
		JupiterCallbackManager.getInstance().setInterceptRequestProvider(new ZlbInterceptRequestProvider());
		// 标题栏菜单
		JupiterCallbackManager.getInstance().setTitleViewMenuCallback(new JupiterCallbackManager.TitleViewMenuCallback() {
			@Override
			public List<View> getTitleViewMenu() {
				// Builds the menu from the flags as they are at call time, using the activity
				// recorded in onCreate.
				return createOptionMenu(mJupiterActivity);
			}
		});
		// 收到标题时注入脚本
		JupiterCallbackManager.getInstance().setReceivedTitleCallback(new JupiterCallbackManager.ReceivedTitleCallback() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// banshiTitle falls back to the launch title when the page reports an empty title;
				// it supplies the titles for guide collection and sharing.
				banshiTitle = TextUtils.isEmpty(title) ? mTitle : title;
				String javaScript = ZWBridgeUtil.getWoodpeckerJavaScript();
				// The script is injected only when it is non-empty and the web view still exists
				// and is not destroyed.
				if (!TextUtils.isEmpty(javaScript) && view != null && !view.isDestroied()) {
					view.loadUrl(javaScript);
				}
			}
		});
		// 页面生命周期回调
		JupiterCallbackManager.getInstance().setActivityLifecycleCallback(new JupiterCallbackManager.ActivityLifecycleCallback() {
			@Override
			public void onCreate(FragmentActivity activity, App app) {
				// Kept so toasts, the share popup, evaluation pages and login redirects have an
				// activity to use.
				mJupiterActivity = activity;

				// Registers again here because an earlier onDestroy may have unregistered all
				// subscribers.
				getInstance().registerEventBus();
				ATMHybridManager.getInstance().init(activity);
				ATMHybridManager.getInstance().setH5(true);
			}

			@Override
			public void onPause(FragmentActivity activity, App app) {

			}

			@Override
			public void onResume(FragmentActivity activity, App app) {

			}

			@Override
			public void onDestroy(FragmentActivity activity, App app) {
				// State is shared, so this removes the subscribers for every open container until
				// the next onCreate or getIntentData registers them again.
				getInstance().unregisterEventBus();
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// Activity results are handed to the share popup so the share flow can finish.
				if (mSharePopupWindow != null) {
					mSharePopupWindow.onActivityResult(requestCode, resultCode, data);
				}
				if (requestCode == Settings.WEB_NEED_LOGIN) {
					TextUtils.isEmpty(AccountHelper.accessToken);
				}
			}
		});
		// 埋点上报
		JupiterCallbackManager.getInstance().setTrackCallback(new JupiterCallbackManager.TrackCallback() {
			@Override
			public void trackJsapiError(String jsapi, String method, String errorMsg, String url, String param) {
				// Tracking calls are forwarded unchanged to BrowserHelper; page errors are tagged
				// with the "JupiterContainer" name.
				BrowserHelper.trackJsapiError(jsapi, method, errorMsg, url, param);
			}

			@Override
			public void trackContainerPerf(String container, long launchTime, String url) {
				BrowserHelper.trackContainerPerf(container, launchTime, url);
			}

			@Override
			public void trackPageError(int errorCode, String s, String failingUrl) {
				BrowserHelper.trackPageError("JupiterContainer", errorCode, s, failingUrl);
			}
		});
	}

	protected boolean onHandleUrlLoading(String mUrl, Page page) {
		// The activity and web view are read before the empty check, so the page's render must be
		// available.
		Activity activity = page.getRender().getActivity();
		final WebView webView = (WebView) page.getRender().getView();

		if (TextUtils.isEmpty(mUrl)) {
			return false;
		}
		// The authorize URL is reloaded in the same web view with a refresh_token parameter
		// appended, and the original load is cancelled.
		if (mUrl.startsWith("http://203.0.113.10:8081/uaa/authorize")) {
			if (webView != null && !webView.isDestroied()) {
				webView.loadUrl(mUrl + "&refresh_token=" + "REFRESH_TOKEN_PLACEHOLDER");
			}
			return true;
		}

		// Any of the fixed back URLs closes the page through the TitleBarCloseClickPoint
		// extension, just like the close button; the first test uses contains, so longer URLs
		// holding that text also match.
		if (mUrl.contains("http://map.zjzwfw.gov.cn/zjzw_mmap/*/back") || mUrl.equals("http://map.zjzwfw.gov.cn/zjzw_mmap/*/back")
				|| mUrl.equals("https://map.zjzwfw.gov.cn:8080/zjzw_mmap/*/back") || mUrl.equals("http://appwdzf.yyhj.zjzwfw.gov.cn/GO2App") || mUrl.equals("https://appwdzf.yyhj.zjzwfw.gov.cn/GO2App")) {
			ExtensionPoint.as(TitleBarCloseClickPoint.class).node(page).create().onCloseClick();
			return true;
		}

		// Authorization is asynchronous; the redirect loads into the same web view only if it is
		// non-empty and the view is still alive, and true is returned at once.
		if (SSOHelper.isSsoUrl(mUrl)) {
			openOAuthUrl(mUrl, new AuthSuccessCallback() {
				@Override
				public void onAuthSuccess(String redirectUrl) {
					if (!TextUtils.isEmpty(redirectUrl) && webView != null && !webView.isDestroied()) {
						webView.loadUrl(redirectUrl);
					}
				}
			});
			return true;
		} else if (mUrl.startsWith("alipays://")) {
			// External app schemes are opened with a VIEW intent, and the given message is shown
			// if no app can take it.
			gotoUrl(activity, mUrl, "无法跳转到支付宝，请检查您是否安装了支付宝！");
			return true;
		} else if (mUrl.startsWith("upwrp://") || mUrl.startsWith("upwallet://")) {
			gotoUrl(activity, mUrl, "无法跳转云闪付，请检查是否已安装");
			return true;
		} else if (mUrl.contains("schema://openApp")) {
			openAppByScheme(activity, mUrl);
			return true;
		} else if (mUrl.startsWith("weixin://")) {
			gotoUrl(activity, mUrl, "无法跳转微信，请检查是否已安装");
			return true;
		} else if (mUrl.startsWith("dingtalk://")) {
			gotoUrl(activity, mUrl, "无法跳转到钉钉，请检查您是否安装了钉钉！");
			return true;
		} else if (mUrl.startsWith("zwfw://")) {
			if (mUrl.startsWith("zwfw://goCertification")) {
				// 跳转个人实名认证
				ZWPersonAuthSwitch.showPersonVerifyDialog(activity);
			} else {
				gotoUrl(activity, mUrl, "未找到站内页面，请尝试更新到最新版本！");
			}
			return true;
		}
		// Ordinary web URLs fall through so the container loads them normally.
		return false;
	}

	/**
	 * Wraps SSOHelper.ssoAuth and sorts failures: a bad token opens login for result with
	 * WEB_NEED_LOGIN, an auth-level mismatch asks the user to switch to a legal-person account,
	 * and anything else toasts the exception message.
	 */
	private void openOAuthUrl(String uri, final AuthSuccessCallback callback) {
		SSOHelper.ssoAuth(uri, new SSOHelper.AuthCallback() {

			@Override
			public void onRedirectUrl(String redirectUrl) {
				callback.onAuthSuccess(redirectUrl);
			}

			@Override
			public void onException(RuntimeException exception) {
				if (exception instanceof BadTokenException) {
					// The login screen needs a container activity, so a bad token seen before any
					// container onCreate leads to no login prompt.
					if (mJupiterActivity != null) {
						mJupiterActivity.startActivityForResult(LoginActivity.intentForBackIndex(mJupiterActivity, "webNeedLogin"), Settings.WEB_NEED_LOGIN);
					}
				} else if (exception instanceof OAuthUtil.LevelNotMatchException) {
					Tools.showToast("法人办事事项，请切换到法人用户");
				} else {
					ToastUtil.showToast(exception.getMessage());
				}
			}
		});
	}

	/**
	 * startActivity throws when no installed app handles the URI, and that exception, like any
	 * other here, becomes a long toast with the caller's message.
	 */
	private void gotoUrl(Context context, String mUrl, String message) {
		try {
			Uri uri = Uri.parse(mUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Icons keep their aspect ratio inside a maximum box given in dp, with 4 dp padding on each
	 * side; for example 56 by 28 yields a view at most 56 dp wide and 28 dp high.
	 */
	private ImageView getResizedImageView(Context context, int resId, int width, int height) {
		ImageView mImageView = new ImageView(context);
		mImageView.setImageResource(resId);
		mImageView.setPadding(Tools.dp2px(4), Tools.dp2px(4), Tools.dp2px(4), Tools.dp2px(4));
		mImageView.setAdjustViewBounds(true);
		mImageView.setMaxHeight(Tools.dp2px(height));
		mImageView.setMaxWidth(Tools.dp2px(width));
		mImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		return mImageView;
    }

	// *********************************
	// 页面状态
	// *********************************

	private FragmentActivity mJupiterActivity;
	// 分享控制
	private boolean mShowShare;
	private ImageView mShareImage;
	/**
	 * Preferred by createShareInfo; getIntentData sets it to the processed page URL.
	 */
	private String mShareUrl;
	private String mShareImageUrl;
	private String mShareDesc;
	private String mShareTitle;

	// 订阅控制
	private boolean mShowSubscribe;
	private ImageView mSubscribeImage;
	/**
	 * This and the other controllers are replaced on each startUrl that has extras and are
	 * registered on EventBus with this instance.
	 */
	private TempSubscribeApplicationController mSubscribeApplicationController;
	private TempSelectServiceOrderStatusController mSelectServiceOrderStatusController;
	private TempDeleteApplicationController mDeleteApplicationController;
	/**
	 * Attached to the subscribe icon each time createOptionMenu rebuilds it.
	 */
	private View.OnClickListener mSubscribeBtnClickListener;
	private boolean mSubscribeChecked;
	/**
	 * Comes from the extras or from the status response; used for subscribing, unsubscribing and
	 * the evaluation URL.
	 */
	private int mServiceId;
	/**
	 * The count from the status query: 0 lets the user subscribe, 1 marks the service as
	 * subscribed, and 2 hides the subscribe button.
	 */
	private int mServiceStatus;
	private String mServiceName;
	private boolean mIsServiceApp;

	// 收藏控制
	private boolean mShowCollect;
	private ImageView mCollectImage;
	private TempCollectionNewsController mCollectionNewsController;
	private TempDeleteWebCollectionController mDeleteCollectionNewsController;
	private TempGetCollectionNewsListController mGetCollectionNewsListController;
	private View.OnClickListener mCollectBtnClickListener;
	private boolean mCollectChecked;
	/**
	 * Current page URL after preHandleUrl; used for news collection, reading and share points.
	 */
	private String mUrl;
	private String mTitle;
	private String mOrigin;
	/**
	 * A value of 1 enables news collection when no fromWhere source is given.
	 */
	private int mFavorite;
	private boolean isCollected;
	/**
	 * Server id of the collection entry, required to delete it; filled from the list response or
	 * the local record.
	 */
	private int newsId;
	/**
	 * One-shot flag: the next matching collection-list response shows "收藏成功" and then clears it.
	 */
	private boolean isShowToast;
	/**
	 * Page title used for guide collection and guide share text.
	 */
	private String banshiTitle;
	/**
	 * Launch source; chooses the collect, share and point-event types.
	 */
	private String mFromWhere;
	// 收藏使用的url
	private String mTrueCollectUrl;

	// 加分
	private boolean isShowShareToast;
	/**
	 * Sends read, share and usage point events whose results arrive in onAddPointInfo.
	 */
	private TempPointController mPointController;
	// 评价
	private boolean mShowEvaluation;
	private ImageView mEvaluationImage;

	/**
	 * Service images split from the extras or taken from the status response; only the first is
	 * sent when subscribing.
	 */
	private String[] mServiceImg;

	/**
	 * Only these fields are reset; fields such as mTitle, mFromWhere and mShowEvaluation keep
	 * earlier values unless getIntentData runs with non-null extras.
	 */
	private void onStart() {
		mIsServiceApp = false;
		mServiceStatus = 0;
		mServiceId = 0;
		isCollected = false;
		mShowShare = false;
		mShowCollect = false;
		mShowSubscribe = false;
		mSubscribeChecked = false;
		mCollectChecked = false;
	}

	/**
	 * Controls whether the next matching collection-list response shows the success toast.
	 */
	public void setUseToast(boolean isShowToast) {
		this.isShowToast = isShowToast;
	}

	/**
	 * 使用schema，打开第三方APP
	 */
	private void openAppByScheme(Context context, @NonNull String mUrl) {
		// Users who are not logged in are sent to login with Hybrid.isNeedLogin set, and the link
		// itself is not opened here.
		if (!AccountHelper.isLoggedIn()) {
			Hybrid.isNeedLogin = true;
			context.startActivity(LoginActivity.intentForBackIndex(context));
		} else {
			OpenH5Util.openSchemaLink(context, Uri.parse(mUrl));
		}
	}

	/**
	 * The bare map URL is replaced by the portal map page with city parameters; if city_name is
	 * empty, the location name fills both, e.g. location "X" gives "?city=X&country=X".
	 */
	private String preHandleUrl(String originUrl) {
		String url = originUrl;
		if (url!=null && (url.equals("http://map.zjzwfw.gov.cn/zjzw_mmap/") || url.equals("https://map.zjzwfw.gov.cn:8080/zjzw_mmap/"))) {
			if ("".equals(SharedPreferencesUtil.getString("city_name", ""))) {
				url = BuildConfig.PORTAL_HOST + "zjzw_mmap/index.html?city=" + SharedPreferencesUtil.getString("city_location_name", "") + "&country=" + SharedPreferencesUtil.getString("city_location_name", "");
			} else {
				url = BuildConfig.PORTAL_HOST + "zjzw_mmap/index.html?city=" + SharedPreferencesUtil.getString("city_name", "") + "&country=" + SharedPreferencesUtil.getString("city_location_name", "");
			}
		}

        // A tel: URL starts a dialer view through the container activity when one exists, and the
        // URL is still returned unchanged.
        if(url!=null&&url.startsWith("tel:")){
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            if (mJupiterActivity != null) {
                mJupiterActivity.startActivity(intent);
            }
        }
		return url;
	}

	private SharePopupWindow mSharePopupWindow;
	/**
	 * Maps a launch source to its share description; sources not listed, such as search_topic,
	 * keep the default description.
	 */
	private static final Map<String, String> sFromToShareDesc = new HashMap<>();

	static {
		sFromToShareDesc.put("banner", "服务零距离，办事一站通");
		sFromToShareDesc.put("specialUrl", "服务零距离，办事一站通");
		sFromToShareDesc.put("cms", "汇聚全省最新政务动态");
		sFromToShareDesc.put("search_news", "汇聚全省最新政务动态");
		sFromToShareDesc.put("specialContent", "服务零距离，办事一站通");
		sFromToShareDesc.put("search_guide", "服务零距离，办事一站通");
	}

	/**
	 * Creates a new popup on each click and stores it, so activity results and the share result
	 * listener can reach it.
	 */
	private View.OnClickListener SHARE_CLICK = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mSharePopupWindow = new SharePopupWindow(mJupiterActivity, mUMShareListener, createShareInfo());
			mSharePopupWindow.showPopupShare();
		}
	};

	private View.OnClickListener EVALUATION_CLICK = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// For example mServiceId 42 gives "/m/portal/rate/universal?targetType=7&targetId=42"
			// on the environment host; the button is enabled only when the id is positive.
			String url = NetworkUtil.getEnvHost() + String.format("/m/portal/rate/universal?targetType=7&targetId=%s", mServiceId);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			BrowserHelper.openH5Page(mJupiterActivity, bundle);
		}
	};

	/**
	 * Views are rebuilt on each call in the order evaluation, subscribe, collect, share, and
	 * stored so the setters can swap icons while they are shown.
	 */
	private List<View> createOptionMenu(Context context) {
		List<View> mOptionNameList = new ArrayList<>();
		if (mShowEvaluation) {
			mEvaluationImage = getResizedImageView(context, R.drawable.ic_pingjia, 56, 28);
			mEvaluationImage.setOnClickListener(EVALUATION_CLICK);
			mOptionNameList.add(mEvaluationImage);
		}
		if (mShowSubscribe) {
			mSubscribeImage = getResizedImageView(context, mSubscribeChecked ? R.drawable.ic_yidingyue : R.drawable.ic_weidingyue, 56, 28);
			mSubscribeImage.setOnClickListener(mSubscribeBtnClickListener);
			mOptionNameList.add(mSubscribeImage);
		}
		if (mShowCollect) {
			mCollectImage = getResizedImageView(context, mCollectChecked ? com.eldero.android.zhejiang.activity.R.drawable.ic_collection_star : com.eldero.android.zhejiang.activity.R.drawable.ic_collection_kongxin, 28, 28);
			mCollectImage.setOnClickListener(mCollectBtnClickListener);
			mOptionNameList.add(mCollectImage);
		}
		if (mShowShare) {
			mShareImage = getResizedImageView(context, com.eldero.android.zhejiang.activity.R.drawable.ic_share_kongxin, 28, 28);
			mShareImage.setOnClickListener(SHARE_CLICK);
			mOptionNameList.add(mShareImage);
		}
		return mOptionNameList;
	}

	/**
	 * Only a true argument changes the flag; false leaves the current value as it is.
	 */
	private void setShareBtnByNative(boolean mShowShare) {
		LogUtil.v("当前分享状态：" + mShowShare);
		if (mShowShare) {
			this.mShowShare = true;
		}
	}

	/**
	 * Stores visibility, listener and checked state, and updates the icon at once if the view
	 * already exists.
	 */
	private void setSubscribeBtnByNative(boolean mShowSubscribe, boolean mSubscribeChecked, View.OnClickListener onClickListener) {
		LogUtil.v("订阅是否可见：" + mShowSubscribe);
		this.mShowSubscribe = mShowSubscribe;
		mSubscribeBtnClickListener = onClickListener;
		this.mSubscribeChecked = mSubscribeChecked;
		if (mSubscribeImage != null) {
			mSubscribeImage.setImageResource(mSubscribeChecked ? R.drawable.ic_yidingyue : R.drawable.ic_weidingyue);
		}
	}

	private void setEvaluationBtn(boolean mShowEvaluation) {
		LogUtil.v("评价是否可见：" + mShowEvaluation);
		this.mShowEvaluation = mShowEvaluation;
	}

	/**
	 * Same pattern as the subscribe setter, with the filled or hollow star icon.
	 */
	private void setCollectBtnByNative(boolean mShowCollect, boolean mCollectChecked, View.OnClickListener onClickListener) {
		LogUtil.v("收藏是否可见：" + mShowCollect);
		this.mShowCollect = mShowCollect;
		mCollectBtnClickListener = onClickListener;
		this.mCollectChecked = mCollectChecked;
		if (mCollectImage != null) {
			mCollectImage.setImageResource(mCollectChecked ? com.eldero.android.zhejiang.activity.R.drawable.ic_collection_star : com.eldero.android.zhejiang.activity.R.drawable.ic_collection_kongxin);
		}
	}

	/**
	 * A page counts as a service app when isServiceApp is true or a serviceId key is present at
	 * all; missing int extras read as 0.
	 */
	private void getIntentData(Bundle extras) {
		mIsServiceApp = extras.getBoolean("isServiceApp") || extras.containsKey("serviceId");
		mServiceId = extras.getInt("serviceId");
		mFromWhere = extras.getString("fromWhere");
		mFavorite = extras.getInt("favorite");
		mOrigin = extras.getString("origin");
		// 订阅、收藏、加分相关控制器
		getInstance().unregisterEventBus();
		mSelectServiceOrderStatusController = new TempSelectServiceOrderStatusController();
		mSubscribeApplicationController = new TempSubscribeApplicationController();
		mDeleteApplicationController = new TempDeleteApplicationController();
		mCollectionNewsController = new TempCollectionNewsController();
		mGetCollectionNewsListController = new TempGetCollectionNewsListController();
		mDeleteCollectionNewsController = new TempDeleteWebCollectionController();
		mPointController = new TempPointController();

		// 注册eventbus
		getInstance().registerEventBus();

		if (mIsServiceApp) {
			// 是应用
			resolveIntentForServiceApp(extras);
		} else {
			setShareBtnByNative(false);
			setSubscribeBtnByNative(false, mServiceStatus == 1, null);
			LogUtil.v("不是应用，不显示订阅");
			mIsServiceApp = false;
		}
		// The evaluation button follows the launch serviceId only; any value from the status
		// response arrives later.
		if (mServiceId > 0) {
			setEvaluationBtn(true);
		} else {
			setEvaluationBtn(false);
		}
		// Runs before the share and collect URLs are copied, so both use the rewritten URL.
		mUrl = preHandleUrl(mUrl);

		mShareUrl = mUrl;
		mShareTitle = mTitle;
		mTrueCollectUrl = mUrl;
		// 处理是否查询订阅状态
		if ("查询结果".equals(mTitle)) {
			mSelectServiceOrderStatusController.selectServiceOrderStatus(mUrl);
		}
		if (!TextUtils.isEmpty(mFromWhere)) {
			int fromType = -1;
			// Maps the source to a type; for example "banner" gives 5 and enables sharing, "cms"
			// gives 0 and enables news collection, and an unknown source stays -1 and changes
			// nothing.
			switch (mFromWhere) {
				case "cms":
					fromType = 0;
					break;
				case "search_news":
					fromType = 1;
					break;
				case "search_topic":
					fromType = 2;
					break;
				case "specialUrl":
					fromType = 3;
					break;
				case "specialContent":
					fromType = 4;
					break;
				case "banner":
					fromType = 5;
					break;
			}
			switch (fromType) {
				case 0:
				case 1:
					// 从cms或新闻搜索来的链接，需要显示收藏
					resolveIntentForNews(extras);
					break;
				case 2:
					// 不需要显示收藏图标
					break;
				case 3:
				case 4:
				case 5:
					// 需要打开分享按钮
					LogUtil.v("显示分享按钮");
					setShareBtnByNative(true);
					break;
			}
		} else if (mFavorite == 1) {
			resolveIntentForNews(extras);
		}

        // Payment detail and list pages get fixed titles, overriding any title set earlier in this
        // method.
        if(mUrl!=null&&(mUrl.startsWith("https://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/detail.html") ||
                mUrl.startsWith("http://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/detail.html"))) {
            mTitle = "缴费单详情";
        }else if(mUrl!=null&&(mUrl.startsWith("https://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/index.html") ||
                mUrl.startsWith("http://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/index.html"))){
            mTitle = "支付记录";
        }
	}

	/**
	 * Looks up the local record keyed by "收藏列表" plus the user id plus the URL; if it exists, the
	 * page starts as collected. The title is forced to "文章详情".
	 */
	private void resolveIntentForNews(Bundle extras) {
		mOrigin = extras.getString("origin");
		setShareBtnByNative(true);
		LogUtil.v("显示分享按钮");
		mTitle = "文章详情";
		User collect = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mUrl)).build().unique();
		isCollected = collect != null;
		setCollectBtnByNative(true, isCollected, COLLECT_CLICK);
		LogUtil.v("文章详情页面，显示收藏按钮，当前状态为：" + isCollected);
	}

	private void resolveIntentForServiceApp(Bundle extras) {
		mServiceName = mTitle;
		// 处理订阅
		if (extras.getString("serviceImg") != null) {
			// A comma-separated list such as "a.png,b.png" becomes two entries, and only the first
			// is used when subscribing.
			mServiceImg = extras.getString("serviceImg").split(",");
		}
		// The query is asynchronous, so the button set below uses the status reset in onStart
		// until serviceOrderStatus updates it.
		mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
		//分享按钮的控制
		boolean isShared = (1 == extras.getInt("isShared"));
		this.mShowShare = isShared;
		// Service guide pages keep the subscribe button hidden while still wiring its listener.
		if ("办事指南".equals(mTitle)) {
			setSubscribeBtnByNative(false, mServiceStatus == 1, SUBSCRIBE_CLICK);
		} else {
			// 订阅按钮的控制
			setSubscribeBtnByNative(true, mServiceStatus == 1, SUBSCRIBE_CLICK);
		}

		mSubscribeChecked = (mServiceStatus == 1);
	}

	@Subscribe
	public void serviceOrderStatus(SelectServiceOrderStatusInfo selectServiceOrderStatusInfo) {
		if (selectServiceOrderStatusInfo == null || selectServiceOrderStatusInfo.getData() == null) {
			return;
		}
		mServiceStatus = selectServiceOrderStatusInfo.getData().getCount();
		if (!TextUtils.isEmpty(selectServiceOrderStatusInfo.getData().getServiceId())) {
			mServiceId = Integer.valueOf(selectServiceOrderStatusInfo.getData().getServiceId());
		}
		// The response image is used only when the extras supplied none.
		if (!TextUtils.isEmpty(selectServiceOrderStatusInfo.getData().getServiceImg()) && mServiceImg == null) {
			mServiceImg = new String[1];
			mServiceImg[0] = selectServiceOrderStatusInfo.getData().getServiceImg();
		}
		if (2 == mServiceStatus) {
			setSubscribeBtnByNative(false, false, null);
			LogUtil.v("更新订阅状态，但这个不是应用，所以不显示");
		} else {
			setSubscribeBtnByNative(true, mServiceStatus == 1, SUBSCRIBE_CLICK);
			LogUtil.v("更新订阅状态: " + mServiceStatus);
		}
	}


	@Subscribe
	public void subscribeResult(NoDataReturnInfo noDataReturnInfo) {
		if (noDataReturnInfo.isSuccess()) {
			MicroServiceUtil.subscribeLocal(mServiceId, 0);
			mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
		} else if (3 == noDataReturnInfo.getResultCode()) {
			Tools.showToast("该账号已在另一台设备上登录");
			turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
		}
	}

	@Subscribe
	public void deleteResult(TempDeleteApplicationController.DeleteData deleteData) {
		if (deleteData.isSuccess()) {
			MicroServiceUtil.unsubscribeLocal(mServiceId);
			mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
		} else if (3 == deleteData.getResultCode()) {
			Tools.showToast("该账号已在另一台设备上登录");
			turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
		} else {
			Tools.showToast(deleteData.getResultCode() + ", " + deleteData.getErrorDetail());
		}
	}

	@Subscribe
	public void getCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
		if (getCollectionNewsInfo.isSuccess()) {
			if (getCollectionNewsInfo.getData() != null) {
				for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
					LogUtil.v("更新收藏状态");
					String url = getCollectionNewsInfo.getData().get(i).getUrl();
					if (url != null && url.equals(mTrueCollectUrl)) {
						newsId = getCollectionNewsInfo.getData().get(i).getId();
						isCollected = true;

						// 本地记录已收藏
						ZhengwuwangApplication.getDaoSession().getUserDao()
								.insertOrReplace(new User("收藏列表" + AccountUtil.getUserIdOrEmpty() + url, newsId + ""));
						if (isShowToast) {
							Tools.showToast("收藏成功");
							isShowToast = false;
						}
						setCollectBtnByNative(true, isCollected, COLLECT_CLICK);
						return;
					}
				}
				setCollectBtnByNative(true, isCollected, COLLECT_CLICK);
			}
		} else if (3 == getCollectionNewsInfo.getResultCode()) {
			Tools.showToast("该账号已在另一台设备上登录");
			turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
		} else if (20 == getCollectionNewsInfo.getResultCode()) {
			turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
		}
	}


	@Subscribe
	public void collectionSuccess(CollectionNewsInfo collectionNewsInfo) {
		if (collectionNewsInfo.isSuccess()) {
			if (collectionNewsInfo.getPointData() != null) {
				setUseToast(false);
			} else {
				setUseToast(true);
			}
			mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "all");
			if (collectionNewsInfo.getPointData() != null) {
				String mDisplayText = collectionNewsInfo.getPointData().getDisplayText();
				int mAddPoint = collectionNewsInfo.getPointData().getPoint();
				setUseToast(false);
				PointTools.showCustomToast(mJupiterActivity, mDisplayText, mAddPoint);
			} else {
				setUseToast(true);
			}
		} else if (3 == collectionNewsInfo.getResultCode()) {
			Tools.showToast("该账号已在另一台设备上登录");
			turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
		} else if (20 == collectionNewsInfo.getResultCode()) {
			Tools.showToast(collectionNewsInfo.getResultCode() + "，" + collectionNewsInfo.getErrorDetail());
			turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
		} else {
			Toast.makeText(mJupiterActivity, "网络错误，请稍后再试。", Toast.LENGTH_SHORT).show();
		}
	}

	@Subscribe
	public void deleteCollectionSuccess(DeleteCollectionNewsInfo deleteCollectionNewsInfo) {
		if (deleteCollectionNewsInfo.isSuccess()) {
			// 取消收藏成功
			isCollected = false;
			Tools.showToast("取消收藏成功");
			// 本地删除已收藏记录
			ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("收藏列表" + AccountHelper.userId + mTrueCollectUrl);
			// 更新收藏按钮状态
			setCollectBtnByNative(true, isCollected, COLLECT_CLICK);
		} else if (3 == deleteCollectionNewsInfo.getResultCode()) {
			Tools.showToast("该账号已在另一台设备上登录");
			turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
		} else if (20 == deleteCollectionNewsInfo.getResultCode()) {
			Tools.showToast("用户登录失效，请重新登录");
			turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
		}
	}

	@Subscribe
	public void onAddPointInfo(PointInfo pointInfo) {
		if (pointInfo.isSuccess() && pointInfo.getPointData() != null) {
			String mDisplayText = pointInfo.getPointData().getDisplayText();
			int mAddPoint = pointInfo.getPointData().getPoint();
			if (!TextUtils.isEmpty(mDisplayText)) {
				PointTools.showCustomToast(mJupiterActivity, mDisplayText, mAddPoint);
			}
		} else if (3 == pointInfo.getResultCode()) {
			Tools.showToast("该账号已在另一台设备上登录");
			turnToActivityWithFinish(LoginActivity.class, "normalLoginOut");
		}
		// 分享
		if (pointInfo.isSuccess() && isShowShareToast) {
			Toast.makeText(mJupiterActivity, "分享成功啦", Toast.LENGTH_SHORT).show();
		}
		isShowShareToast = false;
	}

	private View.OnClickListener SUBSCRIBE_CLICK = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onSubscribeBtnClick();
		}
	};

	/**
	 * Status 0 with known images subscribes using the first image, status 1 unsubscribes only when
	 * MicroServiceUtil.canUnsubscribeOrToast allows it, and any other status does nothing.
	 */
	private void onSubscribeBtnClick() {
		if (AccountHelper.isLoggedIn()) {
			if (mServiceStatus == 0 && mServiceImg != null) {
				mSubscribeApplicationController.subscribeApplication(mServiceId, mServiceImg[0]);
			} else if (1 == mServiceStatus && MicroServiceUtil.canUnsubscribeOrToast(mServiceId)) {
				mDeleteApplicationController.deleteApplication(mServiceId);
			}
		} else {
			ToastUtil.showToast("未登录，请登录后再尝试！");
		}
	}

	private View.OnClickListener COLLECT_CLICK = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onCollectBtnClick();
		}
	};

	/**
	 * The local record supplies the entry id needed for deletion, and Integer.parseInt throws if
	 * its stored data is not numeric. News pages collect mUrl with mTitle, other pages collect
	 * mTrueCollectUrl with banshiTitle, and users who are not logged in go to login.
	 */
	private void onCollectBtnClick() {
		if (AccountHelper.isLoggedIn()) {
			User mUser = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder()
					.where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl))
					.build()
					.unique();
			if (mUser != null) {
				newsId = Integer.parseInt(mUser.getData());
			}
			if (!isCollected) {
				if (mFromWhere != null && ("cms".equals(mFromWhere) || "search_news".equals(mFromWhere))) {
					// 新闻
					mCollectionNewsController.collectionNews(AccountUtil.getTokenOrEmpty(), mUrl, mTitle, "新闻", mOrigin, "collectNewsInformation");
				} else {
					// 办事指南
					mCollectionNewsController.collectionNews(AccountUtil.getTokenOrEmpty(), mTrueCollectUrl, banshiTitle, "办事指南", mOrigin, "collectServiceGuide");
				}
			} else {
				mDeleteCollectionNewsController.deleteCollectionNews(newsId);
			}
		} else {
			turnToActivity(mJupiterActivity, LoginActivity.class, mTitle);
		}
	}

	private UMShareListener mUMShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			// A successful share closes the popup, then reports a share point event for logged-in
			// users and sets the flag so onAddPointInfo shows the success toast.
			if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
				mSharePopupWindow.dismiss();
			}
			if (AccountHelper.isLoggedIn()) {
				if (mFromWhere != null && ("cms".equals(mFromWhere) || "search_news".equals(mFromWhere))) {
					mPointController.readAndShare("shareNewsInformation", mUrl);
					isShowShareToast = true;
				} else {
					mPointController.readAndShare("shareServiceGuide", mUrl);
					isShowShareToast = true;
				}
			}
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {

		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {

		}
	};

	/**
	 * A non-empty mShareUrl returns early with the default description; since getIntentData copies
	 * mUrl into it, the later branches run only when that URL is empty.
	 */
	private SharePopupWindow.ShareInfo createShareInfo() {
		SharePopupWindow.ShareInfo info = new SharePopupWindow.ShareInfo();
		if (!TextUtils.isEmpty(mShareUrl)) {
			info.shareUrl = mShareUrl;
			info.desc = getDefaultShareDesc();
			info.title = mShareTitle;
			info.coverUrl = mShareImageUrl;
			return info;
		} else {
			info.shareUrl = mUrl;
		}
		if (mFromWhere != null) {
			info.title = mTitle;
			if (sFromToShareDesc.get(mFromWhere) != null) {
				info.desc = sFromToShareDesc.get(mFromWhere);
			}
			if ("search_guide".equals(mFromWhere)) {
				info.title = "我在这里查询了“" + banshiTitle + "”";
			} else if ("办事指南".equals(mTitle)) {
				info.title = banshiTitle;
				info.desc = "服务零距离，办事一站通";
			}
			if ("cms".equals(mFromWhere)) {
				// For cms pages the share URL is built from Hybrid.DOUBLE_SHARE_FORMAT with title,
				// description, image URL (empty when unset) and the URL-encoded page URL.
				info.shareUrl =
						String.format(Locale.getDefault(), Hybrid.DOUBLE_SHARE_FORMAT, info.title, info.desc, TextUtils.isEmpty(mShareImageUrl) ? "" : mShareImageUrl,
								URLEncoder.encode(info.shareUrl));
			}
		} else if ("办事指南".equals(mTitle)) {
			info.title = "我在这里查询了“" + banshiTitle + "”";
			info.desc = "服务零距离，办事一站通";
		} else if (mIsServiceApp) {
			info.title = "我在这里使用了“" + mTitle + "”";
			info.desc = "办政事，就用浙江政务服务网！";
			// Service apps use the same format but pass the page URL without encoding.
			info.shareUrl =
					String.format(Locale.getDefault(), Hybrid.DOUBLE_SHARE_FORMAT, info.title, info.desc, TextUtils.isEmpty(mShareImageUrl) ? "" : mShareImageUrl, info.shareUrl);
		}
		return info;
	}

	/**
	 * Skips legal-person users, empty titles and users who are not logged in; social security and
	 * housing fund points also need auth level "3".
	 */
	private void addPoint() {
		if (AccountUtil.isLegalUser()) {
			return;
		}
		if (TextUtils.isEmpty(mTitle)) {
			return;
		}
		boolean authLevelToReceiveNotify = AccountUtil.getAuthLevel().equals("3");

		if (!AccountHelper.isLoggedIn()) {
			return;
		}
		// 社保加分
		if ((mTitle.contains("社保信息查询") || mTitle.contains("社保查询")) && authLevelToReceiveNotify) {
			mPointController.addPointAPP("useSocialSecurity");
		}
		// 公积金加分
		else if ((mTitle.contains("公积金查询")) && authLevelToReceiveNotify) {
			mPointController.addPointAPP("useAccumulationFund");
		}
		// News pages from cms or search report a read event, and the share toast flag is cleared
		// so that response does not show "分享成功啦".
		if ((mFromWhere != null && ("cms".equals(mFromWhere) || "search_news".equals(mFromWhere))) && (mUrl != null)) {
			mPointController.readAndShare("readNewsInformation", mUrl);
			isShowShareToast = false;
		}
	}


	/**
	 * The source mapping wins over the service-app text, and a "办事指南" title overrides both; for
	 * example fromWhere "cms" gives "汇聚全省最新政务动态".
	 */
	private String getDefaultShareDesc() {
		String desc = "服务零距离，办事一站通";
		if (mFromWhere != null) {
			if (sFromToShareDesc.get(mFromWhere) != null) {
				desc = sFromToShareDesc.get(mFromWhere);
			}
		} else if (mIsServiceApp) {
			desc = "办政事，就用浙江政务服务网！";
		}
		if ("办事指南".equals(mTitle)) {
			desc = "服务零距离，办事一站通";
		}
		return desc;
	}

	/**
	 * Passes str as the "classname" extra and uses SINGLE_TOP so an existing top instance is
	 * reused.
	 */
	private void turnToActivity(Context context, Class<?> clazz, String str) {
		Intent intent = new Intent(context, clazz);
		Bundle bundle = new Bundle();
		bundle.putString("classname", str);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * Needs a recorded container activity, which it uses to start the target and then finishes,
	 * closing the container page.
	 */
	private void turnToActivityWithFinish(Class<?> clazz, String str) {
		Intent intent = new Intent(mJupiterActivity, clazz);
		Bundle bundle = new Bundle();
		bundle.putString("classname", str);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mJupiterActivity.startActivity(intent);
		mJupiterActivity.finish();
	}

	/**
	 * Holder-class idiom: the instance is created when SingletonHolder is first loaded, and class
	 * initialization makes that happen only once across threads.
	 */
	public static final JupiterAdapterManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {
		public static final JupiterAdapterManager INSTANCE = new JupiterAdapterManager();
	}

}
