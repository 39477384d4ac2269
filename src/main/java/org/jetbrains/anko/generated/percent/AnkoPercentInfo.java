/*
 * Records the percent module's build metadata; DEBUG is a constant false, so code guarded by if
 * (DEBUG) compiles to nothing.
 */
package org.jetbrains.anko.generated.percent;

public final class AnkoPercentInfo {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "org.jetbrains.anko.generated.percent";

  public static final String FLAVOR = "";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 106;

  public static final String VERSION_NAME = "0.10.8";
}
