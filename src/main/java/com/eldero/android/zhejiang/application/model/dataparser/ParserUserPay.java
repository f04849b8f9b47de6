/*
 * Pairs one Handler with eight native parsers that each take only a JSON string and return void.
 * The class also keeps private instance fields: strings, payment entities and lists of them. Being
 * private, they are reachable only through this class's own methods. Being instance fields, each
 * parser keeps its own set across calls, so one instance's values are not visible to another.
 */
package com.eldero.android.zhejiang.application.model.dataparser;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.DaiJiaoKuangEntity;
import com.eldero.android.zhejiang.application.model.entity.UserPayDEntity;
import com.eldero.android.zhejiang.application.model.entity.UserPayWeijiaokuanXQEntity;
import com.eldero.android.zhejiang.application.model.entity.UserPayYijiaokuanEntity;
import com.eldero.android.zhejiang.application.model.entity.UserPayYijiaokuanXQEntity;
import com.eldero.android.zhejiang.application.model.entity.UserPayZhifudanEntity;

import java.util.ArrayList;

/**
 * 用户json数据解析类
 */
public class ParserUserPay {

	private Handler handler;

	private String result1;

	private String result2;

	private String result3;

	private String result4;

	private String result5;

	private String result6;

	private String result7;

	private String result8;

	private UserPayYijiaokuanEntity userPayYijiaokuanEntity;

	/**
	 * StringBuffer is changed in place rather than replaced, and its methods are synchronized.
	 */
	private StringBuffer tishi;

	private UserPayDEntity userPayDEntity;

	private DaiJiaoKuangEntity daiJiaoKuangEntity;

	private UserPayWeijiaokuanXQEntity userPayWeijiaokuanXQEntity;

	private ArrayList<DaiJiaoKuangEntity> daijiaokuanlist;

	private ArrayList<UserPayDEntity> dianzhelilist;

	private ArrayList<UserPayYijiaokuanEntity> yijiaokuanlist;

	private DaiJiaoKuangEntity mDaiJiaoKuangEntity;

	private String address;

	private UserPayYijiaokuanXQEntity userPayYijiaokuanXQEntity;
	private UserPayZhifudanEntity userPayZhifudanEntity;
	private ArrayList<UserPayZhifudanEntity> userPayZhifudanlist;

	static {
		// Runs once, when the class is first initialized, so before any constructor or native
		// method can run. It passes fixHelper.fixfunc this class's own integer list.
		fixHelper.fixfunc(new int[]{11736, 11737, 11738, 11739, 11740, 11741, 11742, 11743, 11744});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ParserUserPay(Handler mHandler) {
		this.handler = mHandler;
	}
	public native void parserDaijiaokuan(String jstr);

	public native void parserWenxintishi(String jstr);
	public native void parserZhifudaninfo(String jstr);
	public native void parseryijiaokuan(String jstr);

	public native void parseryijiaokuanxiangqing(String jstr);
	public native void parserdianzheli(String jstr);

	public native void parserDaijiaokuanxiangqing(String jstr);

	public native void parserQupiaoAddress(String jstr);


}
