/*
 * Timer task that DownLoadApp schedules every 100 ms from its constructor. It keeps that
 * DownLoadApp so its native run can reach the download's fields.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.TimerTask;

class DownLoadTimerTask extends TimerTask {

	DownLoadApp downLoadApp;

	static {
		fixHelper.fixfunc(new int[]{11930, 11931});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	DownLoadTimerTask(DownLoadApp downLoadApp){
		this.downLoadApp = downLoadApp;
	}
	@Override
	public native void run();

}
