/*
 * Receives image-browsing calls from JavaScript in a WebView and opens PhotoFragmentActivity.
 * getUrl splits the semicolon-joined URLs, drops the separator image, finds which remaining entry
 * was tapped, and passes list, position, caption and title in a Bundle under the "bundle" extra.
 */
package com.eldero.android.zhejiang.application.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.eldero.android.zhejiang.application.control.activity.PhotoFragmentActivity;

import java.util.ArrayList;

public class WebViewInterfaceMethods {

	private Activity Cactivity;
	private String cur_url,subContent,title;
	private int curPos;
	private boolean isline=false;
	public WebViewInterfaceMethods(Activity curActivity) {
		Cactivity=curActivity;
	}


	@JavascriptInterface
	public void getUrl(String urls,String img_url,String picBrowseNeed) {//获取到所有图片信息
		cur_url=img_url;
		isline=false;
		// picBrowseNeed is "caption;title"; when a part is absent, that field keeps the value from
		// an earlier call.
		String[] need=picBrowseNeed.split(";");
		if(need.length>0){
			subContent=need[0];
		}
		if(need.length>1){
			title=need[1];
		}
		Intent picIntent=new Intent(Cactivity, PhotoFragmentActivity.class);
		String strs[] = urls.split(";");
		ArrayList<String> arrayList =new ArrayList<String>();		
		for(int i=0;i<strs.length;i++)
		{
			if(!"file:///android_asset/images/line.png".equals(strs[i]))
			 {
			 	arrayList.add(strs[i]);
			 }else{
			 	isline=true;
			 }
			// Example: urls "a;<separator>;b" and img_url "b" give list [a, b]; the match is at i
			// = 2 after the separator, so curPos = 1.
			if(cur_url.equals(strs[i])){
				if(isline){
					curPos=i-1;
				}else{
					curPos=i;
				}
			}
			
			
		}
	
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("pic_imgs", arrayList);
		bundle.putInt("curPos", curPos);	 
		bundle.putString("picture_text", subContent);
		bundle.putString("picture_title", title);
		picIntent.putExtra("bundle", bundle);
		Cactivity.startActivity(picIntent);

	}
}
