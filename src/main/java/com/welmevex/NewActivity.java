/*
 * Start screen that hosts a WebView loading the map page from BuildConfig.PORTAL_SERVER. It
 * exposes itself to page JavaScript as "js1". When the page calls method(x, y), it launches
 * NavigationActivity with those coordinates and the road type typed into roadStyle. Back first
 * steps through the WebView history. onDestroy releases the world manager and the native
 * environment.
 */
package com.welmevex;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.ellaza.mapdal.NativeEnv;
import com.ellaza.mapdal.WorldManager;

 public class NewActivity extends Activity
 {
			private WebView myWebView;
			private EditText roadStyle;
			final int mInterval = 4000;
   @Override
   @SuppressLint({"NewApi", "JavascriptInterface"})
    public void onCreate(Bundle savedInstanceState)
      {
     super.onCreate(savedInstanceState);
			 setContentView(R.layout.begin_layout);
          // Sets up the native environment before the WebView and its page are created.
          InitNativeEnvironment.init(this);
			 myWebView = (WebView)this.findViewById(R.id.myWebView);
        roadStyle=(EditText)this.findViewById(R.id.roadStyle);
         myWebView.getSettings().setJavaScriptEnabled(true);
         // On API 17 and up, page scripts reach only methods marked @JavascriptInterface, here
         // just method.
         myWebView.addJavascriptInterface(this, "js1");
        myWebView.setWebChromeClient(new WebChromeClient()
         {
             @Override
             public boolean onJsAlert(WebView view, String url, String message, JsResult result)
           {
             return super.onJsAlert(view, url, message, result);
           }
         });
         this.myWebView.setWebViewClient(new myWebViewClient());
          this.myWebView.loadUrl(BuildConfig.PORTAL_SERVER + "/module/jslib/jquery/map/mobile/show.html");
  }

	/**
	 * Runs on the WebView's JavaScript bridge thread. Non-numeric x or y, or non-integer roadStyle
	 * text, throws NumberFormatException. For example, "120.5", "30.2" and "2" give extras
	 * X=120.5, Y=30.2 and checkRoad=2, and empty text gives checkRoad=0.
	 */
	@JavascriptInterface
	public void method(String x, String y){

       Intent intent = new Intent();
			   intent.putExtra("X" , Double.valueOf(x));
			   intent.putExtra("Y" , Double.valueOf(y));
			   if(TextUtils.isEmpty(roadStyle.getText().toString())){
				 intent.putExtra("checkRoad",0);
			   }else{
			 intent.putExtra("checkRoad",Integer.valueOf(roadStyle.getText().toString()));
			   }
               // The target is named by string, so renaming NavigationActivity means updating this
               // literal.
               intent.setClassName(NewActivity.this.getApplication(), "com.welmevex.NavigationActivity");
               startActivity(intent);

   }


   static class myWebViewClient extends WebViewClient {
     static {
       fixHelper.fixfunc(new int[]{48, 49});
       if (Build.VERSION.SDK_INT <= 0) {
         Exists2.class.toString();
       }
     }

     myWebViewClient() {
     }
     @Override
     public native boolean shouldOverrideUrlLoading(WebView view,
                                             String url);
                  }

     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Consumes back while the WebView has history. Otherwise the default handling runs, which
       // finishes the activity.
       if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.myWebView.canGoBack())) {
         this.myWebView.goBack();
         return true;
       }
        return super.onKeyDown(keyCode, event);
      }
   @Override
   protected void onDestroy()
 {
 	super.onDestroy();
			// Cleanup runs after super.onDestroy, releasing the world manager before the native
			// environment.
			WorldManager.getInstance().cleanup();
			NativeEnv.cleanup();

 }
}
