/*
 * Shows a short toast through the application context. Any exception from building or showing it
 * is swallowed, so the call never fails for the caller.
 */
package com.alibaba.gov.android.foundation.utils;

import android.widget.Toast;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class ToastUtil {
	
	/**
	 * 提供Toast功能，Toast长度为Toast.LENGTH_SHORT
	 * @param message
	 */
	public static void showToast(String message) {
		try {
			Toast.makeText(ApplicationAgent.getApplication(), message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

}
