/*
 * Holds app-wide static configuration and start-up setup: cache directory paths, server constants
 * and the shared Context. initBasePlatform must run before anything reads the path fields. It
 * stores the package name, JSON and context first, because initImageLoader reads the context and
 * initCachePath reads both the context and PACKAGENAME. It then configures the ImageLoader
 * singleton, derives and creates the cache directories, and initializes ShareSDK.
 */
package com.eldero.android.platform.config;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 * 平台配置文件
 * 
 */
@SuppressLint("SdCardPath")
public class Constant {
	public static String PACKAGENAME;// 包名
	public static String APP_MSG;// 当前工程的Json

	public static String SYSTEM_SDCARDPATH;// 平台缓存根目录

	public static String SYSTEM_SPLASHPATH;// 启动页存储路径
	public static String SYSTEM_INFOPICPATH;// (咨询/评论)图片存储路径
	public static String SYSTEM_DOWNLOADPATH; // 下载路径
	public static String SYSTEM_ARTICLEPATH;// 文章存储路径
	public static String SYSTEM_USERHEAD;// 头像存储路径
	public static String APP_UPDATEPATH;// 下载更新存储路径

	public static String JSON_BACK = "jsonBack";// 未获取到后台数据
	public static String BAD_NetWork = "badNetWork";// 未连接网络
	public static String SERVER_ERROR = "serverError";// 网络异常
 
	public static Context context;
	
	
	/**
	 * Built once at class load from the build-time PORTAL_SERVER value, so it does not depend on
	 * initBasePlatform; the trailing "?" lets query parameters be appended directly.
	 */
	public static String JSSDK_UPLOADURL = BuildConfig.PORTAL_SERVER + "/sjscjk/interfaces/fileup.do?";//文件上传地址
	/**
	 * Also fixed at class load, under the public DCIM directory rather than the cache root from
	 * initCachePath, and ends with a slash so file names can be appended.
	 */
	public static String JSSDK_UPLOADFOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Pictures" + File.separator + "jssdk/";//文件上传图片缓存文件夹
	//特殊处理的机型白名单
	public static String DIFFERENTVERSION[] = {"OPPO N5207","MI 3","MI 4LTE","MI 4C","Mi-4c"};
	public static String DIFFERENTSYSTEMVERSION = "4.4.4";
	
	
	/**
	 * The three assignments must come before the init calls below, which read these static fields.
	 */
	public static void initBasePlatform(String packageName,
                                        Context mcontext, String app_msg) {
		PACKAGENAME = packageName;
		APP_MSG = app_msg;
		context = mcontext;

		initImageLoader();// 初始化ImageLoader
		initCachePath();// 初始化缓存文件路径
		ShareSDK.initSDK(context);// 初始化ShareSDK
	}

	/** 初始化缓存文件路径 */
	public static void initCachePath() {
		// Above API 7 the app-specific external cache directory is used; getExternalCacheDir can
		// return null when external storage is unavailable, and the resulting exception drops to
		// the hard-coded fallback path.
		if (android.os.Build.VERSION.SDK_INT > 7) {
			try {
				SYSTEM_SDCARDPATH = context.getExternalCacheDir()
						.getAbsolutePath()
						+ "/";
			} catch (Exception e) {
				e.printStackTrace();
				SYSTEM_SDCARDPATH = "/mnt/sdcard/Android/data/" + PACKAGENAME
						+ "/cache/";
			}
		} else {
			// On older APIs the same layout is built by hand from the external storage root; both
			// fallbacks use an identical fixed path.
			try {
				SYSTEM_SDCARDPATH = Environment.getExternalStorageDirectory()
						+ "/Android/data/" + PACKAGENAME + "/cache/";
			} catch (Exception e) {
				e.printStackTrace();
				SYSTEM_SDCARDPATH = "/mnt/sdcard/Android/data/" + PACKAGENAME
						+ "/cache/";
			}
		}

		// Each sub-path is appended to a root that always ends in "/", e.g. root "/x/cache/" gives
		// "/x/cache/eldero/picture/splash/".
		SYSTEM_SPLASHPATH = SYSTEM_SDCARDPATH + "eldero/picture/splash/";
		SYSTEM_INFOPICPATH = SYSTEM_SDCARDPATH + "eldero/picture/infopic/";
		SYSTEM_DOWNLOADPATH = SYSTEM_SDCARDPATH + "eldero/download/";
		SYSTEM_ARTICLEPATH = SYSTEM_SDCARDPATH + "eldero/article/";
		SYSTEM_USERHEAD = SYSTEM_SDCARDPATH + "eldero/heahimg/";
		APP_UPDATEPATH = SYSTEM_SDCARDPATH + "eldero/downloadupdate/";
		File splashFile = new File(SYSTEM_SDCARDPATH);
		File splashPictureFile = new File(SYSTEM_SPLASHPATH);
		File infopicFile = new File(SYSTEM_INFOPICPATH);
		File downloadFile = new File(SYSTEM_DOWNLOADPATH);
		File articleFile = new File(SYSTEM_ARTICLEPATH);
		File updateFile = new File(APP_UPDATEPATH);
		File userHead = new File(SYSTEM_USERHEAD);

		// mkdirs also creates missing parents, and its result is ignored, so a failure leaves the
		// path field set but the directory absent.
		if (!splashFile.exists()) {
			splashFile.mkdirs();
		}
		if (!splashPictureFile.exists()) {
			splashPictureFile.mkdirs();
		}
		if (!infopicFile.exists()) {
			infopicFile.mkdirs();
		}
		if (!downloadFile.exists()) {
			downloadFile.mkdirs();
		}
		if (!articleFile.exists()) {
			articleFile.mkdirs();
		}
		if (!updateFile.exists()) {
			updateFile.mkdirs();
		}
		if (!userHead.exists()) {
			userHead.mkdirs();
		}
	}

	/**
	 * 初始化ImageLoader
	 */
	public static void initImageLoader() {
		// Four loader threads, only one cached size per image kept in memory, tasks run in FIFO
		// order, with debug logging on.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPoolSize(4)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.FIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

}
