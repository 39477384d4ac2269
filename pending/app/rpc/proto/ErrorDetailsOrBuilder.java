/*
 * Read-only accessors for a repeated list of ErrorDetails.Detail entries: the whole list, its
 * count and an element by index.
 */
package app.rpc.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ErrorDetailsOrBuilder extends
    MessageLiteOrBuilder {

  List<ErrorDetails.Detail> 
      getDetailsList();

  int getDetailsCount();

  ErrorDetails.Detail getDetails(int index);
}
