/*
 * Keeps the local tables of cities and city groups in the app database and answers lookups on
 * them. exsql replaces both tables from comma-separated rows and then sends what 888 to the
 * handler it is given. The getters read the rows back and return an empty list or a blank entity
 * rather than throwing. initCity looks up the row for BaseConfig.webid on a worker thread. When
 * that row's changeTitle flag is set, it stores citySon in BaseConfig.CityName and posts
 * TITLE_REFRESH to the handler passed to the constructor.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.zhejiang.application.model.entity.CityGroupEntity;
import com.eldero.android.zhejiang.application.model.entity.CityListEntity;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.DbManager.DaoConfig;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 切换地区逻辑处理类
 */
@SuppressLint("InlinedApi")
public class CityChangeBlf{
	
	private Context mContext;
	private Handler mHandler;
	/**
	 * Uses the same database name and version 11 as InfoListBlf, LocInfoBlf and PageInfoBlf, so
	 * all of them read and write one database.
	 */
	private DaoConfig dbconfig;
	private DbManager db;

	public CityChangeBlf(Context mContext,Handler mHandler){
		this.mContext=mContext;
		this.mHandler=mHandler;
		dbconfig = new DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(11).setAllowTransaction(true)
				.setDbUpgradeListener(null);
		// A failure to open the database is only printed, and db is then left unset for every
		// later query.
		try {
			db = x.getDb(dbconfig);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void initCity(){
		// The lookup runs on its own thread, and its result reaches the handler's thread only
		// through the posted message.
		new Thread(){
			@Override
			public void run() {
				super.run();
				CityListEntity cityModel=getCity(BaseConfig.webid);
				// getCity never returns null, because an unmatched webid yields a freshly
				// constructed entity.
				if(cityModel.isChangeTitle()){
					BaseConfig.CityName=cityModel.getCitySon();
					Message msg=new Message();
					msg.what=BaseConfig.TITLE_REFRESH;
					mHandler.sendMessage(msg);
				}
			}
			
		}.start();
	}
	
	/**
	 * Each city row needs at least seven fields in this order: tid, webid, cityParent, citySon,
	 * showTop, changeTitle, areacode. For example, "5,w1,P,S,1,0,A" gives tid 5 with showTop true
	 * and changeTitle false. All parsing finishes before any delete, so a bad row (a non-numeric
	 * tid or too few fields) jumps to the catch and leaves the stored tables alone and the handler
	 * unsignalled.
	 */
	public void exsql(String[] citysqls, String[] groupsqls,Handler handler){
		try{
			ArrayList<CityListEntity> citylist=new ArrayList<CityListEntity>();
			ArrayList<CityGroupEntity> grouplist=new ArrayList<CityGroupEntity>();
			for(int i=0;i<citysqls.length;i++){
				CityListEntity city=new CityListEntity();
				// Blank fields are kept, trailing ones included, because split is given a
				// negative limit.
				String[] citystr=citysqls[i].trim().split(",", -1);
				city.setTid(Integer.parseInt(citystr[0]));
				city.setWebid(citystr[1]);
				city.setCityParent(citystr[2]);
				city.setCitySon(citystr[3]);
				// Only the exact string "1" sets the flag. Since only the whole row is trimmed,
				// "0", an empty field and " 1" all give false.
				if(citystr[4].equals("1")){
					city.setShowTop(true);
				}else{
					city.setShowTop(false);
				}
				if(citystr[5].equals("1")){
					city.setChangeTitle(true);
				}else{
					city.setChangeTitle(false);
				}
				city.setAreacode(citystr[6]);
				citylist.add(city);
			}
			for(int i=0;i<groupsqls.length;i++){
				CityGroupEntity group=new CityGroupEntity();
				// A group row needs three fields: tid, groupId and groupName.
				String[] groupstr=groupsqls[i].trim().split(",");
				group.setTid(Integer.parseInt(groupstr[0]));
				group.setGroupId(groupstr[1]);
				group.setGroupName(groupstr[2]);
				grouplist.add(group);
			}
			// An empty WhereBuilder matches every row, so both tables are cleared before the new
			// rows are saved.
			db.delete(CityListEntity.class, WhereBuilder.b());
			db.delete(CityGroupEntity.class, WhereBuilder.b());
			db.save(citylist);
			db.save(grouplist);
			// The message is sent only after both saves complete without an exception.
			Message msg=new Message();
			msg.what=888;
			handler.sendMessage(msg);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the cities whose cityParent equals group. The list is empty when nothing matches or
	 * the query fails.
	 */
	public ArrayList<CityListEntity> getCitylist(String group){
		ArrayList<CityListEntity> list=new ArrayList<CityListEntity>();
		try{
			List<CityListEntity> dblist=db.selector(CityListEntity.class).where("cityParent", "=", group).findAll();
			if((dblist!=null)&&(dblist.size()!=0)){
				list.addAll(dblist);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	public ArrayList<CityListEntity> getCitylist(){
		ArrayList<CityListEntity> list=new ArrayList<CityListEntity>();
		try{
			List<CityListEntity> dblist=db.selector(CityListEntity.class).findAll();
			if((dblist!=null)&&(dblist.size()!=0)){
				list.addAll(dblist);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns the first row whose webid matches, or a new entity with unset fields.
	 */
	public CityListEntity getCity(String webid){
		CityListEntity entity=new CityListEntity();
		try{
			List<CityListEntity> dblist=db.selector(CityListEntity.class).where("webid", "=", webid).findAll();
			if((dblist!=null)&&(dblist.size()!=0)){
				entity=dblist.get(0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return entity;
	}
	
	public ArrayList<CityGroupEntity> getCitygroup(){
		ArrayList<CityGroupEntity> list=new ArrayList<CityGroupEntity>();
		try{
			List<CityGroupEntity> dblist=db.selector(CityGroupEntity.class).findAll();
			if((dblist!=null)&&(dblist.size()!=0)){
				list.addAll(dblist);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

}
