/*
 * Read-only accessors for two string fields, reason and domain, each also available as a
 * ByteString.
 */
package app.rpc.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ErrorReasonOrBuilder extends
    MessageLiteOrBuilder {

  String getReason();

  ByteString
      getReasonBytes();

  String getDomain();

  ByteString
      getDomainBytes();
}
