/*
 * Holds a Context, a Handler and an xUtils DbManager for three native parsers with one shape: JSON
 * text, a funcType and a channel id, returning void. Because the signatures match, callers choose
 * among them only by method name.
 */
package com.eldero.android.zhejiang.application.model.dataparser;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

import org.xutils.DbManager;

/**
 * 左侧边框xml解析类
 */
public class ParserPage {

	private Handler mHandler;
	private Context mContext;
	private DbManager db;

	static {
		fixHelper.fixfunc(new int[]{6573, 6574, 6575, 6576});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ParserPage(Context mContext, Handler mHandler,DbManager db) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.db = db;
	}

	public native void parserPage(String jstr, int funcType, String channelid);

	public native void parserPageHot(String jstr, int funcType, String channelid);

	public native void parserPageHotMore(String jstr, int funcType, String channelid);


}
