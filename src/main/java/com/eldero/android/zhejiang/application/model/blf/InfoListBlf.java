/*
 * Loads one page of the local information "more" list, either from a JSON copy cached in the
 * database or from the network. Both paths hand the JSON to ParserInfoList with request code 28
 * and the tag "more". The network path stores the page in a field so the later onSuccess callback
 * can pass it on. onFail, and any reply that is empty or contains errorCode, posts REQUEST_FAIL to
 * the handler. The cache path runs on its own thread and posts nothing when no usable copy exists.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.application.model.dataparser.ParserInfoList;
import com.eldero.android.zhejiang.application.model.entity.InfoListEntity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.DbManager.DaoConfig;
import org.xutils.ex.DbException;
import org.xutils.x;

/** 
 * 本地信息-更多接口
 */
public class InfoListBlf implements NetRequestListener{

	/**
	 * Set by requestInfoList and read in onSuccess, since the callback itself carries no page. A
	 * reply is therefore parsed with the page requested last.
	 */
	private int page=0;
	private Context mContext;
	private Handler mHandler;
	
	private DaoConfig dbconfig;
	private DbManager db;
	public InfoListBlf(Context mContext,Handler mHandler){
		this.mContext=mContext;
		this.mHandler=mHandler;
		dbconfig = new DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(11).setAllowTransaction(true)
		.setDbUpgradeListener(null);
		try {
			db = x.getDb(dbconfig);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void getDbInfoList(final int page){
		new Thread(){
			@Override
			public void run() {
				super.run();
				String saveJson=null;
				try {
					// The cache key is the infomore text followed by page and then webid. For
					// example, page 2 with webid "w" looks up infomore + "2w".
					List<InfoListEntity> saveinfolist=db.selector(InfoListEntity.class)
							.where("key", "=", BaseRequestUrl.getInstance().infomore+page+BaseConfig.webid)
							.findAll();
					if(saveinfolist!=null&&saveinfolist.size()>0){
						saveJson=saveinfolist.get(0).getJsonDate();
					}
					
				} catch (DbException e) {
					e.printStackTrace();
				}
				// Only a non-empty JSON string without errorCode is parsed. Otherwise the thread
				// ends silently.
				if((!"".equals(saveJson))&&(saveJson!=null)&&(!saveJson.contains("errorCode"))){
					new ParserInfoList(mContext, mHandler,db).parserInfoList(saveJson, 28, page,"more");
				}
			}
			
		}.start();
	}
	
	public void requestInfoList(String webid,int page){
		this.page=page;
		String requestUrl=BaseRequestUrl.getInstance().getInfoList(webid,page);
		LogUtil.i("本地信息更多接口strUrl==="+requestUrl);
		NetRequestOnThread.getRequestOnThread(requestUrl, 28,this);
	}

	@Override
	public void onSuccess(Bundle values, int requestCode) {
		String jsonDate=values.getString(Constant.JSON_BACK);
		if(("".equals(jsonDate))||(jsonDate==null)||(jsonDate.contains("errorCode"))){
			Message msg=new Message();
			msg.what=BaseConfig.REQUEST_FAIL;
			mHandler.sendMessage(msg);
			return;
		}
		
		ParserInfoList parserPage=new ParserInfoList(mContext, mHandler,db);
		// Only code 28 is handled here. Replies with any other code are dropped.
		if(requestCode==28){
			parserPage.parserInfoList(jsonDate, requestCode,page,"more");
		}
	}

	@Override
	public void onFail(Bundle values, int requestCode) {
		Message msg=new Message();
		msg.what=BaseConfig.REQUEST_FAIL;
		mHandler.sendMessage(msg);
	}

}
