package com.evnovo.evnevia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnovo.evnevia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 136;
  public static final String VERSION_NAME = "5.7.6";
  public static final int ENV_TYPE = 2;
}
