/*
 * Requests message center lists and message bodies and passes each reply to ParserMessageCenter,
 * chosen by request code. Code 32 goes to list parsing and code 43 to content parsing. Both
 * requestMessagecontent and requestInfoContent use code 43, so their replies are parsed the same
 * way. Failures and replies that are empty or contain errorCode post REQUEST_FAIL to the handler.
 * Unlike the other logic classes here, it opens no database.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.application.model.dataparser.ParserMessageCenter;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;

public class MessageBlf implements NetRequestListener{

	/**
	 * Every result and failure message is posted to this handler.
	 */
	private Handler handler;
	
	public MessageBlf(Handler handler){
		this.handler=handler;
	}
	
	/**
	 * 消息中心--正文接口
	 */
	public void requestMessagecontent(String id){
		String requestUrl=BaseRequestUrl.getInstance().getMessageCenterContent(id);
		NetRequestOnThread.getRequestOnThread(requestUrl, 43, this);
	}
	
	/**
	 * 本地信息--消息中心--正文接口
	 */
	public void requestInfoContent(String webid,String id,String columnId){
		String requestUrl=BaseRequestUrl.getInstance().getInfoListContent(webid,id,columnId);
		LogUtil.i("列表正文requestUrl==="+requestUrl);
		NetRequestOnThread.getRequestOnThread(requestUrl, 43, this);
	}
	
	/**
	 * 消息中心--列表--更多接口
	 */
	public void requestMessageList(int start){
		// start is passed straight to the URL builder to choose which part of the list to fetch.
		String requestUrl=BaseRequestUrl.getInstance().getMessageCenterlist(start);
		NetRequestOnThread.getRequestOnThread(requestUrl, 32, this);
	}

	@Override
	public void onSuccess(Bundle values, int requestCode) {
		String jsonDate=values.getString(Constant.JSON_BACK);
		if(("".equals(jsonDate))||(jsonDate==null)||(jsonDate.contains("errorCode"))){
			Message msg=new Message();
			msg.what=BaseConfig.REQUEST_FAIL;
			handler.sendMessage(msg);
			return;
		}
		
		// Each reply gets a new ParserMessageCenter, so no parser state carries over from one
		// reply to the next.
		if(requestCode==32){
			new ParserMessageCenter(handler).parserMessageCenterList(jsonDate, requestCode);
		}else if(requestCode==43){
			LogUtil.i("本地正文jsonDate==="+jsonDate);
			new ParserMessageCenter(handler).parserMessageCenterContent(jsonDate, requestCode);
		}
	}

	@Override
	public void onFail(Bundle values, int requestCode) {
		Message msg=new Message();
		msg.what=BaseConfig.REQUEST_FAIL;
		handler.sendMessage(msg);
	}
	
}
