/*
 * Cordova web activity with no title bar. Its nested WebViewClient intercepts page URLs to close
 * the activity or launch native navigation, and passes all others to the default handling.
 * Stopping and destroying the activity also stops and tears down ClickStatisticsTask.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.util.LogUtil;
import com.welmevex.InitNativeEnvironment;
import com.welmevex.NavigationActivity;

import java.util.concurrent.ExecutorService;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class CordovaWebViewNoTitleActivity extends CordovaActivity {
	public static CordovaWebView cordovaWebView;
	private ExecutorService threadPool;
	String webviewurl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	public void prepareparams(){

	}

	public void initview(){

	}
	public void findviewbyId(){

	}
	@SuppressLint("ResourceAsColor")
	class MyWebViewClient extends WebViewClient {
		/**
		 * A URL ending in "back" finishes the activity. When a URL begins with
		 * "objc:startNaviByMode", it is split on ":" and the third part on ",". For example,
		 * "objc:startNaviByMode:120.1,30.2,1" gives X=120.1, Y=30.2 and checkRoad=1, which start
		 * NavigationActivity after the native environment is initialised. Returning true for these
		 * keeps the WebView from loading them.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean isoverride = true;
			LogUtil.i("CordovaActivity>>" + url);
			if (url.endsWith("back")) {
				getActivity().finish();
			} else if (url.contains("objc:startNaviByMode")){
				String[] str = url.split(":");
				String[] strtwo = str[2].split(",");
				// 启动离线地图导航
				InitNativeEnvironment.init(CordovaWebViewNoTitleActivity.this);
				Intent intent = new Intent();
					intent.putExtra("X", Double.valueOf(strtwo[0]));
					intent.putExtra("Y", Double.valueOf(strtwo[1]));
				intent.putExtra("checkRoad", Integer.parseInt(strtwo[2]));
				intent.setClass(getActivity(), NavigationActivity.class);
				startActivity(intent);
			} else {
				isoverride = super.shouldOverrideUrlLoading(view, url);
			}

			return isoverride;
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}


		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// -2 is WebViewClient.ERROR_HOST_LOOKUP; only that error shows the poor-network toast.
			if(errorCode == -2 ){
				MyToast.getInstance().showToast("当前网络不给力！",getActivity());
			}
		}
	}


	/**
	 * Only the plan "最快捷" initialises the native navigation environment.
	 */
	public void mode_choose(String plan,String start_sort,String end_sort){
		if(plan.equals("最快捷")){
		    InitNativeEnvironment.init(this);
		}

	}
	 
	/**
	 * Returns this instance, so MyWebViewClient can finish or start activities from it.
	 */
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onStop() {
		super.onStop();
		ClickStatisticsTask.stop();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		ClickStatisticsTask.destory();
	}

	@Override
	public ExecutorService getThreadPool() {
		return this.threadPool;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

}
