package com.ali.zw.launch;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.ali.zw.launch";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from the project's package
  public static final String LIBRARY_PACKAGE_NAME = "com.ali.zw.launch";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
