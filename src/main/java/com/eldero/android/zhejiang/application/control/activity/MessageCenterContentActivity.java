/*
 * Shows one message-center item as a web page and lets the user share it. prepareParams reads the
 * item id and the MessageEntity from the intent, loads the logged-in user and builds a zero-padded
 * site code. initWidget binds the title bar, share button and error panel, and initData configures
 * the WebView and asks MessageBlf for the content. The reply reaches handleMessage, which builds
 * an HTML document from the entity and loads it, or shows the reload panel when there is nothing
 * to show. Sharing uses the MessageEntity from the intent, not the fetched content, and records a
 * click event keyed by user id and site code.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.utils.BitmapUtil;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.MessageBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.MessageContentEntity;
import com.eldero.android.zhejiang.application.model.entity.MessageEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.AnalysisUtils;
import com.eldero.android.zhejiang.util.StringUtil;

import java.io.File;

public class MessageCenterContentActivity extends BaseActivity implements
		View.OnClickListener {
	/** 标题栏 */
	private RelativeLayout top_back_rl, top_btn_rl;
	private TextView top_title_txt;
	private ImageView share;
	private WebView webview;
	/** 假加载界面 */
	private Button btn_reload;
	private LinearLayout ll_net_bad;
	/** 业务逻辑层 */
	private MessageBlf blf;
	/* 加载框 */
	private MaterialDialog md;
	/* 业务逻辑 */
	private String id = "0";
	/**
	 * Item passed in from the list screen; its title and filename feed the share sheet, while the
	 * page body comes from the fetched content.
	 */
	private MessageEntity message;
	private UserEntity user;// 用户信息entity

	/**
	 * Latest entity from the content request; replaced on every reply with what 43, even when that
	 * reply carries null.
	 */
	private MessageContentEntity mEntity = new MessageContentEntity();
	/** 内容详情数据 */
	private String content = "";
	/** 用户ID */
	private String userid = "";
	/** 统计 */
	private String webid = "";
	/**
	 * Five-character form of webid, built in prepareParams and spliced into the share statistics
	 * code.
	 */
	private String webids = "";
	public SharedPrefsUtil prefsUtil;// 本地存储读写工具
	/**
	 * Set by saveDefaultImage before each share and passed to the share sheet as its image.
	 */
	private String defaultImgPath;//默认海报图路径

	/**
	 * The layout is set before the base onCreate runs, so the views exist if the base class calls
	 * the init hooks from there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zj_content_webview_one);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops click-statistics reporting when the screen leaves view; onDestroy later releases
		// it.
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
		// getStringExtra returns null when the extra is absent, which replaces the "0" default.
		id = intent.getStringExtra("id");
		message = (MessageEntity) intent.getSerializableExtra("message");
		getUserMsg();
		prefsUtil = new SharedPrefsUtil();// 获取配置文件
		// webid is read from the shared preferences file and defaults to "1" when unset.
		webid = (String) prefsUtil.get(BaseConfig.APP_MSG, this, "webid", "1");
		// Left-pads webid with zeros to five characters, so "12" becomes "00012"; a value longer
		// than five characters leaves webids as the empty string.
		if (webid.length() == 1) {
			webids = "0000" + webid;
		} else if (webid.length() == 2) {
			webids = "000" + webid;
		} else if (webid.length() == 3) {
			webids = "00" + webid;
		} else if (webid.length() == 4) {
			webids = "0" + webid;
		} else if (webid.length() == 5) {
			webids = webid;
		}

	}

	private void getUserMsg() {
		// 获取用户信息
		user = new UserBlf(this, null).getUser();
		// With no logged-in user, userid stays the empty string, and the statistics event then
		// carries that.
		if (user != null) {
			userid = user.getLoginName();
		}
	}

	/**
	 * @Description: 初始化控件
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		// The back button and the WebView ids come from the platform library's resources, the rest
		// from this app's.
		top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		top_btn_rl = (RelativeLayout) findViewById(R.id.top_btn_rl);
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		share = (ImageView) findViewById(R.id.share);
		btn_reload = (Button) findViewById(R.id.btn_reload);
		ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
		webview = (WebView) findViewById(com.eldero.platform.R.id.webview);
		top_title_txt.setText("消息正文");
		top_btn_rl.setVisibility(View.VISIBLE);
		// The share icon is only made visible; its taps reach onClick through its container
		// top_btn_rl.
		share.setVisibility(View.VISIBLE);
		// 注册监听
		top_back_rl.setOnClickListener(this);
		top_btn_rl.setOnClickListener(this);
		btn_reload.setOnClickListener(this);

	}

	@Override
	public void initData() {
		super.initData();
		WebSettings mWebSettings = webview.getSettings();
		// 打开页面时， 自适应屏幕
		mWebSettings.setUseWideViewPort(true);
		// 打开页面时， 自适应屏幕
		mWebSettings.setLoadWithOverviewMode(true);
		// 支持缩放
		mWebSettings.setSupportZoom(true);
		// 设置出现缩放工具
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setDefaultFontSize(17);
		mWebSettings.setLoadsImagesAutomatically(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 隐藏缩放按钮
		mWebSettings.setDisplayZoomControls(false);

		mWebSettings.setDatabaseEnabled(true);
		// Geolocation data is kept in the app's private "database" directory, which getDir creates
		// if it is missing.
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		mWebSettings.setGeolocationEnabled(true);// 启用地理定位
		mWebSettings.setGeolocationDatabasePath(dir); // 设置定位的数据库路径

		mWebSettings.setDomStorageEnabled(true);
		webview.setLongClickable(true);
		// Links tapped in the page open inside this WebView; see InPageWebViewClient.
		webview.setWebViewClient(new InPageWebViewClient(this));
		// MessageBlf reports back through handler, so the result arrives in handleMessage; the
		// dialog kept in md stays open until then.
		blf = new MessageBlf(handler);
		md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
		blf.requestMessagecontent(id);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any reply, success or failure, closes the loading dialog.
		if (md != null) {
			md.dismiss();
		}
		if (msg.what == 43) {
			mEntity = (MessageContentEntity) msg.obj;
			// showcontent stores the built page in the content field; if the entity is null,
			// content keeps its earlier value, so a first null reply leaves it empty and shows the
			// reload panel.
			if (mEntity != null) {
				showcontent(mEntity);
			}
			// "outime" is treated like missing content and shows the reload panel.
			if (TextUtils.isEmpty(content) || "outime".equals(content)) {
				ll_net_bad.setVisibility(View.VISIBLE);
			} else {
				ll_net_bad.setVisibility(View.GONE);
				// The old page is cleared first, so a reload does not show the previous document
				// while the new HTML loads.
				webview.clearView();
				webview.loadDataWithBaseURL("", content, "text/html", "utf-8",
						"");
			}
		} else if (msg.what == BaseConfig.REQUEST_FAIL) {
			// A failed request only shows the reload panel; the WebView keeps whatever it last
			// showed.
			ll_net_bad.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param entity
	 * @return HTML 页面
	 * @describe:展示页面html代码
	 */
	private String showcontent(MessageContentEntity entity) {
		// Builds a self-contained page with fixed CSS, then the title, time and body, each in its
		// own block; the result is also kept in the content field, which handleMessage reads.
		String title = entity.getTitle();
		// Title and time are HTML-escaped as plain text, and a null time prints as "null"; the
		// body is inserted as is, so its markup renders.
		String contentss = entity.getContent();
		String time = entity.getDeploytime();
		content = "<html><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
				+ "<head><style type=\"text/css\">"
				+ "body {margin: 0px;line-height: 30px;font-family: KannadaSangamMN;font-color: #383838;word-wrap: break-word;"
				+ "overflow: auto;background-color: transparent; }"
				+ "img {padding: 0px;border: 0px solid #eee;-moz-box-shadow: 3px 3px 4px #eee;-webkit-box-shadow: 3px 3px 4px #eee;"
				+ "background: #fff;filter: progid : DXImageTransform.Microsoft.Shadow ( Strength = 4,Direction = 135, Color = '#eee' );"
				+ "max-width: 300px;}"
				+ "a {text-decoration: none;}"
				+ "*{-webkit-tap-highlight-color: rgba(0,0,0,0);}"
				+ "</style></head><body>" + "<div align='left' style='font-size: 22px ;margin-top: 15px;"
				+"padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'>"
				+"<p style='color: #333333;'>"
				+ TextUtils.htmlEncode(StringUtil.changNullToString(title))
				+"</P></div>"
				+"<div style='font-size: 15px; padding-right: 15px; padding-left: 15px; position: relative;  width: inherit; color: gray;'>"
				+"<p>"
				+ TextUtils.htmlEncode(String.valueOf(time))
				+"</p></div>"
				+"<div style='font-size: 17px; padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'>"
				+ "<p>"
				+ contentss
				+"</p></div>" + "</body></html>";
		return content;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.eldero.platform.R.id.top_back_rl:
			finish();
			break;
		case R.id.btn_reload:
			// Reload retries the same id with a fresh loading dialog.
			ll_net_bad.setVisibility(View.GONE);
			md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
			blf.requestMessagecontent(id);
			break;
		case R.id.top_btn_rl:

			// Makes sure the default poster image exists and sets defaultImgPath before the share
			// sheet reads it.
			saveDefaultImage();//设置默认海报图
			String url = "";
			// A null or empty filename becomes an empty link; the share text is the title followed
			// directly by the link.
			if (TextUtils.isEmpty(message.getFilename())){
				url = "";
			}else{
				url = message.getFilename();
			}
			// 分享
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			oks.setTitle(message.getTitle());
			// 分享文本
			oks.setText(message.getTitle()+ url);
			oks.setUrl(url);// 分享链接
			oks.setImagePath(defaultImgPath);
			oks.show(this);
			// After showing the sheet, records the share through AnalysisUtils and a click event
			// whose code is "9000125000", the padded webid and "00", e.g. "90001250000001200" for
			// webid 12.
			AnalysisUtils au = new AnalysisUtils(this);
			au.fxan();
			// 统计
			ClickStatisticsTask.onEvent(userid, "分享", "9000125000" + webids
					+ "00", MessageCenterContentActivity.this);
			break;
		}

	}

	/**
	 * 默认分享海报图
	 */
	private void saveDefaultImage() {
		// Any failure while decoding or saving is ignored, so sharing goes on without the file.
		try {
			// The path is assigned before anything that can throw, so the share sheet gets it even
			// if writing the file fails.
			defaultImgPath = Constant.SYSTEM_INFOPICPATH + "default/default.png";
			File file = new File(defaultImgPath);
			// The logo is written out only once; later shares reuse the existing file.
			if (!file.exists()) {

				Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				BitmapUtil.saveBitmapToSDCard(pic, defaultImgPath, "default");
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Static nested client that holds an explicit reference to the activity.
	 */
	static class InPageWebViewClient extends WebViewClient {
		MessageCenterContentActivity activity;

		InPageWebViewClient(MessageCenterContentActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this WebView load the tapped URL itself instead of handing it
			// to another app.
			return false;
		}
	}

}
