/*
 * Shows one item's detail. The doid and title from the launching intent drive a detail request,
 * the returned entity is turned into HTML and rendered in a WebView, and a separately returned
 * image path is shown above the WebView and opens a full-screen viewer when tapped. The loading
 * dialog md is shared by initData, the reload button, the page-finished callback and the back key,
 * which create or dismiss it. Both error panels are hidden on a successful render or a reload, and
 * ll_message_bad is shown when the detail is null or renders to empty text.
 */
package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.UserDosListBlf;
import com.eldero.android.zhejiang.application.model.entity.UserDosDetailEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.util.ArrayList;

public class MyDosContentActivity extends BaseActivity implements View.OnClickListener{
	
	private UserDosListBlf userDosListBlf;
	private LinearLayout ll_net_bad;
	private LinearLayout ll_message_bad;
	private SimpleDraweeView img_dos;
	private RelativeLayout top_back_rl;
	private TextView top_title_txt;
	private String title = "";
	/**
	 * Holds the path from message 470, prefixed with the portal server when non-empty; the image
	 * tap hands this exact value to the viewer.
	 */
	private String imgurl = "";
	/**
	 * Sent with every detail request, including each reload.
	 */
	private String doid;
	private UserEntity user;
	private WebView webView;
	private Button btn_reload;
	private String content = "";
	/**
	 * Loading dialog shown while a detail request or page load is pending; every dismissal is
	 * guarded by a null check.
	 */
	private MaterialDialog md;
	/**
	 * Starts as an empty entity and is overwritten by each detail message, possibly with null.
	 */
	private UserDosDetailEntity entity = new UserDosDetailEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zj_doscontent);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onStop() {
		super.onStop();
		ClickStatisticsTask.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ClickStatisticsTask.destory();
	}
	@Override
	public void prepareParams() {
		super.prepareParams();
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, so title then loses its empty default;
		// "title", "doid" and "user" are the keys MyDosListActivity puts.
		title = intent.getStringExtra("title");
		doid = intent.getStringExtra("doid");
		user = (UserEntity) intent.getSerializableExtra("user");
	}
	@Override
	public void initWidget() {
		super.initWidget();
		// This id comes from com.eldero.platform.R, and onClick switches on that same platform id.
		top_back_rl = (RelativeLayout) this.findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView)this.findViewById(R.id.top_title_txt);
		webView = (WebView)findViewById(R.id.webview_one);
		btn_reload = (Button)findViewById(R.id.btn_reload);
		ll_net_bad = (LinearLayout) this.findViewById(R.id.ll_net_bad);
		ll_message_bad = (LinearLayout) this.findViewById(R.id.ll_message_bad);
		img_dos = (SimpleDraweeView)this.findViewById(R.id.img_dos);
		top_title_txt.setText(title);
		img_dos.setOnClickListener(this);
		top_back_rl.setOnClickListener(this);
		btn_reload.setOnClickListener(this);
	}
	@Override
	public void initData() {
		super.initData();
		// Builds a Fresco controller from imgurl's value at this moment, with animated images
		// playing as soon as they load; message 470 later sets the address through setImageURI.
		DraweeController controller = Fresco.newDraweeControllerBuilder()  
                .setUri(Uri.parse(imgurl)) 
                .setAutoPlayAnimations(true)  
                .build();  
		img_dos.setController(controller);
		// Kept in a field because handleMessage uses it to render the entity and the reload button
		// sends new requests through it.
		userDosListBlf = new UserDosListBlf(this,handler);
		md = MyMaterialDialog.showMaterialDialog(this,"正在载入中，请稍后...");
		userDosListBlf.requestDoDetail(doid);
		// WebView settings and listeners are applied here, but the HTML only reaches the WebView
		// in handleMessage.
		initWebView();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any message, whichever code it carries, ends the loading dialog.
		if(md != null){
			md.dismiss();
		}
		// 47: detail loaded
		if(msg.what == 47){
			entity = (UserDosDetailEntity) msg.obj;
			if(entity != null){
				// The blf turns the entity into an HTML string; an empty result is treated like a
				// missing entity.
				content = userDosListBlf.getDosDetailContent(entity);
				if(!TextUtils.isEmpty(content)){
					ll_message_bad.setVisibility(View.GONE);				
					ll_net_bad.setVisibility(View.GONE);
					// Clears the previous rendering before the new HTML is loaded, which matters
					// when a reload brings a second result.
					webView.clearView();
					webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
				}else{
					ll_message_bad.setVisibility(View.VISIBLE);
				}
			}else{
				ll_message_bad.setVisibility(View.VISIBLE);
			}
		// 470: picture path loaded
		}else if(msg.what == 470){
			imgurl = (String) msg.obj;
			// 处理中间图片
			if (!TextUtils.isEmpty(imgurl)) {
				// Example: a path "img/a.jpg" becomes PORTAL_SERVER + "/img/a.jpg".
				imgurl = BuildConfig.PORTAL_SERVER + "/" + imgurl;
				img_dos.setImageURI(Uri.parse(imgurl));
				img_dos.setVisibility(View.VISIBLE);
			} else {
				// A view set to GONE gets no taps, so with no path the viewer cannot be opened.
				img_dos.setVisibility(View.GONE);
			}
		}	
	}
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// Wide viewport plus overview mode fit the page to the screen width; pinch zoom is allowed
		// while setDisplayZoomControls(false) below hides the zoom buttons.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDefaultFontSize(17);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDatabaseEnabled(true);
		// The BaseConfig.GWYWebHttp marker is appended to the default user agent instead of
		// replacing it.
		String useragent = webSettings.getUserAgentString()
				+ BaseConfig.GWYWebHttp;
		webSettings.setUserAgentString(useragent);
		// getDir creates or opens a private "database" directory (mode 0 is MODE_PRIVATE), used as
		// the geolocation database path.
		String dir = this.getApplicationContext().getDir("database", 0).getPath();
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(dir);
		webSettings.setDomStorageEnabled(true);
		// CookieSyncManager must be created before getInstance is called; session cookies are then
		// removed each time this screen sets up its WebView.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		webView.setLongClickable(true);
		// Downloads are handed to whatever app handles ACTION_VIEW for the link; if none exists,
		// the download is ignored.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app can open this link.
				}
			}
		});
		// Any WebViewClient keeps link clicks inside this WebView, since its
		// shouldOverrideUrlLoading returns the default false.
		webView.setWebViewClient(new MyWebViewClient() {
		});
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// On back key down the WebView's history is stepped back first; only with no
				// history does the activity's back run, and only the history step reports the key
				// as consumed.
				boolean hadHandle = false;// 是否处理了
				// 判断事件和keyCode
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					// 判断是否能执行返回
					if (webView.canGoBack()) {
						webView.setVisibility(View.VISIBLE);
						if(md != null){
							md.dismiss();
						}
						webView.goBack();
						hadHandle = true;
					} else {
						onBackPressed();
					}
				}
				return hadHandle;
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reload:
			// Reload hides both panels, shows a new loading dialog and repeats the detail request;
			// handleMessage then decides which panel reappears.
			ll_message_bad.setVisibility(View.GONE);				
			ll_net_bad.setVisibility(View.GONE);
			md = MyMaterialDialog.showMaterialDialog(this,"正在载入中，请稍后...");
			userDosListBlf.requestDoDetail(doid);
			break;
		case com.eldero.platform.R.id.top_back_rl:
			finish();
			break;
		case R.id.img_dos:
			// The viewer gets a one-item list holding imgurl, starting at position 0, with empty
			// text and title, all wrapped in a "bundle" extra that PhotoFragmentActivity hands to
			// its fragment.
			ArrayList<String> arrayList = new ArrayList<String>();
			arrayList.add(imgurl);
			Intent picIntent = new Intent(this,PhotoFragmentActivity.class);
			Bundle bundle = new Bundle();
            bundle.putStringArrayList("pic_imgs", arrayList);// 图片地址集合
            bundle.putInt("curPos", 0);// 当前选择的图片位置
            bundle.putString("picture_text", "");
            bundle.putString("picture_title", "");
            picIntent.putExtra("bundle", bundle);
            startActivity(picIntent);
			break;
		default:
			break;
		}
		
	}
	/**
	 * Passes each callback to the default WebViewClient, adding only the dialog dismissal when a
	 * page finishes.
	 */
	@SuppressLint("ResourceAsColor") class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view,
				String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);	
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		@SuppressLint("ResourceAsColor") @Override
		public void onPageFinished(WebView view, String url) {
			if(md != null){
				md.dismiss();
			}
			super.onPageFinished(view, url);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);		
		}
	}
	
}
