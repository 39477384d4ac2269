/*
 * A non-instantiable holder whose static registration method adds nothing to the passed lite
 * registry.
 */
package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.ExtensionRegistryLite;

public final class RegistryExtensions {
    private RegistryExtensions() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry
    ) {

    }
}
