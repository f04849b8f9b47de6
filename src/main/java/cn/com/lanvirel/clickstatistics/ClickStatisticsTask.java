package cn.com.lanvirel.clickstatistics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Click statistics of the older app: onEvent stores a click with the device's fields in the
 * click table (SqliteHelpUtil), where the report waits for upload; stop (a screen leaves the
 * foreground) and destory (a screen closes) close the table until the next click opens it again.
 */
public class ClickStatisticsTask {

	private static SqliteHelpUtil store;

	public static synchronized void onEvent(String loginName, String eventName, String eventId, Context context) {
		Context app = context.getApplicationContext();
		ClickStatistics c = new ClickStatistics();
		c.setDeviceId(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
		c.setLoginName(loginName);
		c.setEventName(eventName);
		c.setEventId(eventId);
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		c.setResolution(dm.widthPixels + "*" + dm.heightPixels);
		c.setMobileModel(Build.MODEL);
		c.setMobileVersion(Build.VERSION.RELEASE);
		try {
			c.setAppVersion(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			c.setAppVersion("");
		}
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		c.setNetworkModel(info == null ? "" : info.getTypeName());
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		c.setOperator(tm == null ? "" : tm.getNetworkOperatorName());
		c.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		store = SqliteHelpUtil.getInstance(app);
		store.insert(c);
	}

	/**
	 * Opens the click table when the app starts, for the given channel. The report waits in the
	 * table; the upload interval and the debug flag are the uploader's, which this build has not.
	 */
	public static synchronized void create(String channelCode, Context context, long interval, boolean debug) {
		store = SqliteHelpUtil.getInstance(context.getApplicationContext());
	}

	/**
	 * A click on an item of a list (an article, a service): stored as a click named by the kind of
	 * item and its title, with the item's id.
	 */
	public static synchronized void onMoreEvent(String kind, String loginName, String itemId, String itemCode,
			int position, int type, String url, String title, Context context) {
		onEvent(loginName, kind + "-" + title, itemId, context);
	}

	public static synchronized void stop() {
		if (store != null) {
			store.close();
		}
	}

	public static synchronized void destory() {
		stop();
		store = null;
	}
}
