package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Holds no state; calling registerAllExtensions leaves the registry unchanged.
 */
public final class ExtensionStubOne {
    // This proto file declares no extensions.
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private ExtensionStubOne() {
    }
}
