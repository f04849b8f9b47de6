/*
 * Serializable holder of two strings, NAME and NUMBER, reached only through native accessors. With
 * serialVersionUID fixed at 1, serialized instances stay readable while the field set remains
 * compatible.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class UserPayDEntity implements Serializable{
/*
	- NAME 企业名
	•*/
	private static final long serialVersionUID = 1L;
	private String NAME;
	private String NUMBER;
	// native method bodies are bound by fixHelper
	static {
		fixHelper.fixfunc(new int[]{8846, 8847, 8848, 8849, 8850});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	public UserPayDEntity() {
		
	}
	public native String getNAME();
	public native void setNAME(String nAME);
	public native String getNUMBER();
	public native void setNUMBER(String nUMBER);
	
}
