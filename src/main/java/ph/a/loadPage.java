/*
 * Prepares a JsBridge-enabled WebView and loads pages into it. init must run first: it asks for
 * camera, storage and phone-state permissions on API 23+, stores the activity, type and listener,
 * configures JavaScript, storage, cache and zoom settings, installs the bridge handler, and then
 * calls SafeBridge.jsInit. loadUrlOfLicence then adds a timestamp and a URL-encoded appData
 * parameter to the URL, passes the raw data to the listener and loads the page. loadUrlOfCert
 * posts the data as a request body after an isCachePage check. The loadUrlLicenceNative overloads
 * do not touch the WebView; they start webActivity with the values as intent extras.
 */
package ph.a;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import ph.b.SafeCoreListen;
import ph.b.isCachePage;
import ph.c.PHlog;

public class loadPage {
    public BridgeWebView webView;
    public WebView webViewzlb;
    private Activity activity;
    private WebSettings settings;
    private String type;
    private WebChromeClient webChromeClient;
    private static final String APP_CACAHE_DIRNAME = "/data/data/package_name/cache/webviewCache";
    /**
     * Static, so the listener from the most recent init call on any instance is the one every
     * instance passes data to in loadUrlOfLicence.
     */
    public static SafeCoreListen safeCoreListen;


