/*
 * Holds shared settings for the offline data download: the storage root set at run time, the
 * catalogue request URL and its two timestamp parameter names, local file names and suffixes, a
 * map of running download tasks keyed by string, and the OS release.
 */
package com.ellaza.controller.utils;

import android.os.Build;

import com.ellaza.controller.task.Async;

import java.util.HashMap;
import java.util.Map;

public class Constant {
	
	/**数据下载后的存放路径**/
	public static String APPPATH=null; 
	
	/**服务器请求总文件json数据地址**/
	public static final String SERVER_DATA_JSON_ROOT_URL = "http://ds.offlinedata.example/datastore/rest/services/getJsonData?_use_product=product_trinity";
	public static final String SERVER_DATA_JSON_ROOT_URL_JSON_UT_PARAM = "_json_ut";
	public static final String SERVER_DATA_JSON_ROOT_URL_OTHER_UT_PARAM = "_other_ut";
	
	/**保存在本地的服务器请求json数据文件**/
	public static final String LOCAL_DATA_JSON_NAME = "jsondata.txt";
	/**下载的临时文件的目录名**/
	public static final String DOWNLOAD_TMP_PATH_NAME = "/tmp";
	/**下载过程中临时文件的后缀**/
	public static final String DOWNLOAD_TMP_FILE_FUFFIX = ".mb";
	public static final String OLD_FILE_FUFFIX = ".old";
	public static Map<String,Async> mapTask = new HashMap<String,Async>();
	public static String osVersion = Build.VERSION.RELEASE;
	
}
