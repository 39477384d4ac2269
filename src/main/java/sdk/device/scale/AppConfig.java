package sdk.device.scale;

/**
 * These are compile-time constants, so other classes copy the values in when they compile.
 * Changing one means recompiling every class that uses it. Model codes are kept as strings so
 * their leading zeros survive.
 */
public final class AppConfig {
  // Field: DEBUG
  public static final boolean DEBUG = false;

  // Field: APPLICATION_ID
  public static final String APPLICATION_ID = "com.dravanex.scale";

  // Field: VENDOR_CODE
  public static final String VENDOR_CODE = "0000";

  // Field: BUILD_TYPE
  public static final String BUILD_TYPE = "release";

  // Field: VERSION_CODE
  public static final int VERSION_CODE = 2;

  // Field: MIN_SUPPORTED_CODE
  public static final int MIN_SUPPORTED_CODE = 1;

  // Field: MODEL_CODE_A
  public static final String MODEL_CODE_A = "01F1";

  // Field: TEST_MODE
  public static final boolean TEST_MODE = false;

  // Field: MODEL_CODE_B
  public static final String MODEL_CODE_B = "005C";

  // Field: MODEL_CODE_C
  public static final String MODEL_CODE_C = "0080";

  // Field: MODEL_CODE_D
  public static final String MODEL_CODE_D = "4718";
}
