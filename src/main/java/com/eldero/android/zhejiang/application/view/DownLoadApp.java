/*
 * Background download task that posts a progress notification and starts a timer as soon as it is
 * constructed. The constructor takes the file name from the text after the last slash of the URL.
 * It builds a custom RemoteViews layout showing 0% and a 0-to-100 progress bar, and posts it under
 * notification id 1. A daemon Timer then runs DownLoadTimerTask every 100 ms, starting at once,
 * with a reference to this task. The AsyncTask callbacks and hashcoed are native.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RemoteViews;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;

import java.text.NumberFormat;
import java.util.Timer;

public class DownLoadApp extends AsyncTask<Void, Integer, String> {

	private String downloadUrl; // 下载链接地址
	private int fileSize;
	private int curSize;

	private String apkName;
	private String fileUri;
	private int NOTIFICATION_ID = 1;

	private NumberFormat numberFormat;
	private Context context;
	private NotificationManager notificationManager;
	private Notification notification;

	private Timer timer;

	static {
		fixHelper.fixfunc(new int[]{8180, 8181, 8182, 8183, 8184, 8185, 8186, 8187, 8188});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public DownLoadApp(Context context, String downloadUrl) {
		this.context = context;
		this.downloadUrl = downloadUrl;
		// For "a/b/app.apk" the last slash is at index 3, so the name is "app.apk". With no slash,
		// -1 + 1 gives index 0 and the whole URL is used.
		apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
		numberFormat = NumberFormat.getPercentInstance();
		// Percent format keeps at most two decimals, so a fraction of 0.1234 formats as 12.34%.
		numberFormat.setMaximumFractionDigits(2);

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification(android.R.drawable.stat_sys_download,
				apkName + "下载", System.currentTimeMillis());
		// Auto-cancel removes the notification once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.downloading);
		views.setImageViewResource(R.id.app_icon, android.R.drawable.stat_sys_download);
		views.setTextViewText(R.id.app_desc, apkName + "(" + 0 + "%" + ")");
		views.setProgressBar(R.id.app_progress, 100, 0, false);
		notification.contentView = views;
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(), PendingIntent.FLAG_IMMUTABLE);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(NOTIFICATION_ID, notification);

		// true makes the timer thread a daemon, so it does not keep the process alive.
		timer = new Timer(true);
		// 定时任务
		timer.schedule(new DownLoadTimerTask(this), 0, 100);
	}

	public native String hashcoed();

	@Override
	protected native void onPreExecute();

	@Override
	protected native String doInBackground(Void... params);

	@Override
	protected native void onProgressUpdate(Integer... values);

	@Override
	protected native void onPostExecute(String result);
}
