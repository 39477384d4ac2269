/*
 * Holds the coroutines module's build metadata as static final constants: debug switch, package
 * name, flavor, build type, version code and name.
 */
package org.jetbrains.anko.generated.design.coroutines;

public final class AnkoDesignCoroutinesInfo {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "org.jetbrains.anko.generated.design.coroutines";

  public static final String FLAVOR = "";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 106;

  public static final String VERSION_NAME = "0.10.8";
}
