/*
 * Fetches a user's affair lists, letter lists, entity lookups, affair details and pictures over
 * the network, and reads cached affair and letter pages from a local xUtils database. Each request
 * method builds a URL through BaseRequestUrl and sends it on a background thread with its own
 * request code: 5, 8, 16, 47 or 470. onSuccess uses that code to pick the ParserUserDosList method
 * that receives the JSON reply, and posts REQUEST_FAIL to the handler for empty or error replies.
 * The list requests store their page, user, state or type in fields, and onSuccess reads them
 * back.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.application.model.dataparser.ParserUserDosList;
import com.eldero.android.zhejiang.application.model.entity.LettersListEntity;
import com.eldero.android.zhejiang.application.model.entity.UserDosDetailEntity;
import com.eldero.android.zhejiang.application.model.entity.UserDosListEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;
import com.eldero.android.zhejiang.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class UserDosListBlf implements NetRequestListener {
		/** The "what" of the list reply: the parser answers with the request code of requestDosList. */
		public static final int USERDOSLIST_SUCCESS = 5;
		private Context mContext;
	    private Handler mHandler;
	    /**
	     * Page, user id, state and type of the last list request. requestDosList and
	     * requestLettersList set them before sending, and onSuccess passes them to the parser,
	     * because the callback receives only the reply bundle and the request code. Each reply is
	     * parsed with whatever values were stored last.
	     */
	    private int page = 0;
	    private DbManager.DaoConfig dbconfig;
	    /**
	     * Opened once in the constructor from dbconfig, and handed to every ParserUserDosList that
	     * onSuccess creates. It stays null when x.getDb throws DbException.
	     */
	    private DbManager db;
	    private String mUserid;
	    private String mState;
	    private String mType;

	    public UserDosListBlf(Context context, Handler handler) {
	        this.mContext = context;
	        this.mHandler = handler;
	        // Database named BaseConfig.DB_NAME at schema version 11, with transactions allowed
	        // and no upgrade listener.
	        dbconfig = new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME)
	                .setDbVersion(11).setAllowTransaction(true)
	                .setDbUpgradeListener(null);
	        try {
	        	db = x.getDb(dbconfig);
	        } catch (DbException e) {
	        	e.printStackTrace();
	        }
	    }

	    public ArrayList<UserDosListEntity> getDosList(String userid, int page, String state) {
	        ArrayList<UserDosListEntity> list = new ArrayList<>();
	        try {
	           // Pages are 1-based with ten rows each. Page 3 gives offset (3 - 1) * 10 = 20,
	           // which selects rows 21 to 30 of this user's affairs in the given state.
	           List<UserDosListEntity>  DosList = db.selector(UserDosListEntity.class).where("userId", "=", userid).and("state", "=", state).limit(10).offset(((page - 1) * 10)).findAll();
	           if(DosList != null && DosList.size() != 0) {
	        	   list.addAll(DosList);
	           }
	        } catch (DbException e) {
				e.printStackTrace();
			}  
	        return list;
	    }
	    
	    
	    /**
	     * Every cached affair of the signed-in user, newest pages included; empty, never null, when
	     * none is cached or the query fails.
	     */
	    public ArrayList<UserDosListEntity> getList() {
	        ArrayList<UserDosListEntity> list = new ArrayList<>();
	        try {
	            UserEntity user = new UserBlf(mContext, mHandler).getUser();
	            // With nobody signed in, the filter matches on an empty user id.
	            List<UserDosListEntity> all = db.selector(UserDosListEntity.class).where("userId", "=", user == null ? "" : user.getUserid()).findAll();
	            if (all != null) {
	                list.addAll(all);
	            }
	        } catch (DbException e) {
	            e.printStackTrace();
	        }
	        return list;
	    }

	    public ArrayList<LettersListEntity> getLettersList(String userid, int page,String type) {
	        ArrayList<LettersListEntity> list = new ArrayList<>();
	        try {
	        	// Uses the same ten-row paging as getDosList, but this table filters on the column
	        	// spelled userid and on the letter type.
	        	List<LettersListEntity>  Letters = db.selector(LettersListEntity.class).where("userid", "=", userid).and("type","=",type).limit(10).offset(((page - 1) * 10)).findAll();
		           if(Letters != null && Letters.size() != 0) {
		        	   list.addAll(Letters);
		           }
	        } catch (DbException e) {
				e.printStackTrace();
			}
	       
	        return list;
	    }
	    
	    
	    
	    public void requestDosList(String userid, String state, int nowpage) {
	        page = nowpage;
	        mUserid = userid;
	        mState = state;
	        String requestUrl = BaseRequestUrl.getInstance().getDosList(userid, state, nowpage);
	        LogUtil.i("办件列表requestUrl==="+requestUrl);
	        // Code 5 routes the reply to parserDosList in onSuccess. The request runs on another
	        // thread, so this method returns before any reply arrives.
	        NetRequestOnThread.getRequestOnThread(requestUrl, 5, this);
	    }
	    
	    
	    
	    /**
	     * The signed-in user's affairs of one state; the page comes as a string, for example "3".
	     * With nobody signed in the user id is empty.
	     */
	    public void requestUserDosList(String state, String nowpage) {
	        UserEntity user = new UserBlf(mContext, mHandler).getUser();
	        // parseInt throws NumberFormatException for a page string that is not a number, before
	        // any request is sent.
	        requestDosList(user == null ? "" : user.getUserid(), state, Integer.parseInt(nowpage));
	    }

	    public void requestLettersList(String userid,String loginuser, String loginpass,String type,int nowpage) {
	    	// userid is kept only for the parser; the URL is built from the login name, password,
	    	// type and page.
	    	mUserid = userid;
	    	mType = type;
	    	page = nowpage;
	        String requestUrl = BaseRequestUrl.getInstance().getLettersList(loginuser, loginpass, type, nowpage);
	        // Code 8 routes the reply to parserLettersList together with the stored user, type and
	        // page.
	        NetRequestOnThread.getRequestOnThread(requestUrl, 8, this);
	    }
	    
	    
	    public void requestEntity(String questioncode,String searchid) {
	    	String requestUrl = BaseRequestUrl.getInstance().getNearDateLookUrl(questioncode,searchid);
	    	// Code 16 sends the reply to parserEntity, which receives only the JSON and the code
	    	// and none of the stored fields.
	    	NetRequestOnThread.getRequestOnThread(requestUrl, 16, this);
	    }
	    
	    
	    public String requestDoDetail(String doid) {
	    	String content = "";
	    	String requestUrl = BaseRequestUrl.getInstance().getDoDetail(doid);
	    	LogUtil.i("办件明细requestUrl===="+requestUrl);
	    	// The detail arrives later through onSuccess under code 47 and goes to parserDetail;
	    	// the string returned here is the empty content set above.
	    	NetRequestOnThread.getRequestOnThread(requestUrl, 47, this);
	    	return content;
	    }
	    
	    public void requestDoPic(String projid,String pwd) {
	    	String requestUrl = BaseRequestUrl.getInstance().getDoPic(projid, pwd);
	    	// Code 470 routes the reply to parserPic.
	    	NetRequestOnThread.getRequestOnThread(requestUrl, 470, this);
	    }
	    
	    @Override
	    public void onSuccess(Bundle values, int requestCode) {
	        // The reply body is read from the bundle under Constant.JSON_BACK.
	        String jsonDate = values.getString(Constant.JSON_BACK);
	        // A reply counts as failed when it is null, empty, or contains the text errorCode
	        // anywhere. The check is a substring match, so any body containing that text takes the
	        // failure branch.
	        if (jsonDate != null && !"".equals(jsonDate) && !jsonDate.contains("errorCode")) {
	            // A new parser is created for each reply, sharing this object's context, handler
	            // and database.
	            ParserUserDosList parserUserDosList = new ParserUserDosList(mContext, mHandler, db);
	            // Request codes other than the five listed here fall through, and no message
	            // reaches the handler.
	            if (requestCode == 5) {
	                parserUserDosList.parserDosList(jsonDate, mUserid, mState, page, requestCode);
	            } else if(requestCode == 8) {
	            	parserUserDosList.parserLettersList(jsonDate, mUserid, mType, page, requestCode);
	            } else if(requestCode == 16) {
	            	parserUserDosList.parserEntity(jsonDate, requestCode);
	            } else if(requestCode == 47) {
	            	parserUserDosList.parserDetail(jsonDate, requestCode);
	            } else if(requestCode == 470) {
	            	parserUserDosList.parserPic(jsonDate, requestCode);
	            }
	        } else {
	            Message msg = new Message();
	            // The message carries only what = REQUEST_FAIL, with no data and no request code.
	            msg.what = BaseConfig.REQUEST_FAIL;
	            mHandler.sendMessage(msg);
	        }
	    }

	    @Override
	    public void onFail(Bundle values, int requestCode) {
	        Message msg = new Message();
	        // Transport failures post the same REQUEST_FAIL as an error reply, so the handler
	        // cannot tell the two apart.
	        msg.what = BaseConfig.REQUEST_FAIL;
	        mHandler.sendMessage(msg);

	    }


	    public String getDosDetailContent(UserDosDetailEntity entity){
	    	// Builds a full HTML page with inline styling and ten labelled rows. Each value is
	    	// passed through StringUtil.changNullToString and then concatenated directly into the
	    	// markup.
	    	String str = "<html><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'><head><style type=\"text/css\">body {background-color: #f8f8f8;font-family: 'LTHYSZK';margin-top: 15px;line-height: 30px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;}.hr1 {height: 1px;border: none;border-top: 1px solid #dcdcdc;}</style></head><body><div style='padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'><span style='color:#555555'>事项名称：</span>"+
	    			StringUtil.changNullToString(entity.getServiceName()) + 
	    			"<br><span style='color:#555555'>申请人/单位名称：</span>" +
	    			StringUtil.changNullToString(entity.getApplyName()) +
	    			"<br><span style='color:#555555'>申报号：</span>" +
	    			StringUtil.changNullToString(entity.getProjId()) +
	    			"<br><span style='color:#555555'>查询密码：</span>" +
	    			StringUtil.changNullToString(entity.getProjPwd()) +
	    			"<br><span style='color:#555555'>办件名称：</span>" +
	    			StringUtil.changNullToString(entity.getProjectName()) +
	    			"<br><span style='color:#555555'>承诺办结时间：</span>" +
	    			StringUtil.changNullToString(entity.getPromiseeTime()) +
	    			"<br><span style='color:#555555'>办理部门：</span>" +
	    			StringUtil.changNullToString(entity.getDeptName()) +
	    			"<br><span style='color:#555555'>申报时间：</span>" +
	    			StringUtil.changNullToString(entity.getCreateTime()) +
	    			"<br><span style='color:#555555'>受理时间：</span>" +
	    			StringUtil.changNullToString(entity.getAcceptTime()) +
	    			"<br><span style='color:#555555'>办理状态：</span>" +
	    			StringUtil.changNullToString(entity.getHandleState()) +
	    			"<br></div></div></body></html>";
	    	return str;
	    	
	    }
	    
	    
	    
}
