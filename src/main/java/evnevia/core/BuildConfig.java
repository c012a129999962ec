package evnevia.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "evnevia.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.7.6";
  public static final int ENV_TYPE = 2;
  public static final String LIBRARY_PACKAGE_NAME = "evnevia.core";
}
