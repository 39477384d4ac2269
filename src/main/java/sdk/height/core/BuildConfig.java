package sdk.height.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravanex.qnheightdecoder";
  public static final String BUILD_TYPE = "release";
  public static final boolean FLAG_ENABLED = false;
}
