/*
 * Offers a static extension-registration hook whose empty body leaves the given registry
 * unchanged.
 */
package app.proto.model.source;

import com.google.protobuf.ExtensionRegistryLite;

public final class SourceRegistry {
    private SourceRegistry() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry
    ) {

    }
}
