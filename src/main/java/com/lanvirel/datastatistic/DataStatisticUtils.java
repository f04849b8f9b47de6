/*
 * Stores analytics attributes in three private SharedPreferences files and reads them back: device
 * and app facts in "dsConstants", the current page's timing in "dsPageTime" and a page-path record
 * in "dsPagePath". Each saver opens its file and an editor on first use, caches both in static
 * fields, writes its key and commits. Each getter opens the same file if needed and returns the
 * stored string or a default. Some savers gather their value from the platform (package info,
 * build fields, telephony, connectivity, location, display), while the rest take it from the
 * caller. Exceptions inside the try blocks are swallowed, so a failed save leaves the old value
 * and a failed read returns "". saveUserLocation calls saveIP to blank the stored coordinates when
 * no location is found.
 */
package com.lanvirel.datastatistic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import java.util.List;
import java.util.UUID;

/**
 * All members are static and package-private, so code in this package calls them without an
 * instance. Each attribute is a save/get pair, and the key string used in the saver must match the
 * one in its getter.
 */
class DataStatisticUtils {
	
	static final String TAG = "DataStatisticUtils";
	
	/**
	 * These hold no file until some method first opens it. They stay null until then, which is why
	 * each method checks its own field before use.
	 */
	static SharedPreferences dsConstantsShared = null, dsPageTimeShared = null, dsPagePathShared = null;
	/**
	 * There is one editor per file, and all savers of that file reuse it. Because it is shared,
	 * several puts can be batched before a single commit, as saveIP and saveNetworkModel do.
	 */
	static SharedPreferences.Editor dsConstantsEditor = null, dsPageTimeEditor = null, dsPagePathEditor = null;
	
