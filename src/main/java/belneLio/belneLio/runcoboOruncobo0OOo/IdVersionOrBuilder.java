/*
 * Read access to id and version strings, implemented by IdVersionMessage and its Builder.
 */
package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface IdVersionOrBuilder extends MessageLiteOrBuilder {
    String getId();

    String getVersion();

    ByteString getVersionBytes();

    ByteString getIdBytes();
}
