/*
 * Bundles ten native parsers over JSON strings around one Handler and one xUtils DbManager fixed
 * at construction. Eight return void and also take a funcType, so callers get nothing back
 * directly. Only parserthems, which returns a ThemsEntity, and parsercailiao, which returns an
 * Object, hand the caller a value.
 */
package com.eldero.android.zhejiang.application.model.dataparser;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;

import org.xutils.DbManager;

/**
 * 办事json解析类
 */
public class ParserBanshi {

	private Handler mHandler;
	private DbManager db;

	static {
		fixHelper.fixfunc(new int[]{8908, 8909, 8910, 8911, 8912, 8913, 8914, 8915, 8916, 8917, 8918});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ParserBanshi(Handler mHandler,DbManager db){
		this.mHandler=mHandler;
		this.db = db;
	}

	public native void parserDepts(String jstr, int funcType);

	public native ThemsEntity parserthems(String jstr);

	public native void parserItems(String jstr, int funcType, int pageIndex, String keyWord, String deptId, String typeId,String sortId);

	public native void parserItemList(String jstr, int funcType, String deptId);

	/**
	 * Differs from parserCaiLiao only in letter case. This one returns an Object and takes no
	 * funcType, so the caller must cast the result.
	 */
	public native Object parsercailiao(String jstr);
	
	public native void parserCaiLiao(String jstr, int funcType);

	public native void parserThems(String jstr, int funcType, String channelid);

	public native void  parserSearchQuestion(String jstr, int funcType,String channelid);

	public native void parserQuanLiThems(String jstr, int funcType);
	
	public native void parserQuanLiFenlei(String jstr, int funcType);
}
