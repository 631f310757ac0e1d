package com.quasaza.pelvero;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.junhai.sgqj.union";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "junhai";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.7";
}
