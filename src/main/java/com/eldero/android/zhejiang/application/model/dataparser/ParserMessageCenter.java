/*
 * Keeps one Handler for two native parsers that each read a JSON string with a funcType and return
 * void; the handler is the only instance state they share.
 */
package com.eldero.android.zhejiang.application.model.dataparser;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

public class ParserMessageCenter {

	private Handler handler;

	static {
		fixHelper.fixfunc(new int[]{5023, 5024, 5025});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ParserMessageCenter(Handler handler) {
		this.handler = handler;
	}
	public native void parserMessageCenterList(String jstr, int funcType);

	public native void parserMessageCenterContent(String jstr, int funcType);
}
