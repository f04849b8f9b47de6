/*
 * Holds a Context, a Handler and an xUtils DbManager for four native JSON parsers, all returning
 * void. parserInfoList also gets a page index and a keyword, and parserWeather gets an area name.
 * parserEec takes a page size in place of funcType.
 */
package com.eldero.android.zhejiang.application.model.dataparser;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

import org.xutils.DbManager;

/**
 * 资讯列表json解析类
 */
public class ParserInfoList {

	private Handler mHandler;
	private Context mContext;
	private DbManager db;

	static {
		fixHelper.fixfunc(new int[]{7567, 7568, 7569, 7570, 7571});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ParserInfoList(Context mContext, Handler mHandler,DbManager db) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.db = db;
	}

	public native void parserInfoList(String jstr, int funcType, int pageIndex, String keyWord);

	public native void parserWeather(String jstr, int funcType, String areaName);

	public native void parserEec(String jstr, int pageSize);

	public native void parserEecContent(String jstr, int funcType);

}
