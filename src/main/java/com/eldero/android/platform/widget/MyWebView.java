/*
 * Wraps a WebView with a progress bar and a bottom bar of back, forward and refresh buttons, all
 * inflated from R.layout.my_webview. showMyWebview stores the URL and the showbottom flag,
 * configures the WebView, loads the page, and shows or hides the bar. The same flag then decides
 * whether load progress is displayed and how link clicks are handled. With the bar shown, every
 * link loads in place; without it, a URL containing backtoapp is reported to the
 * OnMyWebviewListener instead of being followed. Load errors hide the WebView until a navigation
 * button shows it again, and each finished page updates the back and forward button images.
 */
package com.eldero.android.platform.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eldero.platform.R;

public class MyWebView extends RelativeLayout{
	
	private View view;
	private WebView webView;

	private ProgressBar webviewProgress;
	private LinearLayout webviewbottom;
	private Context context;
	/**
	 * Stored by showMyWebview; RefreshClickListener reloads it, so refresh always returns to the
	 * first page.
	 */
	private String myurl="";
	/**
	 * Read by both clients on every event, so changing it takes effect only through a new
	 * showMyWebview call.
	 */
	private boolean myshowbottom;
	private ImageView gobackBtn;
	private ImageView forwordBtn;
	private ImageView refreshBtn;
	/**
	 * Last progress value from the chrome client. It is updated only while the bottom bar is
	 * shown.
	 */
	private int nowProgress=0;
	
	private OnMyWebviewListener onMyWebviewListener;