	/**
	 * 子应用ID
	 * @param context
	 * @param subAppId
	 */
	static void saveSubAppId(Context context, String subAppId) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			// If a getter opened the file earlier, only the editor is created here.
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			dsConstantsEditor.putString("subAppId", subAppId);
			// commit writes synchronously, and its boolean result is ignored. Putting a null
			// string acts as removing the key, so getSubAppId would then return "".
			dsConstantsEditor.commit();
		} catch(Exception e) {
		}
	}
	/**
	 * Opens the file if no saver has run yet. Returns "" when the key was never written or when
	 * opening throws.
	 */
	static String getSubAppId(Context context) {
		String subAppId = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				subAppId = dsConstantsShared.getString("subAppId", "");
		} catch(Exception e) {
		}
		return subAppId;
	}
	
	/**
	 * App版本号
	 * @param context
	 */
	static void saveVersion(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			PackageManager packageManager = context.getPackageManager();
			// Flags 0 request only the basic package info. If the lookup throws, the catch skips
			// the put and the earlier versionName stays.
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			dsConstantsEditor.putString("versionName", packageInfo.versionName);
			dsConstantsEditor.commit();
		} catch(Exception e) {
		}
	}
	/**
	 * Returns the name stored by saveVersion, not the live package value, so it is "" until
	 * saveVersion has run once.
	 */
	static String getVersion(Context context) {
		String versionName = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				versionName = dsConstantsShared.getString("versionName", "");
		} catch(Exception e) {
		}
		return versionName;
	}
	
	/**
	 * 当前标识的渠道
	 * @param context
	 * @param channelId
	 */
	static void saveChannelId(Context context, String channelId) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			dsConstantsEditor.putString("channelId", channelId);
			dsConstantsEditor.commit();
		} catch(Exception e) {
		}
	}
	/**
	 * Returns whatever channel id the caller last saved, or "" if none was saved.
	 */
	static String getChannelId(Context context) {
		String channelId = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				channelId = dsConstantsShared.getString("channelId", "");
		} catch(Exception e) {
		}
		return channelId;
	}
	
	/**
	 * 当前用户的登录名
	 * @param context
	 * @param loginName
	 */
	static void saveLoginName(Context context, String loginName) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			dsConstantsEditor.putString("loginName", loginName);
			dsConstantsEditor.commit();
		} catch(Exception e) {
		}
	}
	/**
	 * Returns the name given to saveLoginName. It is unrelated to the page-time and page-path
	 * login names, which live in other files.
	 */
	static String getLoginName(Context context) {
		String loginName = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				loginName = dsConstantsShared.getString("loginName", "");
		} catch(Exception e) {
		}
		return loginName;
	}
	
	/**
	 * 设备唯一标识
	 * @param context
	 */
	static void saveDeviceId(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			// From API 23 the phone-state permission is checked at run time. If it is denied,
			// nothing is written and any earlier deviceId stays.
			if(Build.VERSION.SDK_INT >= 23) {
				if(PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
					TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					// Appending "" turns a null from the telephony call into the text "null", so
					// hashCode can still be called and an id is still produced without an IMEI or
					// SIM serial.
					String szImei = TelephonyMgr.getDeviceId() + "";
					String szImsi = TelephonyMgr.getSimSerialNumber() + "";
					String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
					// The high 64 bits are the ANDROID_ID hash widened to long. The low 64 bits
					// hold the IMEI hash in their upper half, ORed with the SIM serial hash.
					// Example: hashes 1, 2 and 3 give 00000000-0000-0001-0000-000200000003.
					UUID deviceUuid = new UUID(m_szAndroidID.hashCode(), ((long) szImei.hashCode() << 32) | szImsi.hashCode());
					String deviceId = deviceUuid.toString();
					dsConstantsEditor.putString("deviceId", deviceId);
					dsConstantsEditor.commit();
				}
			} else {
				// On versions below 23 the same id is derived without a runtime permission check.
				TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String szImei = TelephonyMgr.getDeviceId() + "";
				String szImsi = TelephonyMgr.getSimSerialNumber() + "";
				String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
				UUID deviceUuid = new UUID(m_szAndroidID.hashCode(), ((long) szImei.hashCode() << 32) | szImsi.hashCode());
				String deviceId = deviceUuid.toString();
				dsConstantsEditor.putString("deviceId", deviceId);
				dsConstantsEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	/**
	 * Returns "" until saveDeviceId has succeeded at least once.
	 */
	static String getDeviceId(Context context) {
		String deviceId = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				deviceId = dsConstantsShared.getString("deviceId", "");
		} catch(Exception e) {
		}
		return deviceId;
	}
	
	/**
	 * 手机型号
	 * @param context
	 */
	static void saveMobileDevice(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			// Build.MODEL is a platform constant, so repeated saves write the same text.
			dsConstantsEditor.putString("mobileDevice", Build.MODEL);
			dsConstantsEditor.commit();
		} catch(Exception e) {
		}
	}
	static String getMobileDevice(Context context) {
		String mobileDevice = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				mobileDevice = dsConstantsShared.getString("mobileDevice", "");
		} catch(Exception e) {
		}
		return mobileDevice;
	}
	
	/**
	 * 手机系统
	 * @param context
	 */
	static void saveMobileSystem(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			// Stores the user-visible release string, such as "11", not the numeric API level.
			dsConstantsEditor.putString("mobileSystem", Build.VERSION.RELEASE);
			dsConstantsEditor.commit();
		} catch(Exception e) {
		}
	}
	static String getMobileSystem(Context context) {
		String mobileSystem = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				mobileSystem = dsConstantsShared.getString("mobileSystem", "");
		} catch(Exception e) {
		}
		return mobileSystem;
	}
	
	/**
	 * 手机分辨率
	 * @param context
	 */
	static void saveMobileResolution(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			// Only an Activity gives access to a window manager here. With any other Context the
			// put is skipped, and the stored resolution keeps its old value or stays absent.
			if(context instanceof Activity) {
				Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
				// Stored as width, "x", then height in pixels. For example, 1080 and 1920 give
				// "1080x1920".
				dsConstantsEditor.putString("mobileResolution", display.getWidth() + "x" + display.getHeight());
				dsConstantsEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	static String getMobileResolution(Context context) {
		String mobileResolution = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				mobileResolution = dsConstantsShared.getString("mobileResolution", "");
		} catch(Exception e) {
		}
		return mobileResolution;
	}
	
	/**
	 * 运营商
	 * @param context
	 */
	static void saveMobileOperator(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			// The service is looked up through the application context. getSimOperator returns the
			// SIM's operator code as a string, which is compared as text below.
			TelephonyManager mTelephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			String IMSI = mTelephony.getSimOperator();
			if(IMSI != null) {
				// Codes are matched either exactly or by prefix. Every branch, including the
				// unmatched and null cases, puts a label and commits, so the key is overwritten
				// whenever getSimOperator returns.
				if(IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007")) {//中国移动
					dsConstantsEditor.putString("mobileOperator", "中国移动");
					dsConstantsEditor.commit();
				} else if(IMSI.equals("46001") || IMSI.startsWith("46006")) {//中国联通
					dsConstantsEditor.putString("mobileOperator", "中国联通");
					dsConstantsEditor.commit();
				} else if(IMSI.equals("46003") || IMSI.startsWith("46005")) {//中国电信
					dsConstantsEditor.putString("mobileOperator", "中国电信");
					dsConstantsEditor.commit();
				} else {
					dsConstantsEditor.putString("mobileOperator", "未知");
					dsConstantsEditor.commit();
				}
			} else {
				dsConstantsEditor.putString("mobileOperator", "未知");
				dsConstantsEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	static String getMobileOperator(Context context) {
		String mobileOperator = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				mobileOperator = dsConstantsShared.getString("mobileOperator", "");
		} catch(Exception e) {
		}
		return mobileOperator;
	}
	
	/**
	 * 网络类型
	 * @param context
	 */
	static void saveNetworkModel(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			// A null NetworkInfo means there is no active network. Both that case and an
			// unavailable network are stored as "noNetwork".
			ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
			if(networkInfo != null && networkInfo.isAvailable()) {
				// Only TYPE_WIFI is told apart. Any other connection type is stored as
				// "callNetwork".
				if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					dsConstantsEditor.putString("networkModel", "wifi");
				} else {
					dsConstantsEditor.putString("networkModel", "callNetwork");
				}
			} else {
				dsConstantsEditor.putString("networkModel", "noNetwork");
			}
			// A single commit after the branch writes whichever label was put.
			dsConstantsEditor.commit();
		} catch(Exception e) {
		}
	}
	static String getNetworkModel(Context context) {
		String networkModel = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				networkModel = dsConstantsShared.getString("networkModel", "");
		} catch(Exception e) {
		}
		return networkModel;
	}
	
	/**
	 * GPS
	 * @param context
	 */
	static void saveUserLocation(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			// provider stays "" when neither GPS nor network is enabled. In that case saveIP
			// clears the stored values, and the lookup below still runs with that empty name.
			String provider = "";
			Location location = null;
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// getProviders(true) lists only enabled providers, so GPS is chosen first and the
			// network provider second.
			List<String> providers = locationManager.getProviders(true);
			if(providers.contains(LocationManager.GPS_PROVIDER)) {
				provider = LocationManager.GPS_PROVIDER;
			} else if(providers.contains(LocationManager.NETWORK_PROVIDER)) {
				provider = LocationManager.NETWORK_PROVIDER;
			} else {
				saveIP(context);
			}
			// From API 23, either coarse or fine location permission lets the lookup run. With
			// neither, location stays null and the code below ends in saveIP.
			if(Build.VERSION.SDK_INT >= 23) {
				if(PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
				|| PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
					location = locationManager.getLastKnownLocation(provider);
					if(null == location) {
						// When the chosen provider has no last known fix, the network provider is
						// asked instead. If network was already the choice, this repeats the same
						// lookup.
						location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					}
				}
			} else {
				location = locationManager.getLastKnownLocation(provider);
				if(null == location) {
					location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}
			if(null != location) {
				// Longitude is stored first, then latitude. For example, 10.5 and 20.25 give
				// "10.5,20.25", so readers must split in that order.
				dsConstantsEditor.putString("gps", location.getLongitude() + "," + location.getLatitude());
				dsConstantsEditor.commit();
			} else {
				// With no fix from any path, both gps and ip are blanked rather than left from an
				// earlier save.
				saveIP(context);
			}
		} catch(Exception e) {
		}
	}
	/**
	 * Returns "" when no fix was ever stored or after saveIP blanked it.
	 */
	static String getGPS(Context context) {
		String gps = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				gps = dsConstantsShared.getString("gps", "");
		} catch(Exception e) {
		}
		return gps;
	}

	/**
	 * 清空GPS与IP
	 * @param context
	 */
	static void saveIP(Context context) {
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			// An early return here or below also skips the commit after the try.
			if(null == dsConstantsShared)
				return;
			if(null == dsConstantsEditor)
				dsConstantsEditor = dsConstantsShared.edit();
			if(null == dsConstantsEditor)
				return;
			// Both keys are set to empty strings, so getGPS and getIP return "" afterwards.
			dsConstantsEditor.putString("gps", "");
			dsConstantsEditor.putString("ip", "");
		} catch(Exception e) {
		}
		// The commit sits outside the try, so a put made before an exception is still written. An
		// exception thrown by commit itself propagates to the caller.
		if(null != dsConstantsEditor)
			dsConstantsEditor.commit();
	}
	/**
	 * Returns the stored "ip" value, or "" if it is absent or the read throws.
	 */
	static String getIP(Context context) {
		String ip = "";
		try {
			if(null == dsConstantsShared)
				dsConstantsShared = context.getSharedPreferences("dsConstants", Context.MODE_PRIVATE);
			if(null != dsConstantsShared)
				ip = dsConstantsShared.getString("ip", "");
		} catch(Exception e) {
		}
		return ip;
	}
	
	/**
	 * 当前页面的登录名
	 * @param context
	 * @param pageTimeLoginName
	 */
	static void savePageTimeLoginName(Context context, String pageTimeLoginName) {
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			// The page-time savers use their own file and editor, so their commits never flush
			// pending edits on the constants editor.
			if(null != dsPageTimeShared) {
				if(null == dsPageTimeEditor)
					dsPageTimeEditor = dsPageTimeShared.edit();
				// This key differs from "loginName" in dsConstants and from "page_login_name" in
				// dsPagePath, so all three login names are kept apart.
				dsPageTimeEditor.putString("activity_login_name", pageTimeLoginName);
				dsPageTimeEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getPageTimeLoginName(Context context) {
		String pageTimeLoginName = "";
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared)
				pageTimeLoginName = dsPageTimeShared.getString("activity_login_name", "");
		} catch(Exception e) {
		}
		return pageTimeLoginName;
	}
	
	/**
	 * 当前页面名称
	 * @param context
	 * @param pageTimeName
	 */
	static void savePageTimeName(Context context, String pageTimeName) {
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared) {
				if(null == dsPageTimeEditor)
					dsPageTimeEditor = dsPageTimeShared.edit();
				// The page name is stored exactly as given, and each call overwrites the previous
				// one.
				dsPageTimeEditor.putString("activity_name", pageTimeName);
				dsPageTimeEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getPageTimeName(Context context) {
		String pageTimeName = "";
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared)
				pageTimeName = dsPageTimeShared.getString("activity_name", "");
		} catch(Exception e) {
		}
		return pageTimeName;
	}
	
	/**
	 * 当前页面开始时间
	 * @param context
	 * @param pageTimeStartTime
	 */
	static void savePageTimeStartTime(Context context, String pageTimeStartTime) {
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared) {
				if(null == dsPageTimeEditor)
					dsPageTimeEditor = dsPageTimeShared.edit();
				// Times are stored as caller-supplied strings without parsing. "start_time" here
				// lives in dsPageTime and does not collide with the same key in dsPagePath.
				dsPageTimeEditor.putString("start_time", pageTimeStartTime);
				dsPageTimeEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getPageTimeStartTime(Context context) {
		String pageTimeStartTime = "";
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared)
				pageTimeStartTime = dsPageTimeShared.getString("start_time", "");
		} catch(Exception e) {
		}
		return pageTimeStartTime;
	}
	
	/**
	 * 当前页面结束时间
	 * @param context
	 * @param pageTimeEndTime
	 */
	static void savePageTimeEndTime(Context context, String pageTimeEndTime) {
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared) {
				if(null == dsPageTimeEditor)
					dsPageTimeEditor = dsPageTimeShared.edit();
				// Like the start time, this overwrites the single stored end time, so only the
				// latest page's end is kept.
				dsPageTimeEditor.putString("end_time", pageTimeEndTime);
				dsPageTimeEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getPageTimeEndTime(Context context) {
		String pageTimeEndTime = "";
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared)
				pageTimeEndTime = dsPageTimeShared.getString("end_time", "");
		} catch(Exception e) {
		}
		return pageTimeEndTime;
	}
	
	/**
	 * 会话时间，默认30000
	 * @param context
	 * @param sessionTime
	 */
	static void saveSessionTime(Context context, String sessionTime) {
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared) {
				if(null == dsPageTimeEditor)
					dsPageTimeEditor = dsPageTimeShared.edit();
				// The value is kept as text. Callers must store something a reader can parse,
				// because nothing here validates it.
				dsPageTimeEditor.putString("session_time", sessionTime);
				dsPageTimeEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getSessionTime(Context context) {
		String sessionTime = "";
		try {
			if(null == dsPageTimeShared)
				dsPageTimeShared = context.getSharedPreferences("dsPageTime", Context.MODE_PRIVATE);
			if(null != dsPageTimeShared)
				sessionTime = dsPageTimeShared.getString("session_time", "30000");
		} catch(Exception e) {
		}
		return sessionTime;
	}
	
	/**
	 * 当前页面的登录名
	 * @param context
	 * @param pagePathLoginName
	 */
	static void savePagePathLoginName(Context context, String pagePathLoginName) {
		try {
			if(null == dsPagePathShared)
				dsPagePathShared = context.getSharedPreferences("dsPagePath", Context.MODE_PRIVATE);
			if(null != dsPagePathShared) {
				if(null == dsPagePathEditor)
					dsPagePathEditor = dsPagePathShared.edit();
				// The page-path savers mirror the page-time ones but write to dsPagePath with
				// their own cached editor.
				dsPagePathEditor.putString("page_login_name", pagePathLoginName);
				dsPagePathEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getPagePathLoginName(Context context) {
		String pagePathLoginName = "";
		try {
			if(null == dsPagePathShared)
				dsPagePathShared = context.getSharedPreferences("dsPagePath", Context.MODE_PRIVATE);
			// A missing login name comes back as the four-letter text "null", not a Java null and
			// not "". This differs from the time getters in this file, which default to "".
			if(null != dsPagePathShared)
				pagePathLoginName = dsPagePathShared.getString("page_login_name", "null");
		} catch(Exception e) {
		}
		return pagePathLoginName;
	}
	
	/**
	 * 当前页面名称
	 * @param context
	 * @param pagePathName
	 */
	static void savePagePathName(Context context, String pagePathName) {
		try {
			if(null == dsPagePathShared)
				dsPagePathShared = context.getSharedPreferences("dsPagePath", Context.MODE_PRIVATE);
			if(null != dsPagePathShared) {
				if(null == dsPagePathEditor)
					dsPagePathEditor = dsPagePathShared.edit();
				dsPagePathEditor.putString("page_name", pagePathName);
				dsPagePathEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getPagePathName(Context context) {
		String pagePathName = "";
		try {
			if(null == dsPagePathShared)
				dsPagePathShared = context.getSharedPreferences("dsPagePath", Context.MODE_PRIVATE);
			// As with the login name, a missing page name returns the text "null".
			if(null != dsPagePathShared)
				pagePathName = dsPagePathShared.getString("page_name", "null");
		} catch(Exception e) {
		}
		return pagePathName;
	}
	
	/**
	 * 当前页面开始时间
	 * @param context
	 * @param pagePathStartTime
	 */
	static void savePagePathStartTime(Context context, String pagePathStartTime) {
		try {
			if(null == dsPagePathShared)
				dsPagePathShared = context.getSharedPreferences("dsPagePath", Context.MODE_PRIVATE);
			if(null != dsPagePathShared) {
				if(null == dsPagePathEditor)
					dsPagePathEditor = dsPagePathShared.edit();
				// This is stored separately from the page-time start time, so the two records can
				// hold different values.
				dsPagePathEditor.putString("start_time", pagePathStartTime);
				dsPagePathEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getPagePathStartTime(Context context) {
		String pagePathStartTime = "";
		try {
			if(null == dsPagePathShared)
				dsPagePathShared = context.getSharedPreferences("dsPagePath", Context.MODE_PRIVATE);
			if(null != dsPagePathShared)
				pagePathStartTime = dsPagePathShared.getString("start_time", "");
		} catch(Exception e) {
		}
		return pagePathStartTime;
	}
	
	/**
	 * 当前页面结束时间
	 * @param context
	 * @param pagePathEndTime
	 */
	static void savePagePathEndTime(Context context, String pagePathEndTime) {
		try {
			if(null == dsPagePathShared)
				dsPagePathShared = context.getSharedPreferences("dsPagePath", Context.MODE_PRIVATE);
			if(null != dsPagePathShared) {
				if(null == dsPagePathEditor)
					dsPagePathEditor = dsPagePathShared.edit();
				dsPagePathEditor.putString("end_time", pagePathEndTime);
				dsPagePathEditor.commit();
			}
		} catch(Exception e) {
		}
	}
	
	static String getPagePathEndTime(Context context) {
		String pagePathEndTime = "";
		try {
			if(null == dsPagePathShared)
				dsPagePathShared = context.getSharedPreferences("dsPagePath", Context.MODE_PRIVATE);
			// Returns "" when no end time has been saved, unlike the name getters of this file.
			if(null != dsPagePathShared)
				pagePathEndTime = dsPagePathShared.getString("end_time", "");
		} catch(Exception e) {
		}
		return pagePathEndTime;
	}
	
}
