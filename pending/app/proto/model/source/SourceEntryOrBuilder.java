/*
 * Gives one read-only view shared by a protobuf-lite message and its builder: each has method
 * reports whether a field is set, and each get method returns a nested message or enum value.
 */
package app.proto.model.source;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SourceEntryOrBuilder extends MessageLiteOrBuilder {
    boolean hasPath();
    boolean hasLine();

    SourceProto.Endpoint getSource();
    boolean hasColumn();


    boolean hasSource();
    boolean hasOffset();

    boolean hasLength();
    SourceProto.Endpoint getOrigin();
    SourceProto.OriginType getOriginType();

    SourceProto.Endpoint getTarget();

    SourceProto.Range getRange();
    SourceProto.Location getLocation();
    boolean hasTarget();
    SourceProto.Metadata getMetadata();
}
