package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Empty registration hook; it cannot be instantiated and adds nothing.
 */
public final class ExtensionStubThree {
    // This proto file declares no extensions.
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private ExtensionStubThree() {
    }
}
