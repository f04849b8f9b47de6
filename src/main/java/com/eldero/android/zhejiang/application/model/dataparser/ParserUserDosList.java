/*
 * Wraps six native JSON parsers that return void and take a funcType, sharing a Context, a Handler
 * and an xUtils DbManager from the constructor. parserDosList and parserLettersList take identical
 * arguments: a user type, a type, funcType and a page index.
 */
package com.eldero.android.zhejiang.application.model.dataparser;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

import org.xutils.DbManager;

/**
 * 用户json数据解析类
 */
public class ParserUserDosList {

	private Handler mHandler;
	private Context mContext;
	/**
	 * Static, so a single value is shared by every instance and can be read or changed by any
	 * class. It starts at 0.
	 */
	public static int total = 0;

	private DbManager db;

	static {
		fixHelper.fixfunc(new int[]{10409, 10410, 10411, 10412, 10413, 10414, 10415});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ParserUserDosList(Context mContext, Handler mHandler,DbManager db) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.db = db;
	}

	public native void parserDosList(String jstr, String cusertype,
									 String ctype, int funcType, int pageIndex);

	public native void parserDetail(String jstr, int funcType);

	public native void parserLettersList(String jstr, String cusertype,
			String ctype, int funcType, int pageIndex);

	public native void parserEntity(String jstr, int funcType);

	public native void parserCollection(String jstr, String cusertype,
			boolean del, int funcType);

	public native void parserPic(String jstr, int funcType);

}
