/*
 * Read-only protobuf-lite accessors for a type string and a string-to-string attributes map, with
 * lookups by key that fall back to a default or throw when the key is missing.
 */
package belneLio.belneLio.fenbeTra;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface AttributesOrBuilder extends MessageLiteOrBuilder {
    boolean containsAttributes(String key);

    @Deprecated
    Map<String, String> getAttributes();

    int getAttributesCount();

    Map<String, String> getAttributesMap();

    String getAttributesOrDefault(String key, String defaultValue);

    String getAttributesOrThrow(String key);

    String getType();

    ByteString getTypeBytes();
}
