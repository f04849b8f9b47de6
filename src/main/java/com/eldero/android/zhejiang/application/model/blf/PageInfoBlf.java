/*
 * Fetches the home page data, the hot applications list and the full hot applications list over
 * the network, and reads the saved results from the database. Replies go to ParserPage by request
 * code: 51 to parserPage, 53 to parserPageHot and 54 to parserPageHotMore. Each request method
 * first stores its webid in a field, because onSuccess needs it and the callback does not carry
 * it. The getters run queries on the database opened in the constructor and return empty lists
 * when nothing is found or a query fails. onFail, and any reply that is empty or contains
 * errorCode, posts REQUEST_FAIL to the handler.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.application.model.dataparser.ParserPage;
import com.eldero.android.zhejiang.application.model.entity.HotApplyClassEntity;
import com.eldero.android.zhejiang.application.model.entity.HotApplyEntity;
import com.eldero.android.zhejiang.application.model.entity.PageInfoEntity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.DbManager.DaoConfig;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 首页接口的逻辑处理类
 */
public class PageInfoBlf implements NetRequestListener {
	
	/**
	 * Holds the webid of the most recent request. If requests overlap, a reply is parsed with
	 * whichever webid was set last.
	 */
	private String webid = "";
	private Context mContext;
	private Handler mHandler;
	private DaoConfig dbconfig;
	private DbManager db;

	public PageInfoBlf(Context mContext,Handler mHandler) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		dbconfig = new DaoConfig()
				.setDbName(BaseConfig.DB_NAME)
				.setDbVersion(11).setAllowTransaction(true)
				.setDbUpgradeListener(null);
		try {
			db = x.getDb(dbconfig);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns every stored PageInfoEntity row, or an empty list when there are none or the query
	 * fails.
	 */
	public ArrayList<PageInfoEntity> getGlobals(String webid){
		webid=TextUtils.isEmpty(webid)?BaseConfig.webid:webid;
		ArrayList<PageInfoEntity> list=new ArrayList<PageInfoEntity>();
		try{
			List<PageInfoEntity> dblist=db.selector(PageInfoEntity.class).findAll();
			if((dblist!=null)&&(dblist.size()!=0)){
				list.addAll(dblist);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	public ArrayList<HotApplyEntity> getHotApplys(String webid,String type){
		// A null or empty webid falls back to the current BaseConfig.webid.
		webid=TextUtils.isEmpty(webid)?BaseConfig.webid:webid;
		ArrayList<HotApplyEntity> list=new ArrayList<HotApplyEntity>();
		try{
			// A row is returned only when both its webid and its type match.
			List<HotApplyEntity> dblist=db.selector(HotApplyEntity.class).where("webid", "=", webid).and("type", "=", type).findAll();
			if((dblist!=null)&&(dblist.size()!=0)){
				list.addAll(dblist);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	public ArrayList<HotApplyClassEntity> getHotClass(String webid){
		ArrayList<HotApplyClassEntity> list=new ArrayList<HotApplyClassEntity>();
		// The same fallback applies here: a null or empty webid becomes BaseConfig.webid before
		// the query.
		webid=TextUtils.isEmpty(webid)?BaseConfig.webid:webid;
		try{
			List<HotApplyClassEntity> dblist=db.selector(HotApplyClassEntity.class).where("webid", "=", webid).findAll();
			if((dblist!=null)&&(dblist.size()!=0)){
				list.addAll(dblist);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

	public void requestPage(String webid) {
		this.webid = webid;
		String requestUrl = BaseRequestUrl.getInstance().getPageInfo(webid);
		LogUtil.i("首页信息requestUrl===="+requestUrl);
		// Code 51 sends the reply to parserPage.
		NetRequestOnThread.getRequestOnThread(requestUrl, 51, this);
	}
	
	/**
	 * 热点应用更多列表
	 */
	public void requestforurl(String webid) {
		this.webid = webid;
		String strUrl = BaseRequestUrl.getInstance().getHotApplyMoreList(webid);
		LogUtil.i("热点应用更多strUrl===="+strUrl);
		// Code 54 sends the reply to parserPageHotMore.
		NetRequestOnThread.getRequestOnThread(strUrl, 54, this);
	}
	
	
	
	public void requestPageHot(String webid){
		this.webid=webid;
		String requestUrl = BaseRequestUrl.getInstance().getPageInfoHot(webid);
		LogUtil.i("热点应用requestUrl===="+requestUrl);
		// Code 53 sends the reply to parserPageHot.
		NetRequestOnThread.getRequestOnThread(requestUrl, 53, this);
	}

	@Override
	public void onSuccess(Bundle values, int requestCode) {
		String jsonDate = values.getString(Constant.JSON_BACK);
		if (("".equals(jsonDate)) || (jsonDate==null)
				|| (jsonDate.contains("errorCode"))) {
			Message msg = new Message();
			msg.what = BaseConfig.REQUEST_FAIL;
			mHandler.sendMessage(msg);
			return;
		}

		// A fresh parser is built for each reply and given the shared database handle. A code not
		// listed below is ignored.
		ParserPage parserPage = new ParserPage(mContext, mHandler,db);
		if(requestCode==51){
			parserPage.parserPage(jsonDate, requestCode,webid);
		}else if(requestCode==53){
			parserPage.parserPageHot(jsonDate, requestCode,webid);
		}else if(requestCode==54){
			parserPage.parserPageHotMore(jsonDate, requestCode, webid);
		}
	}

	@Override
	public void onFail(Bundle values, int requestCode) {
		Message msg = new Message();
		msg.what = BaseConfig.REQUEST_FAIL;
		mHandler.sendMessage(msg);
	}

}
