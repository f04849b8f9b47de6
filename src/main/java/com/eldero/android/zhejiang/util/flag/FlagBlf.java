/*
 * Keeps a DbManager passed in at construction, but no method reads it: both queries return null,
 * isSame1 returns false and delete does nothing.
 */
package com.eldero.android.zhejiang.util.flag;

import android.content.Context;

import org.xutils.DbManager;

public class FlagBlf {
	private DbManager db;
	
	public FlagBlf(Context context,DbManager db){
		this.db = db;
	}
	
	public String queryFlag(String infoId,String nowTime){
			return null;
	}
	
	public String queryInfoNum(String infoId,String nowTime){
			return null;
	}
	
	public boolean isSame1(String siteId,String infoId,String nowTime){
			return false;
	}
	public void delete(){
	}
}
