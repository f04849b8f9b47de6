/*
 * Checks the server for a newer app version and reacts on the UI context it was built with.
 * checkVersion records the caller tag and an optional progress dialog, then sends request 456.
 * onSuccess closes the dialog and reads a JSON array: result "1" fills the fields from the reply
 * and shows an upgrade dialog whose button starts DownLoadApp, while other outcomes only show a
 * toast when the caller tag is "about". onFail closes the dialog and explains the failure under
 * the same "about" condition.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.zhejiang.application.view.DownLoadApp;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionBlf implements NetRequestListener{
	
	/**
	 * These fields are filled from the reply and kept across calls, so a key missing from a later
	 * reply leaves the value from an earlier one.
	 */
	private String downurl;
	private String message;
	private String isForced;
	private String from;
	private String spec;
	private Context mContext;
	private MaterialDialog progressDialog;
	public CheckVersionBlf(Context context){
		this.mContext = context;
	}
	
	/**
	 * A from value of "about" enables the "already up to date" and failure toasts; any other value
	 * stays silent unless an update is offered.
	 */
	public void checkVersion(String from,MaterialDialog progressDialog){
		this.progressDialog = progressDialog;
		this.from = from;
		String requestUrl = BaseRequestUrl.getInstance().getCheckVersion();
		LogUtil.i(">>requestUrl>>"+requestUrl);
		NetRequestOnThread.getRequestOnThread(requestUrl, 456, this);
	}
	
	/**
	 * 开始下载更新
	 */
	private void downNewVersion(){
		
		// Uses whatever url the latest reply with result "1" supplied; if no reply has had a url,
		// downurl is still null.
		DownLoadApp downLoadNewApp = new DownLoadApp(mContext, downurl);
		downLoadNewApp.execute();
	}
	
	@Override
	public void onSuccess(Bundle values, int requestCode) {
		// Dismissing before parsing closes the spinner whichever branch follows, including a JSON
		// error.
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		
		String jsonDate = values.getString(Constant.JSON_BACK);
		LogUtil.i("checkVersionjsonDate==="+jsonDate);
		if(null!=jsonDate&& !"".equals(jsonDate)&&!jsonDate.contains("errorCode")){
			try {
				// Each element is handled on its own, so two elements with result "1" show two
				// dialogs. A JSONException stops the loop and is only printed.
				JSONArray jsonArray = new JSONArray(jsonDate);
				for(int i=0;i<jsonArray.length();i++){
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					if(!jsonObject.isNull("result")){
						if("0".equals(jsonObject.getString("result"))){
							if ("about".equals(from)) {
								Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
							}
						}else if("1".equals(jsonObject.getString("result"))){
							if(!jsonObject.isNull("message")){
								message = jsonObject.getString("message");
							}
							if(!jsonObject.isNull("url")){
								downurl =jsonObject.getString("url");
							}
							if(!jsonObject.isNull("isForced")){
								isForced =jsonObject.getString("isForced");
							}
							if(!jsonObject.isNull("spec")){
								spec =jsonObject.getString("spec");
							}
							
							// isForced "0" gives a dialog with a Cancel button. "1", or a missing
							// value on the first reply (null), gives a dialog that has no negative
							// button and cannot be cancelled, so upgrading is the only choice.
							if ("0".equals(isForced)) {
								new AlertDialog.Builder(mContext)  
						        .setMessage(spec)
						        .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {  
						  
						            @Override  
						            public void onClick(DialogInterface dialog, int which) {   
						            	downNewVersion();
						            }  
						  
						        }) 
						        .setNegativeButton("取消", null)
						        .setTitle("版本更新提示")
								.setCancelable(false)
						        .show();
							}else {
								new AlertDialog.Builder(mContext)  
						        .setMessage(spec)  
						        .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {  
						  
						            @Override  
						            public void onClick(DialogInterface dialog, int which) {   
						            	downNewVersion();
						            }  
						  
						        })  
						        .setTitle("版本更新提示").setCancelable(false)
						        .show();
							}
						}
					}else {
						// An element without result is treated the same as result "0".
						if ("about".equals(from)) {
							Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else {
			if ("about".equals(from)) {
				Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFail(Bundle values, int requestCode) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		if ("about".equals(from)) {
			// The toast text is chosen by whether a network is available when the failure is
			// reported.
			if(!NetStateUtil.NetworkIsAvailable(mContext)){
				Toast.makeText(mContext, "哎呀，网络不给力，稍后再试试吧", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, "版本检测失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
