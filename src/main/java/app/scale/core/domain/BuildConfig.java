package app.scale.core.domain;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.foreign.domain";
  public static final String BUILD_TYPE = "release";
}
