package com.ixtedex.yacht;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.ixtedex.yacht";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.30";
  public static final int VERSION_CODE = 30;
}
