package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Safe to call at startup, since registering adds nothing.
 */
public final class ExtensionStubTwo {
    // This proto file declares no extensions.
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private ExtensionStubTwo() {
    }
}
