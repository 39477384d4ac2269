/*
 * Holds a static hook whose body adds nothing to the registry it is given.
 */
package app.rpc.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoExtensions {
  private ProtoExtensions() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
