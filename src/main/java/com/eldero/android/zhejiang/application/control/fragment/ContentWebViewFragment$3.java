/*
 * A WebViewClient for ContentWebViewFragment. Both of its callbacks are native, and
 * fixHelper.fixfunc runs in the static block before any instance exists.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;

class ContentWebViewFragment$3 extends WebViewClient
	{
	  ContentWebViewFragment this$0;

	  static {
	    fixHelper.fixfunc(new int[]{8432, 8433, 8434});
	    if (Build.VERSION.SDK_INT <= 0) {
	      Exists0.class.toString();
	    }
	  }

	  ContentWebViewFragment$3(ContentWebViewFragment fragment)
	  {
	    this.this$0 = fragment;
	  }
	  
	  @Override
	  public native void onPageStarted(WebView view, String url, Bitmap favicon);
	  
	  /**
	   * A true result stops the WebView from loading the URL itself, while false lets it load the
	   * page as usual.
	   */
	  @Override
	  public native boolean shouldOverrideUrlLoading(WebView view, String url);
        
	}
