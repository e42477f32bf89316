package com.alsafen.print;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alsafen.print";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 109420000;
  public static final String VERSION_NAME = "1.9.42";
}
