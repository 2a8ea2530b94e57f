package com.belmeVex.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belmeVex.com";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 261124002;
  public static final String VERSION_NAME = "1.1.23";
  public static final String APP_ID = "com.belmeVex.com";
}
