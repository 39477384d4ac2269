package shared.base.common.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.yolanda.health.qnbaselibrary";
  public static final String BUILD_TYPE = "release";
}
