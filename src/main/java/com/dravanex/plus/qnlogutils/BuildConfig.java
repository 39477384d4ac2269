package com.dravanex.plus.qnlogutils;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravanex.plus.qnlogutils";
  public static final String BUILD_TYPE = "release";
}