    @SuppressLint("JavascriptInterface")
    public boolean init(Activity activity,WebChromeClient webChromeClient, String type, SafeCoreListen safeCoreListen, BridgeWebView webView){
        // Stays true only if every permission is already granted; a missing one sets it to false,
        // but configuration still continues.
        Boolean isSucc =true;
        try{
            // permitAll lifts StrictMode's disk and network checks on the calling thread. Any
            // failure is ignored so setup goes on.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        } catch (Exception e) {

        }
        // Runtime permissions exist only from API 23; on older versions the loop is skipped and
        // isSucc stays true.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE

            };
            int REQUEST_CODE_CONTACT = 101;
            for (String str : PERMISSIONS_STORAGE) {
                // Each missing permission triggers its own requestPermissions call with the whole
                // array. The answer arrives later through the activity's
                // onRequestPermissionsResult with code 101.
                if(activity.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED){
                    //权限还没有授予，申请权限
                    isSucc = false;
                    activity.requestPermissions(PERMISSIONS_STORAGE,REQUEST_CODE_CONTACT);
                }
            }
        }
        try {
            this.activity = activity;
            this.webView =webView;
            this.webChromeClient = webChromeClient;
            // Writes the static field shared by all instances, even though it goes through this.
            this.safeCoreListen = safeCoreListen;
            this.type = type;
            PHlog.d("赋过值得tyoe:"+type);
            PHlog.d("赋过值得tyoes:"+this.type);
            settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Exposes the activity to page script as the global "android"; on API 17 and later,
            // only its @JavascriptInterface methods can be called from script.
            webView.addJavascriptInterface(activity, "android");
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // The database and app-cache paths both point to the same webviewCache folder inside
            // the app's cache directory.
            webView.getSettings().setDatabasePath(activity.getCacheDir().getAbsolutePath() + "/webviewCache");
            webView.getSettings().setAppCachePath(activity.getCacheDir().getAbsolutePath() + "/webviewCache");
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setTextZoom(100);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.setWebChromeClient(webChromeClient);

            // Any bridge message that reaches the default handler gets an empty-string reply, so
            // the caller's callback still runs.
            webView.setDefaultHandler(new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    function.onCallBack("");
                }
            });
            webView.send("", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });


            // Runs only after every setting and handler above is in place; an exception here or
            // earlier makes init return false.
            SafeBridge.jsInit(activity, webView,safeCoreListen);
         } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The toast appears only when permissions were missing and setup did not throw. The method
        // still returns false, and webActivity then skips loading.
        if(isSucc == false){
            Toast.makeText(activity,"请先同意所需要的相关权限loadpage",Toast.LENGTH_LONG).show();
        }
        return isSucc;
    }

    @SuppressLint("JavascriptInterface")
    public void loadUrlOfLicence(String url,String sentData)
    {

        // Current epoch milliseconds, so each load yields a different URL.
        String dataNow =""+(new Date()).getTime();
        // replace changes every occurrence. For "h/app/#/p" with time T, this gives
        // "h/app?dates=T/#/p". The second branch handles a "#" without a slash in front of it.
        if(url.indexOf("/#")!= -1){
            url = url.replace("/#","?dates="+dataNow+"/#");
        }else if(url.indexOf("#")!= -1){
            url = url.replace("#","?dates="+dataNow+"#");
        }
        try {
            // The fragment after the last '#'. If there is no '#', lastIndexOf returns -1 and tail
            // is the whole URL.
            String tail = url.substring(url.lastIndexOf("#") + 1);
            // Continuing the example, tail "/p" has no '?' and the URL has no '&', so
            // "?&appData=..." is appended, giving "h/app?dates=T/#/p?&appData=...". A '&'
            // anywhere, or a '?' in the tail, appends "&appData=..." instead.
            if(url.indexOf("&")!= -1 || tail.indexOf("?")!= -1) {
                url = url + "&appData=" +
                        URLEncoder.encode(sentData, "utf-8");
            }else{
                url = url + "?&appData=" +
                        URLEncoder.encode(sentData, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try{
            // The listener gets the raw, unencoded data before the page loads. Any exception,
            // including a null listener, is ignored so that loadUrl still runs.
            safeCoreListen.initData(sentData,activity);
        }catch(Exception e){

        }
        webView.loadUrl(url);
    }
    /**
     * Opens webActivity with the extras appData, acceptActivity and url. webActivity.onCreate
     * reads exactly these keys and refuses to continue if any of them is empty.
     */
    public void loadUrlLicenceNative(Activity forActivity,String appData,String url,String acceptActivity) {
        Intent intentCert = new Intent();// 创建Intent对象
        Bundle bundleCert = new Bundle();
        bundleCert.putString("appData", appData);
        bundleCert.putString("acceptActivity", acceptActivity);
        bundleCert.putString("url",url);
        intentCert.putExtras(bundleCert);
        intentCert.setClass(forActivity, webActivity.class);
        forActivity.startActivity(intentCert);
    }

    /**
     * Sends the same three extras as the four-argument overload.
     */
    public void loadUrlLicenceNative(Activity forActivity,String appData,String url,String acceptActivity,WebView webViewzlb) {
        Intent intentCert = new Intent();// 创建Intent对象
        Bundle bundleCert = new Bundle();
        bundleCert.putString("appData", appData);
        bundleCert.putString("acceptActivity", acceptActivity);
        bundleCert.putString("url",url);
        intentCert.putExtras(bundleCert);
        intentCert.setClass(forActivity, webActivity.class);
        forActivity.startActivity(intentCert);
    }

    /**
     * Also puts a "title" extra, which webActivity.onCreate reads inside its own try block.
     */
    public void loadUrlLicenceNative(Activity forActivity,String appData,String url,String acceptActivity,String title) {
        Intent intentCert = new Intent();// 创建Intent对象
        Bundle bundleCert = new Bundle();
        bundleCert.putString("appData", appData);
        bundleCert.putString("acceptActivity", acceptActivity);
        bundleCert.putString("url",url);
        bundleCert.putString("title",title);
        intentCert.putExtras(bundleCert);
        intentCert.setClass(forActivity,webActivity.class);
        forActivity.startActivity(intentCert);
    }

    @SuppressLint("JavascriptInterface")
    public void loadUrlOfCert(String url,String sentData)
    {
        // The callback switches to the UI thread through runOnUiThread before touching the
        // WebView, because WebView calls must run on the UI thread.
        new isCachePage().isCache(activity, type, new isCachePage.CallHandle(){
            @Override
            public void callBack(String reponse) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends sentData as the POST body, encoded with the platform default
                        // charset by getBytes().
                        webView.postUrl(url, sentData.getBytes());
                    }
                });
            }
        });


    }

    /**
     * A plain load of url: no timestamp or appData parameter is added, unlike loadUrlOfLicence.
     */
    public void loadUrlDefault(String url,String sentData)
    {
        webView.loadUrl(url);
    }


    public void isCacheSetting(boolean isC)
    {

    }

}
