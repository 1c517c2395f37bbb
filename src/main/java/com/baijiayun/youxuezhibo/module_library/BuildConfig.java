package com.baijiayun.youxuezhibo.module_library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.baijiayun.youxuezhibo.module_library";
  public static final String BUILD_TYPE = "inner";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String PACKAGE = "com.youxueol.classroom.live";
}
