/*
 * Declares read access to a service description message built from protobuf well-known types and
 * local message types. Repeated fields come as a triple of indexed getter, count and list,
 * singular message fields pair a getter with a has method that tells a set field from an unset
 * one, and each string field also has a ByteString twin giving its raw UTF-8 bytes.
 */
package belneLio.belneLio.fenbeTra;

import com.google.protobuf.Api;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Type;
import com.google.protobuf.UInt32Value;

import java.util.List;

public interface ServiceOrBuilder extends MessageLiteOrBuilder {
    Api getApis(int i);

    int getApisCount();

    List<Api> getApisList();

    Authentication getAuthentication();

    Backend getBackend();

    Billing getBilling();

    Context getContext();

    Control getControl();

    Documentation getDocumentation();

    Endpoint getEndpoints(int i);

    int getEndpointsCount();

    List<Endpoint> getEndpointsList();

    /**
     * Enum is written fully qualified because the bare name would clash with java.lang.Enum, which
     * Java imports into every file.
     */
    com.google.protobuf.Enum getEnums(int i);

    int getEnumsCount();

    List<com.google.protobuf.Enum> getEnumsList();

    Http getHttp();

    String getId();

    ByteString getIdBytes();

    Logging getLogging();

    LogDescriptor getLogs(int i);

    int getLogsCount();

    List<LogDescriptor> getLogsList();

    MetricDescriptor getMetrics(int i);

    int getMetricsCount();

    List<MetricDescriptor> getMetricsList();

    MonitoredResourceDescriptor getMonitoredResources(int i);

    int getMonitoredResourcesCount();

    List<MonitoredResourceDescriptor> getMonitoredResourcesList();

    Monitoring getMonitoring();

    String getName();

    ByteString getNameBytes();

    Quota getQuota();

    String getRootUrl();

    ByteString getRootUrlBytes();

    SourceInfo getSourceInfo();

    SystemParameters getSystemParameters();

    String getTitle();

    ByteString getTitleBytes();

    Type getTypes(int i);

    int getTypesCount();

    List<Type> getTypesList();

    Usage getUsage();

    /**
     * Version is held in a UInt32Value wrapper, so hasVersion can tell an absent version from an
     * explicit zero.
     */
    UInt32Value getVersion();

    boolean hasAuthentication();

    boolean hasBackend();

    boolean hasBilling();

    boolean hasContext();

    boolean hasControl();

    boolean hasDocumentation();

    boolean hasHttp();

    boolean hasLogging();

    boolean hasMonitoring();

    boolean hasQuota();

    boolean hasSourceInfo();

    boolean hasSystemParameters();

    boolean hasUsage();

    boolean hasVersion();
}
