package com.baijiayun.basic;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baijiayun.basic";
  public static final String BUILD_TYPE = "inner";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: inner
  public static final String PACKAGE = "com.youxueol.classroom.live";
}
