package sdk.device.tape;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravanex.tape";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_ENABLED = false;
}
