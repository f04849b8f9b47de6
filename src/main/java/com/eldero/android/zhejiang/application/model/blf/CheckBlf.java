/*
 * Requests the theme, department and item lists for personal ("0") and legal-person ("1") matters,
 * and passes each reply to ParserBanshi together with a local xUtils database. Each request method
 * records its context (belong, page, themid, webid) in fields before sending. onSuccess reads
 * those fields back, so a reply is parsed with the values of the most recent request, and a
 * request sent before an earlier reply arrives changes how that earlier reply is parsed. Request
 * codes choose the parser method, and failures become REQUEST_FAIL messages whose arg1 and text
 * depend on the code.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.application.model.dataparser.ParserBanshi;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CheckBlf implements NetRequestListener{
	/**
	 * belong is "0" for personal lists, "1" for legal-person lists and "2" after requestItems;
	 * onSuccess forwards it to every parser call.
	 */
	private String belong="0";
	private String themid = "";
	private int page = 0;
	private String webid= "";
	private String deptid = "";
	private String word = "";
	private DbManager db;
	private Handler mHandler;
	private DbManager.DaoConfig dbconfig;
	
	public CheckBlf(Handler hander){
		this.mHandler = hander;
		// Opens the database named BaseConfig.DB_NAME at version 11 with transactions allowed; if
		// getDb throws, db stays null and that null is what ParserBanshi later receives.
		dbconfig = new DbManager.DaoConfig()
		.setDbName(BaseConfig.DB_NAME)
		.setDbVersion(11)
		.setAllowTransaction(true)
		.setDbUpgradeListener(null);
		try {
			db = x.getDb(dbconfig);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	//取缓存的主题列表
	public void getThems(final String belong) {
		new Thread(){

			@Override
			public void run() {
				
			}
		}.start();
	}
	
	//获取缓存的事项
	public void getCheckList(final String belong,final int page, final String thems,final String from,final String webid){
		new Thread(){

			@Override
			public void run() {
				
				
			}
		}.start();
	}
		
	//个人主题列表
	public void requestGrThems() {
		// Both theme requests share code 10, so the belong value set here is the only thing that
		// tells parserThems which kind of list it received.
		belong = "0";
		String requestUrl = BaseRequestUrl.getInstance().getGrThems();
		LogUtil.i("个人主题列表requestUrl===="+requestUrl);
		NetRequestOnThread.getRequestOnThread(requestUrl, 10, this);
	}
	
	//事项部门列表
	public void requestShowDepts(int type,String webid) {
		String requestUrl = BaseRequestUrl.getInstance().getShowDepts(type,webid);
		LogUtil.i("部门列表requestUrl===="+requestUrl);
		// Code 11 sends the reply to parserDepts, which takes no belong argument.
		NetRequestOnThread.getRequestOnThread(requestUrl, 11, this);
	}
		
	//法人主题列表
	public void requestFrThems() {
		belong = "1";
		String requestUrl = BaseRequestUrl.getInstance().getFrThems();
		LogUtil.i("法人主题列表requestUrl===="+requestUrl);
		NetRequestOnThread.getRequestOnThread(requestUrl, 10, this);
	}
	
	
	/**
	 * 个人办事列表
	 * @param themid
	 * @param start
	 */
	public void requestGrItems(String userid,String themid,int start,String webid,String deptid,String word){
		this.webid = webid;
		// page is passed to parserItems as the page of the reply, here the start offset requested.
		page = start;
		belong = "0";
		this.themid = themid;
		this.deptid = deptid;
		this.word = word;
		String requestUrl = BaseRequestUrl.getInstance().getGrItems(userid,themid, start,webid,deptid,word);
		LogUtil.i("个人办事列表requestUrl==="+requestUrl);
		NetRequestOnThread.getRequestOnThread(requestUrl, 12, this);
	}
	
	/**
	 * 办事列表
	 * @param themid
	 * @param start
	 */
	public void requestItems(String userid,String groupcode,String themid,int start){
		// webid is cleared and belong set to "2", so the reply is not parsed with the web id of an
		// earlier call.
		webid = "";
		page = start;
		belong = "2";
		this.themid = themid;
		String requestUrl = BaseRequestUrl.getInstance().getItems(userid,groupcode,themid,start);
		LogUtil.i("办事列表requestUrl==="+requestUrl);
		NetRequestOnThread.getRequestOnThread(requestUrl, 12, this);
	}
	
	
	/**
	 * 法人办事列表
	 * @param themid
	 * @param start
	 */
	public void requestFrItems(String userid,String themid,int start,String webid,String deptid,String word){
		this.webid = webid;
		page = start;
		belong = "1";
		this.themid = themid;
		this.deptid = deptid;
		this.word = word;
		String requestUrl = BaseRequestUrl.getInstance().getFrItems(userid,themid, start,webid,deptid,word);
		LogUtil.i("法人办事列表requestUrl==="+requestUrl);
		NetRequestOnThread.getRequestOnThread(requestUrl, 12, this);
	}
	
	/**
	 * 办事指南子项检索
	 * @param itemId
	 * @param type 为"1"时按个人办事处理，否则按法人办事处理
	 */
	public void requestBanshiChild(String itemId,String mainCode,String deptId,String type,String itemType,String webid){
		this.webid = webid;
		// Child searches always report page 0, and the item id is stored in themid, so parserItems
		// receives it in the theme position.
		page = 0;
		themid = itemId;
		// A null type throws here; "1" maps to personal ("0"), and any other value, for example
		// "2", maps to legal person ("1").
		if (type.equals("1")) {
			belong = "0";
		}else{
			belong = "1";
		}
		String requestUrl = BaseRequestUrl.getInstance().getBanshiZixiang(itemId,mainCode,deptId,type,itemType,webid);
		LogUtil.i("办事指南列表requestUrl==="+requestUrl);
		// Code 52 is parsed by the same parserItems as code 12, but with "c" in place of "i".
		NetRequestOnThread.getRequestOnThread(requestUrl, 52, this);
	}

	@Override
	public void onSuccess(Bundle values, int requestCode) {
		String jsonDate = values.getString(Constant.JSON_BACK);
		if(null != jsonDate && !"".equals(jsonDate)&&!jsonDate.contains("errorCode")){
			ParserBanshi parserBanshi = new ParserBanshi(mHandler,db);
			// Codes 9 and 21 are also routed here, to the question-search and item-list parsers;
			// any other code is ignored.
			if (requestCode == 10) {
				parserBanshi.parserThems(jsonDate,requestCode,belong);				
			}else if(requestCode == 12){
				parserBanshi.parserItems(jsonDate,page,requestCode,belong,themid,"i",webid);
			}else if(requestCode == 11){
				parserBanshi.parserDepts(jsonDate,requestCode);
			}else if(requestCode == 9){
				parserBanshi.parserSearchQuestion(jsonDate,requestCode,belong);
			}else if(requestCode == 21){
				parserBanshi.parserItemList(jsonDate,requestCode,belong);
			}else if(requestCode == 52){
				parserBanshi.parserItems(jsonDate,page,requestCode,belong,themid,"c",webid);
			}
		}else{
			Message msg = new Message();
			msg.what = BaseConfig.REQUEST_FAIL;
			// arg1 tells the handler which kind of list failed: 1 for item lists, 2 for theme,
			// department and guide lists, and 0 for code 9. Any other code sends nothing.
			if(requestCode == 12){	//事项列表
				msg.arg1 = 1;
				msg.obj = "没有检索到记录";
				mHandler.sendMessage(msg);
			}else if(requestCode == 9){  //搜索事项
				msg.obj = "没有检索到记录";
				mHandler.sendMessage(msg);
			}else if(requestCode == 10 || requestCode == 11){  //主题和部门列表
				msg.arg1 = 2;
				mHandler.sendMessage(msg);
			} else if (requestCode == 52) {  //办事指南列表
				msg.arg1 = 2;
				msg.obj = "没有检索到记录";
				mHandler.sendMessage(msg);
			}
		}	
	}

	@Override
	public void onFail(Bundle values, int requestCode) {
		Message msg = new Message();
		msg.what = BaseConfig.REQUEST_FAIL;
		// Mirrors the failure branch of onSuccess, except that code 9 is sent without any text.
		if(requestCode == 12){	//事项列表
			msg.arg1 = 1;
			msg.obj = "没有检索到记录";
			mHandler.sendMessage(msg);
		}else if(requestCode == 9){
			mHandler.sendMessage(msg);
		}else if(requestCode == 10 || requestCode == 11){//主题和部门列表
			msg.arg1 = 2;
			mHandler.sendMessage(msg);
		} else if (requestCode == 52) {  //办事指南列表
			msg.arg1 = 2;
			msg.obj = "没有检索到记录";
			mHandler.sendMessage(msg);
		}
	}
	
}
