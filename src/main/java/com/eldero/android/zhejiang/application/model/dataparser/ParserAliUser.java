/*
 * Holds one Handler for two native parsers that each take a JSON string and return void; the
 * handler is the only instance state they share.
 */
package com.eldero.android.zhejiang.application.model.dataparser;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

/**
 * json数据解析类
 */
public class ParserAliUser {

	private Handler mHandler;

	static {
		fixHelper.fixfunc(new int[]{9872, 9873, 9874});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ParserAliUser(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public native void parserAliLogin(String jstr);
	
	public native void parserAliCheck(String jstr);

}
