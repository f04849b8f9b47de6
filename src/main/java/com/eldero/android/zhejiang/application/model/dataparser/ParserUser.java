/*
 * Gathers six native parsers over JSON strings around a Context, a Handler and an xUtils DbManager
 * set once in the constructor; all six return void and take a funcType. parserLogin and
 * parserLoginFR take the same arguments, including the username. parserCollection also gets a user
 * type and a page index.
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
public class ParserUser {

	private Handler mHandler;
	private Context mContext;
	private DbManager db;

	static {
		fixHelper.fixfunc(new int[]{10373, 10374, 10375, 10376, 10377, 10378, 10379});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ParserUser(Context mContext, Handler mHandler,DbManager db) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.db = db;
	}

	public native void parserLogin(String jstr, String username, int funcType);

	public native void parserLoginFR(String jstr, String username, int funcType);
	
	public native void parserPwdCheck(String jstr, int funcType);
	
	public native void parserLettersCount(String jstr, int funcType);
	
	public native void parserDosCount(String jstr,int funcType);
	
	public native void parserCollection(String jstr, String cusertype, int funcType, int pageIndex);

}
