/*
 * Fetches one URL with HTTP GET on a background thread, retrying up to three times, and delivers
 * the result to a Handler as a single Message. The constructor prepares that message with the
 * caller's type as what, doInBackground fills arg1 and obj, and onPostExecute sends it on the UI
 * thread. arg1 is 0 when a body was read and 1 when the final attempt threw.
 */
package com.ellaza.controller.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ellaza.controller.listener.ConnectionListener;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * @description 异步下载Json数据
 * 
 */
public class JsonDataAsync extends AsyncTask<String, Integer, String> implements ConnectionListener {
	private final static int CONNECT_TIMEOUT = 1000 * 5;
	private final static int NUM_RETRY = 3;
	private android.os.Handler mHandler;
	/**
	 * Built once per task and sent once, so each task instance serves one request.
	 */
	private Message msg;

	public JsonDataAsync(android.os.Handler handler, int type) {
		mHandler = handler;
		msg = new Message();
		msg.what = type;
	}

	@Override
	protected String doInBackground(String... params) {
		// Only spaces are escaped; other characters pass through as given.
		String url = params[0].replaceAll(" ", "%20");
		String str = null;
		for (int i = 0; i < NUM_RETRY; ++i) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpRequestBase httpRequest = null;
			try {
				httpRequest = new HttpGet(url);
				setParameter(httpRequest);
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				// The last attempt accepts any status: if tries one and two return 500 and the
				// third returns 404, the 404 body is delivered with arg1 0.
				if (statusCode == 200 || i >= NUM_RETRY - 1) {
					str = EntityUtils.toString(httpResponse.getEntity());
					msg.arg1 = 0;
					msg.obj = str;
					break;
				} else {
					httpClient.getConnectionManager().shutdown();// 关闭
				}
			} catch (Exception e) {
				// 访问网络异常
				if (i >= NUM_RETRY - 1) {
					if (httpRequest != null) {
						httpRequest.abort();
					}
					// Failures on earlier attempts are ignored and retried; if reading the body
					// fails on the last attempt, obj stays unset and arg1 becomes 1.
					msg.arg1 = 1;
				}
			} finally {
				// 关闭连接 ,释放资源
				httpClient.getConnectionManager().shutdown();
			}
		}
		return str;
	}

	@Override
	protected void onPostExecute(String result) {
		mHandler.sendMessage(msg);

		super.onPostExecute(result);
	}

	/**
	 * Each attempt gets a 5000 ms limit for connecting and the same limit for waiting on data.
	 */
	private void setParameter(HttpRequestBase requestBase) {
		requestBase.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		BasicHttpParams nParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(nParams, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(nParams, CONNECT_TIMEOUT);
		requestBase.setParams(nParams);
	}

	/**
	 * Connectivity broadcasts are accepted but ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

	}
}
