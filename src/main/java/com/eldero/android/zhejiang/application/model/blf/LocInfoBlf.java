/*
 * Issues the network requests for local information, weather and the two EEC lookups, and routes
 * each reply to the matching ParserInfoList method by request code. Local information can also be
 * read from a cached JSON copy on a worker thread. onFail, and any reply that is empty or contains
 * errorCode, posts REQUEST_FAIL to the handler. Because replies arrive through one shared
 * onSuccess, the weather webid is kept in a field between the request and its reply.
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
 * 本地信息逻辑处理类
 *
 */
public class LocInfoBlf implements NetRequestListener{
	
	/**
	 * Stores the webid of the latest requestWeather call, which onSuccess passes to parserWeather.
	 */
	private String webid = "";
	/**
	 * Nothing in this class assigns this field, so local information is always parsed as page 0.
	 */
	private int page=0;
	private Context mContext;
	private Handler mHandler;
	private DaoConfig dbconfig;
	private DbManager db;
	
	public LocInfoBlf(Context mContext,Handler mHandler){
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
	
	public void getDbInfoList(){
		new Thread(){
			@Override
			public void run() {
				super.run();
				String saveJson=null;
				try {
					// Unlike the "more" list, this key has no page part: it is the localinfo text
					// followed by the current BaseConfig.webid.
					List<InfoListEntity> saveinfolist=db.selector(InfoListEntity.class)
							.where("key", "=", BaseRequestUrl.getInstance().localinfo+BaseConfig.webid)
							.findAll();
					if(saveinfolist!=null&&saveinfolist.size()>0){
						saveJson=saveinfolist.get(0).getJsonDate();
					}
					
				} catch (DbException e) {
					e.printStackTrace();
				}
				// An empty string, null, or JSON containing errorCode is skipped, and nothing is
				// posted.
				if((!"".equals(saveJson))&&(saveJson!=null)&&(!saveJson.contains("errorCode"))){
					new ParserInfoList(mContext, mHandler,db).parserInfoList(saveJson, 18, page,"loc");
				}
			}
			
		}.start();
	}
	
	/**
	 * 获取本地信息数据
	 */
	public void requestforurl(String webid){
		 String strUrl=BaseRequestUrl.getInstance().getLocalInfo(webid);
		 LogUtil.i("localstrUrl==="+strUrl);
		 // Code 18 sends the reply to parserInfoList with the tag "loc".
		 NetRequestOnThread.getRequestOnThread(strUrl,18, LocInfoBlf.this);
	}
	
	/**
	 * 获取天气数据
	 */
	public void requestWeather(String webid,String city){
		this.webid = webid;
		String strUrl=BaseRequestUrl.getInstance().getWeather(webid,city);
		LogUtil.i("WeatherstrUrl==="+strUrl);
		// Code 22 sends the reply to parserWeather together with the webid stored above.
		NetRequestOnThread.getRequestOnThread(strUrl,22, LocInfoBlf.this);
	}
	
	//逆二类资质
	public void requestEec(String tyshxydm,String gszch,String code){
		String strUrl=BaseRequestUrl.getInstance().getEEC(tyshxydm,gszch,code);
		LogUtil.i("requestEec==="+strUrl);
		// Code 63 sends the reply to parserEec.
		NetRequestOnThread.getRequestOnThread(strUrl,63, LocInfoBlf.this);
	}
	
	//逆二类资质详情
	public void requestEecContent(String zzbh,String code){
		String strUrl=BaseRequestUrl.getInstance().getEECContent(zzbh,code);
		LogUtil.i("requestEecContent==="+strUrl);
		NetRequestOnThread.getRequestOnThread(strUrl,64, LocInfoBlf.this);
	}

	//逆二类资质详情，带上用户的统一信用代码、注册号和用户编号
	public void requestEecContent(String zzbh,String code,String uniscid,String regNo,String userid){
		// Appends uniscid, regno and userid to the EEC content URL exactly as given. This overload
		// shares code 64 with the other one, so both replies go to parserEecContent.
		String strUrl=BaseRequestUrl.getInstance().getEECContent(zzbh,code)+"&uniscid="+uniscid+"&regno="+regNo+"&userid="+userid;
		LogUtil.i("requestEecContent==="+strUrl);
		NetRequestOnThread.getRequestOnThread(strUrl,64, LocInfoBlf.this);
	}

	@Override
	public void onSuccess(Bundle values, int requestCode) {
		String jsonDate=values.getString(Constant.JSON_BACK);
		if(("".equals(jsonDate))||
				(jsonDate==null)||
				(jsonDate.contains("errorCode"))
				){
			Message msg=new Message();
			msg.what=BaseConfig.REQUEST_FAIL;
			mHandler.sendMessage(msg);
			return;
		}
		
		ParserInfoList parserPage=new ParserInfoList(mContext, mHandler,db);
		// A request code not listed here falls through, and its reply is ignored.
		if(requestCode==18){
			parserPage.parserInfoList(jsonDate, requestCode, page,"loc");
		}else if(requestCode==22){
			parserPage.parserWeather(jsonDate, requestCode,webid);
		}else if(requestCode==63){
			parserPage.parserEec(jsonDate,requestCode);
		}else if(requestCode==64){
			parserPage.parserEecContent(jsonDate,requestCode);
		}
	}

	@Override
	public void onFail(Bundle values, int requestCode) {
		Message msg=new Message();
		msg.what=BaseConfig.REQUEST_FAIL;
		mHandler.sendMessage(msg);
	}

}
