/*
 * Read-only accessors for a protobuf lite message holding a string-to-string label map and an
 * optional Struct, with labels read by key, count or whole map.
 */
package belneLio.belneLio.fenbeTra;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Struct;

import java.util.Map;

public interface MetadataOrBuilder extends MessageLiteOrBuilder
{
    boolean containsLabels(final java.lang.String p0);
    
    @Deprecated
    Map<java.lang.String, java.lang.String> getLabels();
    
    int getLabelsCount();
    
    Map<java.lang.String, java.lang.String> getLabelsMap();
    
    java.lang.String getLabelsOrDefault(final java.lang.String p0, final java.lang.String p1);
    
    java.lang.String getLabelsOrThrow(final java.lang.String p0);
    
    Struct getMetadata();
    
    /**
     * Distinguishes an unset metadata field from a set but empty Struct.
     */
    boolean hasMetadata();
}
