/*
 * Sends Alipay-related requests on a background thread and turns each reply into a Message for the
 * Handler given at construction. requestAliUser fetches the authorised user for an auth code under
 * request code 36. requestAliBDCX asks whether a user id is bound (code 38), and requestAliBD
 * submits the user's profile for a binding login (code 39); both post AES-encrypted fields to
 * BaseConfig.ALI_BD. Replies come back through onSuccess and onFail, where the request code picks
 * either the ParserAliUser method or the failure text.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.application.model.dataparser.ParserAliUser;
import com.eldero.android.zhejiang.application.model.entity.AliUserEntity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.AESUtil;
import com.eldero.android.zhejiang.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AliUserBlf implements NetRequestListener{
	
	/**
	 * Receives every outcome: parsed data arrives through ParserAliUser, and failures arrive as
	 * BaseConfig.REQUEST_FAIL messages sent from this class.
	 */
	private Handler mHandler;
	
	public AliUserBlf(Handler mHandler) {
		super();
		this.mHandler = mHandler;
	}

	//支付宝用户授权请求
	public void requestAliUser(String authcode) {
		String requestUrl = BaseRequestUrl.getInstance().getAliUserMessage(authcode);
		// Code 36 is what onSuccess checks to hand the reply to parserAliLogin.
		NetRequestOnThread.getRequestOnThread(requestUrl, 36, this);
	}
	
	/**
	 * 支付宝用户绑定查询
	 * @param userid
	 */
	public void requestAliBDCX(String userid){

		String requestUrl = BaseConfig.ALI_BD;
		String user_id = userid;
		try {
			user_id = AESUtil.Encrypt(user_id, BaseConfig.KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> postRawParams = new HashMap<String, String>();
		postRawParams.put("action", "mobileCheckAlipay");
		postRawParams.put("user_id", user_id);
		// Code 38 makes onSuccess route the reply to parserAliCheck.
		NetRequestOnThread.postRequestOnThread(requestUrl, postRawParams, 38, this);
	}
	
	/**
	 * 支付宝用户绑定登录，用户信息加密后提交
	 * @param aliuser
	 */
	public void requestAliBD(AliUserEntity aliuser){

		String requestUrl = BaseConfig.ALI_BD;
		// Each field passes through StringUtil.changNullToString before encryption and is then
		// posted under its own key.
		String user_id = StringUtil.changNullToString(aliuser.getUserid());
		String certno = StringUtil.changNullToString(aliuser.getCertno());
		String isCert = StringUtil.changNullToString(aliuser.getIscertified());
		String mobile = StringUtil.changNullToString(aliuser.getMobile());
		String real_name = StringUtil.changNullToString(aliuser.getRealname());
		String gender = StringUtil.changNullToString(aliuser.getGender());
		String address = StringUtil.changNullToString(aliuser.getAddress());
		String email = StringUtil.changNullToString(aliuser.getEmail());
		String zip = StringUtil.changNullToString(aliuser.getZip());
		// All nine fields share one try block, so an exception on one field leaves that field and
		// every later one as they were before encryption, while the earlier ones are already
		// encrypted.
		try {
			user_id = AESUtil.Encrypt(user_id, BaseConfig.KEY);
			certno = AESUtil.Encrypt(certno, BaseConfig.KEY);
			isCert = AESUtil.Encrypt(isCert, BaseConfig.KEY);
			mobile = AESUtil.Encrypt(mobile, BaseConfig.KEY);
			real_name = AESUtil.Encrypt(real_name, BaseConfig.KEY);
			gender = AESUtil.Encrypt(gender, BaseConfig.KEY);
			address = AESUtil.Encrypt(address, BaseConfig.KEY);
			email = AESUtil.Encrypt(email, BaseConfig.KEY);
			zip = AESUtil.Encrypt(zip, BaseConfig.KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> postRawParams = new HashMap<String, String>();
		postRawParams.put("action", "mobileAlipayLogin");
		postRawParams.put("user_id", user_id);
		postRawParams.put("cert_no", certno);
		postRawParams.put("is_cert", isCert);
		postRawParams.put("mobile", mobile);
		postRawParams.put("real_name", real_name);
		postRawParams.put("gender", gender);
		postRawParams.put("address", address);
		postRawParams.put("zip", zip);
		postRawParams.put("email", email);
		// onSuccess has no branch for code 39: a good reply to this request produces no message,
		// while a rejected one sends REQUEST_FAIL with obj left null.
		NetRequestOnThread.postRequestOnThread(requestUrl, postRawParams, 39, this);
	}

	@Override
	public void onSuccess(Bundle values, int requestCode) {
		String jsonDate = values.getString(Constant.JSON_BACK);
		//返回内容包含errorCode时按失败处理
		if(null != jsonDate && !"".equals(jsonDate)&&!jsonDate.contains("errorCode")){
			if(requestCode == 36){
				ParserAliUser ali = new ParserAliUser(mHandler);
				ali.parserAliLogin(jsonDate);
			}else if(requestCode == 38){
				ParserAliUser ali = new ParserAliUser(mHandler);
				ali.parserAliCheck(jsonDate);
			}
		}else{
			Message msg = new Message();
			msg.what = BaseConfig.REQUEST_FAIL;
			// The failure text depends on the request code; for any other code, obj stays null.
			if(requestCode == 36){
				msg.obj = "授权失败";
			}else if(requestCode == 38){
				msg.obj = "查询失败";
			}
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onFail(Bundle values, int requestCode) {
		// Network failures send REQUEST_FAIL with no text, whatever the request code.
		Message msg = new Message();
		msg.what = BaseConfig.REQUEST_FAIL;
		mHandler.sendMessage(msg);
	}

}
