package com.evnovo.usercenter;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  @Deprecated
  public static final String APPLICATION_ID = "com.evnovo.usercenter";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final String LIBRARY_PACKAGE_NAME = "com.evnovo.usercenter";

  public static final int ENV_TYPE = 2;

  public static final boolean RN_LOCAL = false;

}
