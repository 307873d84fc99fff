package com.alsania.amazon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alsania.amazon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "silent";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "0.4.2";
}
