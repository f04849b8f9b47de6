/*
 * Shows one info item, taken from the "info" intent extra, in a WebView page built locally from
 * its title, formatted time, source and HTML body, with a video player above it when the item has
 * a video URL. prepareParams reads the extras, initWidget sets up the player from videourl, and
 * initData configures the WebView and loads the HTML, so they must run in that order. The share
 * button saves a cached or default picture, builds text capped at 130 characters, opens a one-key
 * share dialog and logs the click. Page images call back into the app through a JavaScript
 * interface.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.eldero.android.platform.utils.BitmapUtil;
import com.eldero.android.platform.utils.FileUtil;
import com.eldero.android.platform.utils.TimeConvertUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.WebViewInterfaceMethods;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.PageInfoEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.util.AnalysisUtils;
import com.eldero.android.zhejiang.util.LogUtil;
import com.eldero.android.zhejiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 自定义webview的详情页面
 */
public class InfoContentActivity0 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout content_topvideo;
    private RelativeLayout top_back_rl;
    private RelativeLayout top_btn_rl;
    private TextView top_title_txt;
    private ImageView share;
    private String title = "";
    /**
     * Holds the item that is shown and shared; prepareParams overwrites it with the "info" intent
     * extra.
     */
    private PageInfoEntity cardInfoEntity = new PageInfoEntity();
    private Button btn_reload;
    private LinearLayout ll_net_bad;
    /**
     * Set by saveImage whenever the item has an image URL; while it stays null, sharing falls back
     * to the default picture under defaultImgPath.
     */
    private String imagePath;
    private String defaultImgPath;
    /**
     * Login name of the current user, or empty when no user is stored; it is passed to every click
     * statistics event.
     */
    private String userid = "";
    private UserEntity user;
    private WebView webview;
    private String content = "";
    /**
     * Read from the "webids" extra and used only to build the statistics event code when sharing.
     */
    private String webids = "";
    private String videourl = "";
    private String videoimgurl;
    private JCVideoPlayerStandard videoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for anything the base
        // class does during creation.
        setContentView(R.layout.zj_content_webview_one);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Statistics collection is stopped when the page leaves the foreground and torn down in
        // onDestroy.
        ClickStatisticsTask.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
        // Releases the video player so playback does not continue after the page is gone.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        Intent intent = getIntent();
        webids = intent.getStringExtra("webids");
        cardInfoEntity = (PageInfoEntity) intent.getSerializableExtra("info");
        if(cardInfoEntity != null){
            // Only the video URL is read here; the rest of the entity is read later by initData
            // and the share handler.
            videourl = cardInfoEntity.getVideourl();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
        top_btn_rl = (RelativeLayout) findViewById(R.id.top_btn_rl);
        content_topvideo = (RelativeLayout) findViewById(R.id.content_topvideo);
        top_title_txt = (TextView) findViewById(R.id.top_title_txt);
        share = (ImageView) findViewById(R.id.share);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
        webview = (WebView) findViewById(com.eldero.platform.R.id.webview);
        videoview = (JCVideoPlayerStandard ) findViewById(R.id.infolist_item_video);
        top_title_txt.setText("详情");
        top_btn_rl.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        top_back_rl.setOnClickListener(this);
        top_btn_rl.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        getUserMsg();
        // The video area is shown only for a non-empty video URL. The player gets the URL with an
        // empty title, and its start button becomes a 60dp square at the bottom-left with 20px
        // margins.
        if(!TextUtils.isEmpty(videourl)){
            videoview.setUp(videourl,"");
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtil.dip2px(60),DensityUtil.dip2px(60));
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            param.setMargins(20, 0, 0, 20);
            videoview.startButton.setLayoutParams(param);
            // Centre-crop fills the thumbnail area without stretching the image.
            videoview.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content_topvideo.setVisibility(View.VISIBLE);

        }else {
            content_topvideo.setVisibility(View.GONE);
        }

    }

    private void getUserMsg() {
        // userid stays empty when no user is stored.
        user = new UserBlf(this, null).getUser();
        if (user != null) {
            userid = user.getLoginName();
        }
    }

    @Override
    public void initData() {
        super.initData();
        WebSettings webSettings = webview.getSettings();
        // Wide viewport plus overview mode lays the page out at the device width that the viewport
        // meta tag in showcontent asks for.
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
        // Geolocation data is kept in the app-private "database" directory.
        String dir = getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        // 实现图片的点击，大图浏览
        webview.addJavascriptInterface(new WebViewInterfaceMethods(this), "methods");
        // 支持长按操作
        webview.setLongClickable(true);
        // Returning false lets the WebView load clicked URLs itself instead of passing them to
        // another app.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });
        content = showcontent(cardInfoEntity);
        LogUtil.i("bannercontent===" + content);
        webview.clearView();
        // Every "href" in the generated page, body text included, is renamed to "hrf", so <a
        // href="x"> becomes <a hrf="x"> and its link cannot be followed.
        webview.loadDataWithBaseURL("", content.replace("href","hrf"), "text/html", "utf-8", "");
    }

    /**
     * Builds the whole HTML page and also stores the title in the title field, which the share
     * handler reuses. Title and source are HTML-encoded, but the item's content is inserted as raw
     * HTML. The time is parsed as a long before formatting, so a non-numeric time throws
     * NumberFormatException. An empty time leaves the date blank.
     */
    private String showcontent(PageInfoEntity infoEntity) {
        title = StringUtil.changNullToString(infoEntity.getTitle());
        String contentss = infoEntity.getContent();
        String time = infoEntity.getTime();
        String source = infoEntity.getSource();
        String timestr = "";
        if(!TextUtils.isEmpty(time)){
            timestr = TimeConvertUtil.formatDate2(Long.parseLong(time));
        }
        content = "<html><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'><head>"
                + "<style type=\"text/css\">body {margin: 0px;line-height: 30px;font-family: KannadaSangamMN;font-color: #383838;word-wrap: break-word;overflow: auto;background-color: transparent; }"
                + "img {padding: 0px;border: 0px solid #eee;-moz-box-shadow: 3px 3px 4px #eee;-webkit-box-shadow: 3px 3px 4px #eee;background: #fff;filter: progid : DXImageTransform.Microsoft.Shadow ( Strength = 4,Direction = 135, Color = '#eee' );max-width: 300px;}"
                + "a {text-decoration: none;}"
                + "*{-webkit-tap-highlight-color: rgba(0,0,0,0);}"
                + "</style>"// 设置页面内容边距为0
                + "</head><body>"
                + "<div align='left' style='font-size: 22px ;margin-top: 15px;padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'><p style='color: #333333;'>"
                + TextUtils.htmlEncode(StringUtil.changNullToString(title)) + "</P>" + "</div>"
                +"<div style='font-size: 15px; padding-right: 15px; padding-left: 15px; position: relative;  width: inherit; color: gray;'><p>"+ timestr +"&nbsp;&nbsp;&nbsp;&nbsp;" +
                (TextUtils.isEmpty(source) ? "" : ("来源：" + TextUtils.htmlEncode(source)))+"</p></div>" +
                "<div style='font-size: 17px; padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'><p>" +contentss+ "</p></div>"
                + "</body>" + "</html>";
        // 大图浏览
        String picBrowseNeed="";
        // The script runs after the body. It joins every image src into one ';'-terminated string,
        // such as "a.png;b.png;". It then makes each image's click call methods.getUrl(list,
        // clicked src, picBrowseNeed) on the interface registered in initData. picBrowseNeed is
        // always empty here.
        content += "<script type=\"text/javascript\">var picBrowseNeed = '"+picBrowseNeed+"';" +
                "var list = '';var images = document.getElementsByTagName(\"img\");for (var k = 0; k < images.length; k++){list = list + images[k].src+';';}" +
                "c();" +
                "function c(){for (var j = 0; j < images.length; j++){images[j].onclick = function test() {window.methods.getUrl(list,this.src,picBrowseNeed);}}}</script>";
       return  content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.eldero.platform.R.id.top_back_rl:
                // Back first steps through pages visited inside the WebView and only closes the
                // activity when there is no history left.
                if (webview.canGoBack()){
                    webview.goBack();
                }else {
                    finish();
                }
                break;
            case R.id.top_btn_rl: // 分享
                // The images are saved before the dialog is built because the image path chosen
                // below depends on imagePath, which saveImage sets.
                ShareSDK.initSDK(this);
                saveImage();
                saveDefaultImage();
                String shareContent = getShareContent(title,cardInfoEntity.getUrl());
                OnekeyShare  oks = new OnekeyShare();
                oks.setText(shareContent);
                oks.setTitle(title);
                oks.setTitleUrl(cardInfoEntity.getUrl());
                // With an image URL, the share uses the file saveImage writes, named from the URL
                // plus ".png"; otherwise it uses the logo copy saved as default.png.
                if(!TextUtils.isEmpty(imagePath)){
                    oks.setImagePath(imagePath+"/"+ FileUtil.changeUrltoPath(cardInfoEntity.getImageurl())+".png");
                }else {
                    oks.setImagePath(defaultImgPath+"default.png");
                }
                oks.setUrl(cardInfoEntity.getUrl());
                oks.setSilent(false);
                oks.show(this);
                //记录分享
                new AnalysisUtils(this).fxan();
                // The event code embeds webids, so "3" gives "9000125000300"; a missing extra is
                // concatenated as "null".
                ClickStatisticsTask.onEvent(userid, "banner-分享", "9000125000"+webids+"00", this);
                break;
        }
    }

    /**
     * 保存分享用的信息图片
     */
    private void saveImage(){
        // Looks up bitmaps for the image URL in the image loader's memory cache and writes the
        // first one to storage, so sharing can only use a picture already in memory. imagePath is
        // set whenever the URL is non-empty, whether or not a bitmap was found; without a URL
        // nothing is saved.
        if(!TextUtils.isEmpty(cardInfoEntity.getImageurl())){
            List<Bitmap> list = new ArrayList<>();
            list = MemoryCacheUtils.findCachedBitmapsForImageUri(cardInfoEntity.getImageurl(), ImageLoader.getInstance().getMemoryCache());
            imagePath = Constant.SYSTEM_INFOPICPATH+"res/banner/info/";
            if (list.size() > 0) {
                BitmapUtil.saveBitmapToSDCard(list.get(0),imagePath,FileUtil.changeUrltoPath(cardInfoEntity.getImageurl()));
            } else{
                new Thread(){
                    public void run() {
                    };
                }.start();
            }
        }

    }

    /**
     * 分享默认图片
     */
    private void saveDefaultImage(){
        try{
            // The logo resource is written as default.png only while that file does not exist. Any
            // exception is caught and ignored, and defaultImgPath is already set by then.
            defaultImgPath = Constant.SYSTEM_INFOPICPATH+"default/";
            File file = new File(defaultImgPath + "default.png");
            if(!file.exists()){
                Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                BitmapUtil.saveBitmapToSDCard(pic,defaultImgPath,"default");
            }
        }catch (Exception e){

        }
    }

    /**
     * 获取分享内容
     */
    private String getShareContent(String subtext,String shareUrl){
        // Keeps title plus URL within 130 characters, and a URL longer than 130 is dropped. If the
        // title is cut and does not end in '。', '.' or '!', its last three characters become
        // "...". For example, a 100-character URL leaves 30 for a 40-character title, which
        // becomes 27 characters plus "...", 130 in total. The URL follows with no separator.
        if (shareUrl.length() > 130) {
            shareUrl = "";
        }
        int subtextLength = 130 - shareUrl.length();
        if (subtext.length() > subtextLength) {
            subtext = subtext.substring(0, subtextLength);
            if (!subtext.endsWith("。")&&!subtext.endsWith(".")&&!subtext.endsWith("!")){
                subtext = subtext.substring(0, subtext.length() - 3);
                subtext += "...";
            }
        }
        return subtext + shareUrl;
    }

}
