package com.ellaza.android.location;

/**
 * 定位组件授权验证的异步结果监听类
 */
public interface QFAuthResultListener {
	/**
	 * 授权验证结果回调
	 */
	public void onAuthResult(boolean success, String iStatus);
}
