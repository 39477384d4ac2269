package app.rpc.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Message with a status code, a message text and a list of {@link Any} details.
 */
public final class ErrorStatus extends
    GeneratedMessageLite<
        ErrorStatus, ErrorStatus.Builder> implements
    ApiCall   {
  private ErrorStatus() {
    message_ = "";
    details_ = emptyProtobufList();
  }
  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;

  @Override
  public int getCode() {
    return code_;
  }

  private void clearCode() {
    
    code_ = 0;
  }

  private void setCode(int value) {
    
    code_ = value;
  }

  public static final int MESSAGE_FIELD_NUMBER = 2;
  private String message_;

  @Override
  public String getMessage() {
    return message_;
  }

  @Override
  public ByteString
      getMessageBytes() {
    return ByteString.copyFromUtf8(message_);
  }

  private void clearMessage() {
    
    message_ = getDefaultInstance().getMessage();
  }

  private void setMessage(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    
    message_ = value;
  }

  private void setMessageBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    message_ = value.toStringUtf8();
  }

  public static final int DETAILS_FIELD_NUMBER = 3;
  private Internal.ProtobufList<Any> details_;

  @Override
  public List<Any> getDetailsList() {
    return details_;
  }

  public List<? extends AnyOrBuilder>
      getDetailsOrBuilderList() {
    return details_;
  }

  @Override
  public int getDetailsCount() {
    return details_.size();
  }

  @Override
  public Any getDetails(int index) {
    return details_.get(index);
  }

  public AnyOrBuilder getDetailsOrBuilder(
      int index) {
    return details_.get(index);
  }

  // Replaces a shared immutable list with a mutable copy before editing.
  private void ensureDetailsIsMutable() {
    Internal.ProtobufList<Any> tmp = details_;
    if (!tmp.isModifiable()) {
      details_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setDetails(
      int index, Any value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDetailsIsMutable();
    details_.set(index, value);
  }

  private void addDetails(Any value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDetailsIsMutable();
    details_.add(value);
  }

  private void addDetails(
      int index, Any value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDetailsIsMutable();
    details_.add(index, value);
  }

  private void addAllDetails(
      Iterable<? extends Any> values) {
    ensureDetailsIsMutable();
    AbstractMessageLite.addAll(
        values, details_);
  }

  private void clearDetails() {
    details_ = emptyProtobufList();
  }

  private void removeDetails(int index) {
    ensureDetailsIsMutable();
    details_.remove(index);
  }

  public static ErrorStatus parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ErrorStatus parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ErrorStatus parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ErrorStatus parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ErrorStatus parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ErrorStatus parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ErrorStatus parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ErrorStatus parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ErrorStatus parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ErrorStatus parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ErrorStatus parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ErrorStatus parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ErrorStatus prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ErrorStatus, Builder> implements
      ApiCall   {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public int getCode() {
      return instance.getCode();
    }

    public Builder setCode(int value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }

    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }

    @Override
    public String getMessage() {
      return instance.getMessage();
    }

    @Override
    public ByteString
        getMessageBytes() {
      return instance.getMessageBytes();
    }

    public Builder setMessage(
        String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }

    public Builder clearMessage() {
      copyOnWrite();
      instance.clearMessage();
      return this;
    }

    public Builder setMessageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMessageBytes(value);
      return this;
    }

    @Override
    public List<Any> getDetailsList() {
      return Collections.unmodifiableList(
          instance.getDetailsList());
    }

    @Override
    public int getDetailsCount() {
      return instance.getDetailsCount();
    }

    @Override
    public Any getDetails(int index) {
      return instance.getDetails(index);
    }

    public Builder setDetails(
        int index, Any value) {
      copyOnWrite();
      instance.setDetails(index, value);
      return this;
    }

    public Builder setDetails(
        int index, Any.Builder builderForValue) {
      copyOnWrite();
      instance.setDetails(index, builderForValue.build());
      return this;
    }

    public Builder addDetails(Any value) {
      copyOnWrite();
      instance.addDetails(value);
      return this;
    }

    public Builder addDetails(
        int index, Any value) {
      copyOnWrite();
      instance.addDetails(index, value);
      return this;
    }

    public Builder addDetails(
        Any.Builder builderForValue) {
      copyOnWrite();
      instance.addDetails(builderForValue.build());
      return this;
    }

    public Builder addDetails(
        int index, Any.Builder builderForValue) {
      copyOnWrite();
      instance.addDetails(index, builderForValue.build());
      return this;
    }

    public Builder addAllDetails(
        Iterable<? extends Any> values) {
      copyOnWrite();
      instance.addAllDetails(values);
      return this;
    }

    public Builder clearDetails() {
      copyOnWrite();
      instance.clearDetails();
      return this;
    }

    public Builder removeDetails(int index) {
      copyOnWrite();
      instance.removeDetails(index);
      return this;
    }
  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ErrorStatus();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout of code_, message_ and details_
          Object[] objects = new Object[] {
            "code_",
            "message_",
            "details_",
            Any.class,
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002" +
              "\u0208\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ErrorStatus> parser = PARSER;
        if (parser == null) {
          synchronized (ErrorStatus.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ErrorStatus>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ErrorStatus DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ErrorStatus();
    GeneratedMessageLite.registerDefaultInstance(
      ErrorStatus.class, DEFAULT_INSTANCE);
  }

  public static ErrorStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ErrorStatus> PARSER;

  public static Parser<ErrorStatus> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
