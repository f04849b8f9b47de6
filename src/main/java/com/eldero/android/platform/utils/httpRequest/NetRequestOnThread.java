/*
 * Sends HTTP GET, form POST and JSON POST requests through one shared AsyncHttpClient, which is
 * created on first use, and reports each outcome to a NetRequestListener along with the caller's
 * requestCode. Every callback puts one string under Constant.JSON_BACK in a new Bundle: the
 * response body on success, or Constant.SERVER_ERROR or Constant.BAD_NetWork on failure. A missing
 * or empty body counts as a failure, so the listener's onSuccess always receives non-empty text.
 * Because the client is shared, cancleRequest stops requests started by all three methods at once.
 */
package com.eldero.android.platform.utils.httpRequest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.eldero.android.platform.config.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

/**
 * 无阻塞式的访问网络的开始
 */
public class NetRequestOnThread {

	
	/**
	 * Null until one of the request methods runs, then reused by every later call. This is why
	 * cancleRequest checks it for null first.
	 */
	private static AsyncHttpClient client; 

	/**
	 * get方式访问
	 */
	public static void getRequestOnThread(final String requestUrl, final int requestCode,
			final NetRequestListener netRequestListener) {
		if (client == null) {
			client = new AsyncHttpClient();
		}
		// The handler keeps requestCode and netRequestListener, so the reply reaches the caller
		// that started this request even when several requests are running.
		client.get(requestUrl, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] b) {
				// new String(b) decodes with the platform default charset. A null or zero-length
				// body becomes "" and is sent to onFail as SERVER_ERROR even though the HTTP call
				// succeeded; for example, a 204 reply with no body lands here.
				String jsonBack = b == null ? "" : new String(b);
				Bundle bundle = new Bundle();
				if (TextUtils.isEmpty(jsonBack)) {
					bundle.putString(Constant.JSON_BACK, Constant.SERVER_ERROR);
					netRequestListener.onFail(bundle, requestCode);
				} else {
					bundle.putString(Constant.JSON_BACK, jsonBack);
					netRequestListener.onSuccess(bundle, requestCode);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Bundle bundle = new Bundle();
				// Failures are split by the device state when the callback runs, not by
				// statusCode. If NetStateUtil.NetworkIsAvailable returns false the listener gets
				// BAD_NetWork; otherwise any error, such as a 500 status or a timeout, becomes
				// SERVER_ERROR. The failure body and the Throwable are not passed on.
				if (!NetStateUtil.NetworkIsAvailable(Constant.context)) {
					bundle.putString(Constant.JSON_BACK, Constant.BAD_NetWork);
					netRequestListener.onFail(bundle, requestCode);
				} else {
					bundle.putString(Constant.JSON_BACK, Constant.SERVER_ERROR);
					netRequestListener.onFail(bundle, requestCode);
				}
			}
			
			// The onStart, onCancel, onFinish and onRetry overrides only call the base handler and
			// add no behaviour of their own.
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onCancel() {
				super.onCancel();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onRetry(int retryNo) {
				super.onRetry(retryNo);
			}

			
		});
	}

	/**
	 * post方式访问
	 */
	public static void postRequestOnThread(String requestUrl,
			Map<String, String> param, final int requestCode,
			final NetRequestListener netRequestListener) {
		if (client == null) {
			client = new AsyncHttpClient();
		}
		// RequestParams(param) sends the map entries as form fields. The success and failure
		// handling below is the same as for the GET request.
		client.post(requestUrl, new RequestParams(param),
				new AsyncHttpResponseHandler() {

					// There is no @Override annotation here, but the signature matches the base
					// handler's onSuccess, so it still overrides it.
					public void onSuccess(int statusCode, Header[] headers,
							byte[] b) {
						String jsonBak = b == null ? "" : new String(b);
						Bundle bundle = new Bundle();
						if (TextUtils.isEmpty(jsonBak)) {
							bundle.putString(Constant.JSON_BACK,
									Constant.SERVER_ERROR);
							netRequestListener.onFail(bundle, requestCode);
						} else {
							bundle.putString(Constant.JSON_BACK, jsonBak);
							netRequestListener.onSuccess(bundle, requestCode);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Bundle bundle = new Bundle();
						if (!NetStateUtil.NetworkIsAvailable(Constant.context)) {
							bundle.putString(Constant.JSON_BACK,
									Constant.BAD_NetWork);
							netRequestListener.onFail(bundle, requestCode);
						} else {
							bundle.putString(Constant.JSON_BACK,
									Constant.SERVER_ERROR);
							netRequestListener.onFail(bundle, requestCode);
						}
					}

					
					
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onCancel() {
						super.onCancel();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}
					
				});
	}

	/**
	 * http 传json方式的post请求
	 */
	public static void postRequestOnThread(Context context, String requestUrl,
			String jsonStr, final int requestCode,
			final NetRequestListener netRequestListener) {
		if (client == null) {
			client = new AsyncHttpClient();
		}
		ByteArrayEntity entity = null;
		try {
			// The JSON text is sent as its UTF-8 bytes with content type application/json, unlike
			// the form POST, which encodes a map.
			entity = new ByteArrayEntity(jsonStr.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Only onSuccess and onFailure are overridden here. They map results the same way as the
		// other two methods.
		client.post(context, requestUrl, entity, "application/json",
				new AsyncHttpResponseHandler() {

					public void onSuccess(int statusCode, Header[] headers,
							byte[] b) {
						String jsonBak = b == null ? "" : new String(b);
						Bundle bundle = new Bundle();
						if (TextUtils.isEmpty(jsonBak)) {
							bundle.putString(Constant.JSON_BACK,
									Constant.SERVER_ERROR);
							netRequestListener.onFail(bundle, requestCode);
						} else {
							bundle.putString(Constant.JSON_BACK, jsonBak);
							netRequestListener.onSuccess(bundle, requestCode);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Bundle bundle = new Bundle();
						if (!NetStateUtil.NetworkIsAvailable(Constant.context)) {
							bundle.putString(Constant.JSON_BACK,
									Constant.BAD_NetWork);
							netRequestListener.onFail(bundle, requestCode);
						} else {
							bundle.putString(Constant.JSON_BACK,
									Constant.SERVER_ERROR);
							netRequestListener.onFail(bundle, requestCode);
						}
					}

				});

	}
	/**
	 * 取消请求
	 */
	public static void cancleRequest() {
		if (client != null) {
			// Passing true also interrupts requests already in progress, not just queued ones. It
			// applies to every request made through the shared client, whichever method started
			// it.
			client.cancelAllRequests(true);
		}
	}



}
