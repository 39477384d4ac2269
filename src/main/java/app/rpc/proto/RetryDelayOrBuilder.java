/*
 * Read-only accessors for a Duration retry delay, with hasRetryDelay telling whether it is
 * present.
 */
package app.rpc.proto;

import com.google.protobuf.Duration;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RetryDelayOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasRetryDelay();

  Duration getRetryDelay();
}
