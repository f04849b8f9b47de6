/*
 * Sends fixed Umeng event ids for home-screen buttons and bottom tabs through
 * MobclickAgent.onEvent, one method per event, all using the context given to the constructor.
 */
package com.eldero.android.zhejiang.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * MobclickAgent工具类
 */
public class AnalysisUtils {

	/**
	 * Held for the object's whole life; if an Activity is passed, it stays referenced as long as
	 * this helper does.
	 */
	private Context context;

	public  AnalysisUtils(Context context){
		this.context = context ;
	}

	public void bszn(){
		MobclickAgent.onEvent(context,"home_guide");
	}

	public void sys(){
		MobclickAgent.onEvent(context,"home_scan");
	}

	public void dbbannert(){
		MobclickAgent.onEvent(context,"home_banner");
	}
	public void zxts(){
		MobclickAgent.onEvent(context,"home_consult");
	}
	public void ggzf(){
		MobclickAgent.onEvent(context,"home_pay");
	}
	public void zcjd(){
		MobclickAgent.onEvent(context,"home_policy");
	}
	public void ssp(){
		MobclickAgent.onEvent(context,"home_photo");
	}
	public void zbtjwz(){
		MobclickAgent.onEvent(context,"home_midrecommend");
	}
	public void dbzdytjan(){
		MobclickAgent.onEvent(context,"home_btmrecommend");
	}
	public void gdan(){
		MobclickAgent.onEvent(context,"home_more");
	}
	/**
	 * From here to wdan the event ids start with tab_ rather than home_.
	 */
	public void syan(){
		MobclickAgent.onEvent(context,"tab_home");
	}
	public void fwan(){
		MobclickAgent.onEvent(context,"tab_service");
	}
	public void bdan(){
		MobclickAgent.onEvent(context,"tab_local");
	}
	public void wdan(){
		MobclickAgent.onEvent(context,"tab_mycenter");
	}
	public void fxan(){
		MobclickAgent.onEvent(context,"home_hotshare");
	}
	

}
