/*
 * Cordova web page under a title bar, with back, refresh and close controls and a title text; the
 * title and a back mode come from extras. findviewbyId configures the view and installs the
 * clients. initview then clears the cache, loads the start URL and seeds loadHistoryUrls with it.
 * The client appends each http(s) link it loads to that list. When isgoback is "0", the back
 * control walks the list; otherwise it closes. The isFail flag, shared by the client callbacks,
 * keeps a failed page hidden behind an error panel.
 */
package com.eldero.android.zhejiang.util.jssdk.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.utils.systemBar.SystemBarUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.platform.widget.MyWebView;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class TitleWebview extends CordovaActivity {
	private RelativeLayout back_r1, refresh_r1, close_r1;
	private TextView title_txt;
	/**
	 * Returned to Cordova plugins by getThreadPool.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();
	/**
	 * When isgoback is "0", the back control steps through loadHistoryUrls; any other value, or no
	 * extra, makes it close the activity.
	 */
	String webviewurl, title, isgoback;
	/**
	 * Holds only URLs loaded by initview and by shouldOverrideUrlLoading; pages reached through
	 * the back control are not added again.
	 */
	private ArrayList<String> loadHistoryUrls = new ArrayList<String>();// WebView历史记录

	private CordovaWebView cordovaWebView;

	private ProgressBar webview_progress;

	private int nowProgress = 0;
	private LinearLayout ll_net_bad, ll_message_bad;
	private Button btn_reload;
	private boolean isFail = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarUtil.setWindowBar(TitleWebview.this, R.color.zj_main_color);
		setContentView(com.eldero.platform.R.layout.mycordova_title_webview);
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		// Resets the configuration to defaults, e.g. fontScale back to 1, for resources read after
		// this.
		res.updateConfiguration(config, res.getDisplayMetrics());
		prepareparams();

		findviewbyId();
		initview();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cordovaWebView != null) {
			cordovaWebView.handleDestroy();
		}
	}

	public void prepareparams() {
		Intent intent = getIntent();
		webviewurl = intent.getStringExtra("webviewurl");
		title = intent.getStringExtra("cordovawebviewtitle");
		isgoback = intent.getStringExtra("isgoback");
		if (!webviewurl.startsWith("http://") && !webviewurl.startsWith("file://")
				&& !webviewurl.startsWith("https://")) {
			webviewurl = "http://" + webviewurl;
		}
		LogUtil.i("webviewurl====" + webviewurl);
	}

	public void findviewbyId() {
		cordovaWebView = (CordovaWebView) findViewById(com.eldero.platform.R.id.cordovawebview);
		WebSettings webSettings = cordovaWebView.getSettings();
		String useragent = webSettings.getUserAgentString() + BaseConfig.GWYWebHttp;
		webSettings.setUserAgentString(useragent);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		// Lays the page out at its own viewport width and zooms out so it fits the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setGeolocationEnabled(true);
		// Geolocation data goes to the app's private "database" directory, which getDir creates if
		// needed.
		String path = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setGeolocationDatabasePath(path);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		back_r1 = (RelativeLayout)findViewById(com.eldero.platform.R.id.top_back_rl);
		refresh_r1 = (RelativeLayout)findViewById(com.eldero.platform.R.id.top_refresh_r1);
		close_r1 = (RelativeLayout)findViewById(com.eldero.platform.R.id.top_close_r1);
		title_txt = (TextView)findViewById(com.eldero.platform.R.id.webview_title);
		webview_progress = (ProgressBar) findViewById(com.eldero.platform.R.id.webview_progress);
		close_r1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TitleWebview.this.finish();
			}
		});
		refresh_r1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cordovaWebView.reload();
			}
		});
		back_r1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// E.g. with history [A, B, C], one press loads B and leaves [A, B], the next loads
				// A and leaves [A], and the next finishes. loadUrl here does not pass through
				// shouldOverrideUrlLoading, so B is not appended again.
				if (loadHistoryUrls.size() > 1 && "0".equals(isgoback)) {
					// 返回上一个页面
					String url = loadHistoryUrls.get(loadHistoryUrls.size() - 2);
					loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
					cordovaWebView.loadUrl(url);
				}else {
					TitleWebview.this.finish();
				}
			}
		});
		btn_reload = (Button) findViewById(R.id.btn_reload);
		ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
		ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);
		btn_reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cordovaWebView.reload();
			}
		});
		// shouldOverrideUrlLoading always returns true. http(s) links load in this view and are
		// recorded. Other schemes go to an outside app via ACTION_VIEW and are logged if no app
		// exists.
		cordovaWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http://") || url.startsWith("https://")) {
					cordovaWebView.loadUrl(url);
					loadHistoryUrls.add(url);
				} else {
					Uri url2 = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, url2);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						LogUtil.i("no activity for url====" + url);
					}
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each navigation resets the flag and hides both error panels.
				isFail = false;
				ll_net_bad.setVisibility(View.GONE);
				ll_message_bad.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Hides the view; a host lookup failure shows a toast and the network panel, and
				// any other code shows the message panel.
				isFail = true;
				cordovaWebView.setVisibility(View.GONE);
				if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
					MyToast.getInstance().showToast("当前网络不给力！", getActivity());
					ll_net_bad.setVisibility(View.VISIBLE);
				} else {
					ll_message_bad.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Only shows the view if no error arrived since the page started.
				if (!isFail) {
					cordovaWebView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the request, so that page does not load.
				handler.cancel();
			}
		});
		MyWebChromeClient chromeClient = new MyWebChromeClient();
		cordovaWebView.setWebChromeClient(chromeClient);

		// Removes any JavaScript interfaces under these three names, so page scripts cannot call
		// objects exposed under them; names not present are ignored.
		cordovaWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		cordovaWebView.removeJavascriptInterface("accessibility");
		cordovaWebView.removeJavascriptInterface("accessibilityTraversal");
		cordovaWebView.setDownloadListener(new MyWebViewDownLoadListener());
	}

	public void initview() {
		// Passing true also deletes disk-cached files, so the start page is fetched fresh each
		// time the activity opens.
		cordovaWebView.clearCache(true);
		cordovaWebView.loadUrlIntoView(webviewurl);
		// The first entry, so the back control returns here from the first link page.
		loadHistoryUrls.add(webviewurl);
		title_txt.setText(title);
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// Passes the origin and the callback on, so the answer to the page's location request
			// comes from there.
			MyWebView.askGeolocation(TitleWebview.this, origin, callback);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// E.g. 40 shows the bar at 40; 100 hides it until a lower value arrives.
			nowProgress = newProgress;
			if (nowProgress == 100) {
				// 加载完毕
				webview_progress.setVisibility(View.GONE);
			} else {
				// 加载中
				if (webview_progress.getVisibility() == View.GONE) {
					webview_progress.setVisibility(View.VISIBLE);
				}
				webview_progress.setProgress(nowProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
		@Override
		public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
			super.onShowCustomView(view, requestedOrientation, callback);
		}
	}

	/**
	 * Hands each download URL to an outside app through ACTION_VIEW and logs it when no app can
	 * open it.
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri url2 = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, url2);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				LogUtil.i("no activity for url====" + url);
			}
		}
	}

}
