/*
 * Publishes this module's build metadata as compile-time constants, which javac inlines into
 * callers, so changing one requires recompiling dependents.
 */
package org.jetbrains.anko.generated.design;

public final class AnkoDesignInfo {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "org.jetbrains.anko.generated.design";

  public static final String FLAVOR = "";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 106;

  public static final String VERSION_NAME = "0.10.8";
}
