/*
 * Holds the six text values for one share action: a title, a title link, body text, an embedded
 * link, and an image given either as a remote URL or as a local file path. Every getter and setter
 * is declared native, so the Java side only declares the fields and accessors, and the static
 * block must run before any of those accessors can be used.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class ShareEntity {
	
	private String shareTitle;//分享标题
	private String shareTitleUrl;//分享URL
	private String shareText;//分享文本
	private String shareUrl;//内嵌的URL
	private String shareImageUrl;//分享图片的URL
	private String shareImagePath;//分享图片的本地路径
	
	// native method bodies are bound by fixHelper
	static {
		// Runs once, when the class is initialized, so it happens before the first instance exists
		// and before any native accessor is called.
		fixHelper.fixfunc(new int[]{7124, 7125, 7126, 7127, 7128, 7129, 7130, 7131, 7132, 7133, 7134, 7135, 7136});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * The six fields start as null.
	 */
	public ShareEntity() {
		
	}
	public native String getShareTitle();
	
	public native void setShareTitle(String shareTitle);
	
	public native String getShareTitleUrl();
	
	public native void setShareTitleUrl(String shareTitleUrl);
	
	public native String getShareText();
	
	public native void setShareText(String shareText);
	
	public native String getShareUrl();
	
	public native void setShareUrl(String shareUrl);
	
	public native String getShareImageUrl();
	
	public native void setShareImageUrl(String shareImageUrl);
	
	public native String getShareImagePath();
	
	public native void setShareImagePath(String shareImagePath);
	
}
