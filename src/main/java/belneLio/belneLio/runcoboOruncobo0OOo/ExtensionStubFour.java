package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Registering this file's extensions is a no-op.
 */
public final class ExtensionStubFour {
    // This proto file declares no extensions.
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private ExtensionStubFour() {
    }
}
