/*
 * Exposes build metadata for the listeners module as compile-time constants, so any class reading
 * them embeds the values when it is compiled.
 */
package org.jetbrains.anko.generated.design.listeners;

public final class AnkoDesignListenersInfo {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "org.jetbrains.anko.generated.design.listeners";

  public static final String FLAVOR = "";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 106;

  public static final String VERSION_NAME = "0.10.8";
}
