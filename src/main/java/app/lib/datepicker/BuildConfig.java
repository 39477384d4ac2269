package app.lib.datepicker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravanex.datepicklibarary";
  public static final String BUILD_TYPE = "release";
}
