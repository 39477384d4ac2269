/*
 * Declares read access to a metric message: names, labels, type and unit as String with ByteString
 * twins, long count and bounds, and a String-to-long values map with lookup and key queries.
 */
package belneLio.belneLio.fenbeTra;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface MetricOrBuilder extends MessageLiteOrBuilder {
    boolean containsValues(String str);

    long getCount();

    String getDescription();

    ByteString getDescriptionBytes();

    String getDisplayName();

    ByteString getDisplayNameBytes();

    long getMaxValue();

    long getMinValue();

    String getName();

    ByteString getNameBytes();

    long getValueOrDefault(String str, long defaultValue);

    long getValue(String str);

    Map<String, Long> getValuesMap();

    String getLabel();

    ByteString getLabelBytes();

    String getType();

    ByteString getTypeBytes();

    /**
     * Returns the same map shape as getValuesMap and is marked deprecated.
     */
    @Deprecated
    Map<String, Long> getLegacyValues();

    int getValuesCount();

    String getUnit();

    ByteString getUnitBytes();
}