	public MyWebView(Context context) {
		super(context);
		this.context = context;
		findandinit();
	}
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		findandinit();
	}
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		findandinit();
	}
	
	public void setMyWebviewListener(OnMyWebviewListener onMyWebviewListener) {
		this.onMyWebviewListener = onMyWebviewListener;
	}
	
	public interface OnMyWebviewListener{
		
		/**
		 * Called with the string "back" when a backtoapp URL is clicked while the bottom bar is
		 * hidden.
		 */
		void mywebviewback(String action);
		
	}
	

	public void findandinit() {
		view = LayoutInflater.from(context).inflate(R.layout.my_webview, this,true);
		webView = (WebView) view.findViewById(R.id.my_webview);
		webviewProgress = (ProgressBar)view.findViewById(R.id.my_webview_progress);
		webviewbottom = (LinearLayout)view.findViewById(R.id.mywebview_bottom);
		gobackBtn=(ImageView)view.findViewById(R.id.webview_goback_btn);
		forwordBtn=(ImageView)view.findViewById(R.id.webview_forword_btn);
		refreshBtn=(ImageView)view.findViewById(R.id.webview_refresh_btn);
		
		// The back and forward handlers first make the WebView visible, undoing the hide from
		// onReceivedError, and do nothing when there is no history in that direction.
		gobackBtn.setOnClickListener(new GoBackClickListener(this));
		
		forwordBtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(webView.canGoForward())
				{
					webView.setVisibility(View.VISIBLE);
					webView.goForward();
				}
				
			}});
		
		refreshBtn.setOnClickListener(new RefreshClickListener(this));
		
	}

	
	public void showMyWebview(String url,boolean showbottom) {
		myurl = url;
		myshowbottom = showbottom;
		// initWebView reads myurl and myshowbottom, so both must be stored before it runs.
		initWebView();
		if(showbottom)
		{
			showbottomview();
		}else{
			hidebottomview();
		}
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		// 启用支持javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setBuiltInZoomControls(true);// 显示放大缩小按钮
		webSettings.setDefaultFontSize(17);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAppCacheEnabled(true);// 设置缓存
		webSettings.setDisplayZoomControls(false);
		webSettings.setDatabaseEnabled(true);
		if (Build.VERSION.SDK_INT <= 18) {
			webSettings.setSavePassword(false); // stop save for api 18(4.3) or ealier
		}
		if (Build.VERSION.SDK_INT >= 11) {
			// On API 11 and later, these named JavaScript bridges are removed so that pages cannot
			// call them.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}

		// Geolocation data goes in the app-private directory named database. Pages' location
		// requests reach askGeolocation through MyWebChromeClient.
		String appCacheDir = context.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(appCacheDir);
		webSettings.setDomStorageEnabled(true);

		webView.setLongClickable(true);

		webView.setDownloadListener(new IgnoreDownloadListener(this));

		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());
		// A null or empty URL loads nothing and shows a toast whose text depends on the mode. The
		// caller still shows or hides the bottom bar afterwards.
		if(myurl!=null&&!"".equals(myurl))
		{
		webView.clearView();
		webView.loadUrl(myurl);
		}else{
			if(myshowbottom)
				MyToast.getInstance().showToast("此信息无外链地址",context);
			else
				MyToast.getInstance().showToast("链接无效",context);
		}
	}
	public void showbottomview()
	{
		webviewbottom.setVisibility(View.VISIBLE);
		invalidate();
	}
	public void hidebottomview()
	{
		webviewbottom.setVisibility(View.GONE);
	}
	class MyWebChromeClient extends WebChromeClient {

	

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Returning false leaves JavaScript alerts to the WebView's default handling.
			return false;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// While the bar is shown, the progress bar is visible below 100 and hidden at 100. For
			// example, 40 shows it at 40, and a later 100 hides it. Without the bar, it is always
			// hidden.
			if(myshowbottom)
			{
			nowProgress=newProgress;
			if (nowProgress == 100)
				webviewProgress.setVisibility(View.GONE);
			else {
				if (webviewProgress.getVisibility() == View.GONE)
					webviewProgress.setVisibility(View.VISIBLE);
				webviewProgress.setProgress(nowProgress);
			}
			}else
			{
				webviewProgress.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			askGeolocation(context, origin, callback);
		}

	}

	@SuppressLint("ResourceAsColor")
	class MyWebViewClient extends WebViewClient {
	
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true means this code handles the URL: with the bar shown it loads the URL
			// in this same WebView, and a backtoapp URL is consumed after the listener is told.
			// Any other URL gets the base answer, which lets the WebView load it normally.
			boolean bool=true;
			if(myshowbottom)
				view.loadUrl(url);
			else
			{
				if(url.contains("backtoapp"))
				{
					onMyWebviewListener.mywebviewback("back");
				}else
					bool=super.shouldOverrideUrlLoading(view, url);
			}
			return bool;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error hides the WebView. The back, forward and refresh buttons make it
			// visible again.
			webView.setVisibility(View.GONE);
			if(errorCode==-2) // -2: host lookup failed
				MyToast.getInstance().showToast("当前网络不给力！",context);
			
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Button images follow the history only when a page finishes loading, so they stay
			// unchanged during a navigation until the next page completes.
			if(webView.canGoBack())
			   gobackBtn.setBackgroundResource(R.drawable.article_link_goback);
			else
			   gobackBtn.setBackgroundResource(R.drawable.article_link_nogoback);
			if(webView.canGoForward())
			{
				forwordBtn.setBackgroundResource(R.drawable.article_link_goforword);
			}else
			{
				forwordBtn.setBackgroundResource(R.drawable.article_link_nogoforword);
			}
			super.onPageFinished(view, url);
		}

	}

	public void pausewebview()
	{
		webView.onPause();
	}
	
	/** Asks the user whether a page's origin may read the device location. */
	public static void askGeolocation(Context context, final String origin,
			final GeolocationPermissions.Callback callback) {
		// Each outcome (allow, deny, or cancel by back key or outside touch) answers the callback
		// once. The final false means the choice is not remembered for later requests from that
		// origin.
		new AlertDialog.Builder(context)
				.setMessage(origin + " 请求获取您的位置信息")
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
	}

	static class GoBackClickListener implements View.OnClickListener
	{

		MyWebView myWebView;


		GoBackClickListener(MyWebView myWebView)
		{
			this.myWebView = myWebView;
		}


		@Override
		public void onClick(View v)
		{
			// Finds the wrapped WebView by its id among the wrapper's children. Going back has no
			// effect when there is no history.
			WebView webView = (WebView) this.myWebView.findViewById(R.id.my_webview);
			if (webView.canGoBack())
			{
				webView.setVisibility(View.VISIBLE);
				webView.goBack();
			}

		}

	}

	static class RefreshClickListener implements View.OnClickListener
	{

		MyWebView myWebView;


		RefreshClickListener(MyWebView myWebView)
		{
			this.myWebView = myWebView;
		}


		@Override
		public void onClick(View v)
		{
			WebView webView = (WebView) this.myWebView.findViewById(R.id.my_webview);
			webView.setVisibility(View.VISIBLE);
			webView.clearView();
			// Reloads the URL last given to showMyWebview, not the page currently shown, so after
			// following links the user returns to the starting page.
			webView.loadUrl(this.myWebView.myurl);
		}

	}

	/**
	 * Setting this empty listener means download links start nothing: the WebView passes the URL
	 * and metadata here and they are discarded.
	 */
	static class IgnoreDownloadListener implements DownloadListener
	{

		MyWebView myWebView;


		IgnoreDownloadListener(MyWebView myWebView)
		{
			this.myWebView = myWebView;
		}


		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
		{
			// downloads are not handled
		}

	}
}
