/*
 * Shows one web page in a WebView, with a progress bar, a no-network panel, an error panel with
 * reload, and a share button. The address, share title, share image address and source screen come
 * from the intent extras set by intentWebView. prepareParams reads these, the logged-in user name
 * and a stored site id padded to five digits. initWidget binds the views, and initData sets up the
 * WebView and loads the page. The web callbacks share the isFail flag to decide which of the page,
 * the no-network panel or the error panel is visible. Sharing stores the images, builds text of at
 * most 130 characters, opens OnekeyShare and records a click event.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.AppUtil;
import com.eldero.android.platform.utils.BitmapUtil;
import com.eldero.android.platform.utils.FileUtil;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.umeng.analytics.MobclickAgentJSInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共的WebView
 * 传标题和内容url即可
 */
public class WebViewFourActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Container of the back arrow; in onClick it steps back through page history before closing
     * the screen.
     */
    private RelativeLayout top_back_rl;
    /**
     * Container of the share button; made visible in initWidget and handled in onClick.
     */
    private RelativeLayout top_btn_rl;
    private RelativeLayout close_r1;
    private ImageView share;
    private TextView top_title_txt;
    private WebView webView;
    /**
     * Share title. It starts as the "title" extra, which may be null, and is replaced by the
     * page's own title only when that extra is null or empty.
     */
    private String title = "";
    private String url = "";
    /**
     * Address of the share picture, used both as the image loader memory-cache key and, through
     * FileUtil.changeUrltoPath, as the saved file name.
     */
    private String imageUrl = "";
    /**
     * Last progress value reported by the chrome client, 0 to 100.
     */
    private int nowProgress = 0;
    private ProgressBar webview_progress;
    /**
     * Marks the current load as failed, either because there is no network or because an error was
     * received. It is reset at every page start and read by onPageFinished, so an error panel is
     * not replaced by a blank page.
     */
    private boolean isFail = false;

    private LinearLayout ll_net_bad; // 断网情况下显示重新加载

    private LinearLayout ll_message_bad; // 出错情况显示重新加载

    private Button btn_reload;

    /**
     * Folder of the saved share picture. It stays null until saveImage runs with a non-empty
     * imageUrl, and it is set to null while a background download is still writing the file.
     */
    private String imagePath;
    /**
     * Folder of the fallback logo image; set by saveDefaultImage before each share.
     */
    private String defaultImgPath;
    /**
     * Login name of the stored user, or empty when nobody is logged in; passed to each share click
     * event.
     */
    private String userid = "";
    private String webid = "";
    /**
     * The site id left-padded with zeros to five characters, as used inside the click event code.
     */
    private String webids = "";
    public SharedPrefsUtil prefsUtil;
    /**
     * Source screen; only "banner", "local" and "today" produce a share click event.
     */
    private String from = "";
    private UserEntity user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist during whatever the
        // base class runs in its own onCreate.
        setContentView(R.layout.zj_webview_one);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClickStatisticsTask.stop();
    }

    @Override
    protected void onPause() {

        webView.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after destroy, so a second pass through this method skips the
        // teardown. removeAllViews detaches child views before the WebView releases its resources.
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        ClickStatisticsTask.destory();
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        imageUrl = intent.getStringExtra("image");
        from = intent.getStringExtra("from");
        getUserMsg();

        prefsUtil = new SharedPrefsUtil();
        // A missing preference gives "1", which is padded below to "00001".
        webid = (String) prefsUtil.get(BaseConfig.APP_MSG, WebViewFourActivity.this, "webid", "1");
        // A webid of five or more characters is not padded, so webids stays empty and the event
        // code below gets no site part.
        if (webid.length() == 1) {
            // For example, webid "7" becomes "00007" and "123" becomes "00123", so the event code
            // always has a five-digit site part for ids of one to four characters.
            webids = "0000" + webid;
        } else if (webid.length() == 2) {
            webids = "000" + webid;
        } else if (webid.length() == 3) {
            webids = "00" + webid;
        } else if (webid.length() == 4) {
            webids = "0" + webid;
        }
        LogUtil.i("WebViewFourActivityurl===" + url);
    }

    /**
     * 获取用户登录信息
     */
    private void getUserMsg() {
        // If no user is stored, user is null and userid keeps its empty default.
        UserBlf userblf = new UserBlf(this, null);
        user = userblf.getUser();
        if (user != null) {
            userid = user.getLoginName();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_back_rl = (RelativeLayout) findViewById(R.id.top_back_rl);
        top_btn_rl = (RelativeLayout) findViewById(R.id.top_btn_rl);
        share = (ImageView) findViewById(R.id.share);

        top_title_txt = (TextView) findViewById(R.id.top_title_txt);
        webView = (WebView) findViewById(R.id.webview_one);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
        ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);

        webview_progress = (ProgressBar) findViewById(R.id.webview_progress);
        close_r1 = (RelativeLayout) findViewById(R.id.top_close_r1);
        // The top bar always reads this fixed text; the title extra is used only for sharing.
        top_title_txt.setText("详情");
        close_r1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        top_btn_rl.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        top_back_rl.setOnClickListener(this);
        top_btn_rl.setOnClickListener(this);
        btn_reload.setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        // The marker is appended directly to the default agent string, with no separating space.
        userAgentString += "eldero";
        webSettings.setUserAgentString(userAgentString);
        webSettings.setUseWideViewPort(true);// 关键点,将WebView的视图一比一显示页面，否则显示不全
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setDefaultFontSize(17);
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 默认加载方式
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        // The geolocation database path points into the app's private "database" directory.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);

        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        // Session cookies left from earlier pages are cleared every time this screen sets up its
        // WebView.
        CookieManager.getInstance().removeSessionCookie();

        webView.setLongClickable(true);
        // Downloads are not handled inside the WebView; the address is handed to any app that can
        // view it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this address; the download is skipped.
                    LogUtil.i("onDownloadStart" + downloadUrl);
                }
            }
        });

        webView.setWebViewClient(new MyWebViewClient());

        MyWebChromeClient myChclient = new MyWebChromeClient();
        webView.setWebChromeClient(myChclient);
        new MobclickAgentJSInterface(this, webView, myChclient);
        // The page is loaded only after the clients are attached, so its first start, progress and
        // error callbacks already reach them.
        webView.loadUrl(url);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On a back key press with page history, the panels are hidden and the WebView
                // goes back, and true consumes the key. With no history, onBackPressed runs and
                // false is returned.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (webView.canGoBack()) {
                        webView.setVisibility(View.VISIBLE);
                        ll_net_bad.setVisibility(View.GONE);
                        ll_message_bad.setVisibility(View.GONE);
                        webView.goBack();
                        return true;
                    } else {
                        onBackPressed();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Drives the progress bar and picks up the page title for sharing.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            nowProgress = newProgress;
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a new
            // navigation after a finished page still shows progress.
            if (nowProgress == 100) {
                webview_progress.setVisibility(View.GONE);
            } else {
                if (webview_progress.getVisibility() == View.GONE) {
                    webview_progress.setVisibility(View.VISIBLE);
                }
                webview_progress.setProgress(nowProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String mTitle) {
            super.onReceivedTitle(view, mTitle);
            // Only the share title changes here; the top bar keeps its fixed text.
            if (!TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(title)) {
                title = mTitle;
            }
        }

        public void onShowCustomView(View view, int requestedOrientation,
                                     WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);
        };
    }

    @SuppressLint("ResourceAsColor")
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never loads a link on its own. When offline,
            // nothing loads and the no-network panel shows. A tel: link opens a confirmation
            // dialog, and any other link is loaded explicitly through view.loadUrl.
            if (!AppUtil.isNetConnected(WebViewFourActivity.this)) {
                isFail = true;
                ll_net_bad.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                ll_message_bad.setVisibility(View.GONE);
			} else {
				webView.setVisibility(View.VISIBLE);
				ll_message_bad.setVisibility(View.GONE);
				ll_net_bad.setVisibility(View.GONE);
                if (url.startsWith("tel:")) {
                    // A tel: address is dialled only after the user confirms, by passing the same
                    // URI to ACTION_CALL.
                    new AlertDialog.Builder(WebViewFourActivity.this).setTitle("提示信息").setMessage("您是否要拨打电话?")
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                                    startActivity(intent);

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // 响应事件
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    }).create().show();
                } else {
                    view.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The flag is cleared for the new load and set again at once if the device is offline,
            // so onPageFinished keeps the no-network panel.
            isFail = false;
            LogUtil.i("开始加载", "****************************================");
            if (!AppUtil.isNetConnected(WebViewFourActivity.this)) {
                isFail = true;
                ll_net_bad.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                ll_message_bad.setVisibility(View.GONE);
            } else {
                ll_net_bad.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                ll_message_bad.setVisibility(View.GONE);
            }
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageFinished(WebView view, String url) {
            // When this load was marked failed, the panel chosen earlier stays visible.
            if (!isFail) {
                ll_net_bad.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                ll_message_bad.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.i("asyMessageRegust" + imageUrl);
            // The page is hidden on any error. The network check then picks the panel: offline
            // shows the no-network panel, otherwise the error panel with reload.
            isFail = true;
            webView.setVisibility(View.GONE);
            if (!AppUtil.isNetConnected(WebViewFourActivity.this)) {
                ll_net_bad.setVisibility(View.VISIBLE);
                ll_message_bad.setVisibility(View.GONE);
            } else {
                ll_message_bad.setVisibility(View.VISIBLE);
                ll_net_bad.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_rl:
                // Steps back through page history first and closes the screen only when there is
                // none.
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
                break;
            case R.id.top_btn_rl:
                // Both images are saved before the share sheet opens; while the network fallback in
                // saveImage is still downloading, sharing uses the default picture.
                ShareSDK.initSDK(this);
                saveImage();
                saveDefaultImage();
                // Text is the share title cut to fit, followed by the page address, within 130
                // characters.
                String pictureText = getShareContent(title, url);
                OnekeyShare oks = new OnekeyShare();
                oks.setText(pictureText);
                oks.setTitle(title);
                oks.setTitleUrl(url);
                // 优先使用已保存的配图，否则使用默认图片
                if (!TextUtils.isEmpty(imagePath)) {
                    // The file name must match what saveImage writes: the image address turned
                    // into a path by FileUtil.changeUrltoPath, plus ".png".
                    oks.setImagePath(imagePath + "/" + FileUtil.changeUrltoPath(imageUrl) + ".png");
                } else {
                    oks.setImagePath(defaultImgPath + "default.png");
                }
                oks.setUrl(url);
                // 是否直接分享
                oks.setSilent(false);
                oks.show(this);

                // Event code is "9000125000", the padded site id and "00". For example, webids
                // "00007" gives "90001250000000700". Any other from value records no event.
                if ("banner".equals(from)) {
                    ClickStatisticsTask.onEvent(userid, "banner-分享", "9000125000" + webids + "00", WebViewFourActivity.this);
                } else if ("local".equals(from)) {
                    ClickStatisticsTask.onEvent(userid, "本地动态-分享", "9000125000" + webids + "00", WebViewFourActivity.this);
                } else if ("today".equals(from)) {
                    ClickStatisticsTask.onEvent(userid, "今日关注-分享", "9000125000" + webids + "00", WebViewFourActivity.this);
                }
                break;
            case R.id.btn_reload:
                // Reloads the current page; onPageStarted then clears isFail and resets the
                // panels.
                webView.reload();
                break;
            default:
                break;
        }
    }


    /**
     * Three outcomes for a non-empty imageUrl. A bitmap in the image loader memory cache is
     * written at once and imagePath is kept. With no cached bitmap and no file on disk, imagePath
     * is cleared and a background thread downloads the picture. If the file already exists,
     * imagePath is kept so that file is shared. An empty imageUrl leaves imagePath unchanged.
     */
    private void saveImage() {
        if (!TextUtils.isEmpty(imageUrl)) {
            List<Bitmap> bitList = new ArrayList<Bitmap>();
            // Only the first cached bitmap for this address is saved; the empty list created above
            // is replaced by the lookup result.
            bitList = MemoryCacheUtils.findCachedBitmapsForImageUri(imageUrl,
                    ImageLoader.getInstance().getMemoryCache());
            imagePath = Constant.SYSTEM_INFOPICPATH + "res/banner/info/";
            if (bitList.size() > 0) {
                BitmapUtil.saveBitmapToSDCard(bitList.get(0), imagePath,
                        FileUtil.changeUrltoPath(imageUrl));
            } else if (!new File(imagePath + "/" + FileUtil.changeUrltoPath(imageUrl) + ".png").exists()) {
                // The folder is captured before imagePath is cleared, so the thread still writes
                // to it while the share step falls back to the default picture.
                final String savePath = imagePath;
                imagePath = null;
                new Thread() {
                    public void run() {
                        BitmapUtil.savePicByBitmap(imageUrl, savePath,
                                FileUtil.changeUrltoPath(imageUrl));
                    }
                    ;
                }.start();
            }
        }
    }

    private void saveDefaultImage() {
        try {
            // The default logo is written whenever its file is missing; failures are silently
            // ignored.
            defaultImgPath = Constant.SYSTEM_INFOPICPATH + "default/";
            File imgPath = new File(defaultImgPath + "default.png");
            // The logo is decoded from app resources and written once; later shares reuse the
            // existing file.
            if (!imgPath.exists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.logo);
                BitmapUtil.saveBitmapToSDCard(bitmap, defaultImgPath, "default");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Joins title and address into at most 130 characters. Null inputs count as empty, and an
     * address longer than 130 is dropped so the title gets the whole budget. For example, with a
     * 100-character address and a 40-character title, the budget is 30. The title is cut to 30
     * characters, and unless it ends in "。", "." or "!", its last 3 are replaced by "...", giving
     * 130 characters in all.
     */
    private String getShareContent(String text, String url) {
        if (text == null) {
            text = "";
        }
        if (url == null) {
            url = "";
        }
        if (url.length() > 130) {
            url = "";
        }

        int txtLength = 130 - url.length();
        if (text.length() > txtLength) {
            text = text.substring(0, txtLength);
            if (text.length() >= 3 && !text.endsWith("。") && !text.endsWith(".") && !text.endsWith("!")) {
                // If the remaining budget is under 3, the cut title is kept without dots.
                text = text.substring(0, text.length() - 3) + "...";
            }
        }

        String allStr = text + url;
        return allStr;
    }

    /**
     * 跳转到WebViewFourActivity
     *
     * @param ac
     */
    public static void intentWebView(Activity ac, String title, String url, String imageUrl, String from) {
        Intent intent = new Intent(ac, WebViewFourActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("image", imageUrl);
        intent.putExtra("from", from);
        ac.startActivity(intent);
    }
}
