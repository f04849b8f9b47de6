package com.midanor.zhengwuwang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eldero.android.zhejiang.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 450;
  public static final String VERSION_NAME = "4.5.0";
  public static final String BASE_URL = "https://portal.example:7002/";
  public static final String BASE_USER_URL = "https://portal.example:7006/";
  public static final String BASE_SEARCH_URL = "https://portal.example:7012/";
  public static final String BASE_CITY_LOCATION_URL = "https://portal.example:7088/";
  public static final String BASE_SYSTEM_MESSAGE_URL = "https://portal.example:7003/";
  public static final String CIVIL_SERVANT_URL = "https://portal.example/civilServant/#/";
  public static final String SHARE_URL = "https://portal.example/invitation/#/";
  public static final String PUSH_MI_ID = "YOUR_MI_PUSH_APP_ID";
  public static final String PUSH_MI_KEY = "YOUR_MI_PUSH_APP_KEY";
  public static final String releaseTime = "2018072514";
}
