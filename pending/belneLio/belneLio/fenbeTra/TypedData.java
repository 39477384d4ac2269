package belneLio.belneLio.fenbeTra;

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

public final class TypedData extends GeneratedMessageLite<TypedData, TypedData.Builder> implements TypedDataOrBuilder {
    public static final int CONTENT_TYPE_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 2;
    private static final TypedData DEFAULT_INSTANCE;
    public static final int EXTENSIONS_FIELD_NUMBER = 3;
    private static volatile Parser<TypedData> PARSER;
    private String contentType_ = "";
    private ByteString data_ = ByteString.EMPTY;
    private Internal.ProtobufList<Any> extensions_ = emptyProtobufList();

    private TypedData() {
    }

    @Override
    public String getContentType() {
        return this.contentType_;
    }

    @Override
    public ByteString getContentTypeBytes() {
        return ByteString.copyFromUtf8(this.contentType_);
    }

    private void setContentType(String value) {
        value.getClass();
        this.contentType_ = value;
    }

    private void clearContentType() {
        this.contentType_ = getDefaultInstance().getContentType();
    }

    private void setContentTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.contentType_ = value.toStringUtf8();
    }

    @Override
    public ByteString getData() {
        return this.data_;
    }

    private void setData(ByteString value) {
        value.getClass();
        this.data_ = value;
    }

    private void clearData() {
        this.data_ = getDefaultInstance().getData();
    }

    @Override
    public List<Any> getExtensionsList() {
        return this.extensions_;
    }

    public List<? extends AnyOrBuilder> getExtensionOrBuilderList() {
        return this.extensions_;
    }

    @Override
    public int getExtensionsCount() {
        return this.extensions_.size();
    }

    @Override
    public Any getExtension(int index) {
        return this.extensions_.get(index);
    }

    public AnyOrBuilder getExtensionOrBuilder(int index) {
        return this.extensions_.get(index);
    }

    private void ensureExtensionsIsMutable() {
        Internal.ProtobufList<Any> tmp = this.extensions_;
        if (!tmp.isModifiable()) {
            this.extensions_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setExtension(int index, Any value) {
        value.getClass();
        ensureExtensionsIsMutable();
        this.extensions_.set(index, value);
    }

    private void addExtension(Any value) {
        value.getClass();
        ensureExtensionsIsMutable();
        this.extensions_.add(value);
    }

    private void addExtensionAt(int index, Any value) {
        value.getClass();
        ensureExtensionsIsMutable();
        this.extensions_.add(index, value);
    }

    private void addAllExtensions(Iterable<? extends Any> values) {
        ensureExtensionsIsMutable();
        AbstractMessageLite.addAll(values, (List) this.extensions_);
    }

    private void clearExtensions() {
        this.extensions_ = emptyProtobufList();
    }

    private void removeExtension(int index) {
        ensureExtensionsIsMutable();
        this.extensions_.remove(index);
    }

    public static TypedData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TypedData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TypedData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TypedData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TypedData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TypedData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TypedData parseFrom(InputStream input) throws IOException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TypedData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TypedData parseDelimitedFrom(InputStream input) throws IOException {
        return (TypedData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TypedData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TypedData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TypedData parseFrom(CodedInputStream input) throws IOException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TypedData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TypedData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TypedData prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TypedData, Builder> implements TypedDataOrBuilder {
        private Builder() {
            super(TypedData.DEFAULT_INSTANCE);
        }

        @Override
        public String getContentType() {
            return ((TypedData) this.instance).getContentType();
        }

        @Override
        public ByteString getContentTypeBytes() {
            return ((TypedData) this.instance).getContentTypeBytes();
        }

        public Builder setContentType(String value) {
            copyOnWrite();
            ((TypedData) this.instance).setContentType(value);
            return this;
        }

        public Builder clearContentType() {
            copyOnWrite();
            ((TypedData) this.instance).clearContentType();
            return this;
        }

        public Builder setContentTypeBytes(ByteString value) {
            copyOnWrite();
            ((TypedData) this.instance).setContentTypeBytes(value);
            return this;
        }

        @Override
        public ByteString getData() {
            return ((TypedData) this.instance).getData();
        }

        public Builder setData(ByteString value) {
            copyOnWrite();
            ((TypedData) this.instance).setData(value);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            ((TypedData) this.instance).clearData();
            return this;
        }

        @Override
        public List<Any> getExtensionsList() {
            return Collections.unmodifiableList(((TypedData) this.instance).getExtensionsList());
        }

        @Override
        public int getExtensionsCount() {
            return ((TypedData) this.instance).getExtensionsCount();
        }

        @Override
        public Any getExtension(int index) {
            return ((TypedData) this.instance).getExtension(index);
        }

        public Builder setExtension(int index, Any value) {
            copyOnWrite();
            ((TypedData) this.instance).setExtension(index, value);
            return this;
        }

        public Builder setExtension(int index, Any.Builder builderForValue) {
            copyOnWrite();
            ((TypedData) this.instance).setExtension(index, (Any) builderForValue.build());
            return this;
        }

        public Builder addExtension(Any value) {
            copyOnWrite();
            ((TypedData) this.instance).addExtension(value);
            return this;
        }

        public Builder addExtensionAt(int index, Any value) {
            copyOnWrite();
            ((TypedData) this.instance).addExtensionAt(index, value);
            return this;
        }

        public Builder addExtension(Any.Builder builderForValue) {
            copyOnWrite();
            ((TypedData) this.instance).addExtension((Any) builderForValue.build());
            return this;
        }

        public Builder addExtensionAt(int index, Any.Builder builderForValue) {
            copyOnWrite();
            ((TypedData) this.instance).addExtensionAt(index, (Any) builderForValue.build());
            return this;
        }

        public Builder addAllExtensions(Iterable<? extends Any> values) {
            copyOnWrite();
            ((TypedData) this.instance).addAllExtensions(values);
            return this;
        }

        public Builder clearExtensions() {
            copyOnWrite();
            ((TypedData) this.instance).clearExtensions();
            return this;
        }

        public Builder removeExtension(int index) {
            copyOnWrite();
            ((TypedData) this.instance).removeExtension(index);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TypedData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\n\u0003\u001b", new Object[]{"contentType_", "data_", "extensions_", Any.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TypedData> parser = PARSER;
                if (parser == null) {
                    synchronized (TypedData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        TypedData defaultInstance = new TypedData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TypedData.class, defaultInstance);
    }

    public static TypedData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TypedData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
