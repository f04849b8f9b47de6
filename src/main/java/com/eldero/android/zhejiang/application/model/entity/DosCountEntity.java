/*
 * Serializable set of four int counters, labelled by the notes beside them. Each is reached
 * through a native getter and setter and reads 0 until set.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class DosCountEntity implements Serializable {
	private static final long serialVersionUID = 5588460784611928482L;
	// 代办
	private int todo;
	// 在办
	private int doing;
	// 办结
	private int done;
	// 全部
	private int all;

	static {
		fixHelper.fixfunc(new int[]{9213, 9214, 9215, 9216, 9217, 9218, 9219, 9220, 9221});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Leaves every counter at 0, the int default.
	 */
	public DosCountEntity(){}

	public native int getTodo();

	public native void setTodo(int todo);

	public native int getDoing();

	public native void setDoing(int doing);

	public native int getDone();

	public native void setDone(int done);

	public native int getAll();

	public native void setAll(int all);

}
