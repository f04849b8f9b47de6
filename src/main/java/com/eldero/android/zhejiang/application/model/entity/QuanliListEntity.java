/*
 * Serializable pair of string fields, id and title, each reached through a native getter and
 * setter. Both start null, since the empty constructor sets nothing.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * 权利实体类
 */
public class QuanliListEntity  implements Serializable{
	private static final long serialVersionUID = -2676538745032509733L;

	private String id;

	private String title;

	static {
		fixHelper.fixfunc(new int[]{6444, 6445, 6446, 6447, 6448});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public QuanliListEntity(){}

	public native String getId();

	public native void setId(String id);

	public native String getTitle();

	public native void setTitle(String title);
}
