/*
 * Holds a handler and declares ticket and payment queries as native methods, whose implementations
 * are not written in Java. When the class loads, its static block passes a table of ids to
 * fixHelper.fixfunc. The parserUserPay field is declared, and the constructor sets only the
 * handler.
 */
package com.eldero.android.zhejiang.application.model.blf;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.dataparser.ParserUserPay;

public class UserPayBlf {
	private Handler handler;
	private ParserUserPay parserUserPay;

	// Registers the patched implementations of the native methods below.
	static {
		// The ids are passed as literals, one per entry. The table lists eleven entries, matching
		// the eleven native methods and the constructor declared below only in count.
		fixHelper.fixfunc(new int[]{11578, 11579, 11580, 11581, 11582, 11583, 11584, 11585, 11586, 11587, 11588});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * Stores the handler passed in; any messages sent back to the caller would go through it.
	 */
	public UserPayBlf(Handler handler){
		this.handler = handler;
	}
	
	public native void getTicketInfo(String orderNo, String type, int page);
	
	public native void getTicketInfoForRenGong(String orderNo, String type, int page);

	public native void wenxintishi();
	
	public native void QupiaoAddress(String identity);

	public native void Dianzheli();
	
	public native void Yijiaokuan(String project_id, String verify_key, String cb_url, String payer_name, String payer_sfz, String pay_code, String param_0, String total_fee, String type);
	
	public native void Yijiaokuanxiangqing(String item_id, String verify_key, String payer_menpai, String payer_jdsfz, String payer_chedui, String payer_banyun,String payer_name);
	
	public native void Daijiaokuan(String project_id, String verify_key, String cb_url, String payer_name, String payer_sfz, String pay_code, String param_0);
	
	public native void Daijiaokuanxiangqing(String item_id, String verify_key, String pay_code, String payer_sfz, String payer_name, String payer_code, String payer_phone,String type);
	
	public native void Zhifudaninfo(String money, String username, String code, String idcard, String phone, String address, String chedui, String jiaoyima);

}
