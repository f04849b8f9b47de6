package com.midanor.zjzwfw.account;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.midanor.zjzwfw.account";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String CHORE_URL = "https://api.example:7088/app_api/";
  public static final String SERVER_URL = "https://api.example:7006/app_api/";
}
