package io.taldano.bankwallet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alsadex.safewallet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "base";
  public static final int VERSION_CODE = 166;
  public static final String VERSION_NAME = "0.47.5.260612";
  public static final boolean FDROID_BUILD = false;
}
