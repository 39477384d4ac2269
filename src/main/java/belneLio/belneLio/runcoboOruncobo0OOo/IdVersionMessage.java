package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IdVersionMessage extends GeneratedMessageLite<IdVersionMessage, IdVersionMessage.Builder> implements IdVersionOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    private static final IdVersionMessage DEFAULT_INSTANCE = new IdVersionMessage();
    public static final int VERSION_FIELD_NUMBER = 2;
    private static volatile Parser<IdVersionMessage> PARSER = null;
    private String id_ = "";
    private String version_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<IdVersionMessage, Builder> implements IdVersionOrBuilder {
        @Override
        public String getVersion() {
            return this.instance.getVersion();
        }

        @Override
        public ByteString getVersionBytes() {
            return this.instance.getVersionBytes();
        }

        public Builder clearId() {
            copyOnWrite();
            ((IdVersionMessage) this.instance).clearId();
            return this;
        }

        public Builder setIdBytes(ByteString byteString) {
            copyOnWrite();
            ((IdVersionMessage) this.instance).setIdBytes(byteString);
            return this;
        }

        public Builder setVersionBytes(ByteString byteString) {
            copyOnWrite();
            ((IdVersionMessage) this.instance).setVersionBytes(byteString);
            return this;
        }

        public Builder setVersion(String str) {
            copyOnWrite();
            ((IdVersionMessage) this.instance).setVersion(str);
            return this;
        }

        public Builder clearVersion() {
            copyOnWrite();
            ((IdVersionMessage) this.instance).clearVersion();
            return this;
        }

        @Override
        public String getId() {
            return this.instance.getId();
        }

        @Override
        public ByteString getIdBytes() {
            return this.instance.getIdBytes();
        }

        private Builder() {
            super(IdVersionMessage.DEFAULT_INSTANCE);
        }

        public Builder setId(String str) {
            copyOnWrite();
            ((IdVersionMessage) this.instance).setId(str);
            return this;
        }
    }

    private IdVersionMessage() {
    }

    private void clearVersion() {
        this.version_ = getDefaultInstance().getVersion();
    }

    public static IdVersionMessage parseFromBuffer(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IdVersionMessage parseFromBufferWithRegistry(ByteBuffer byteBuffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
    }

    public static IdVersionMessage parseFromByteArrayWithRegistry(byte[] bArr, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, bArr, registry);
    }

    public static IdVersionMessage parseFromByteArray(byte[] bArr) throws InvalidProtocolBufferException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    private void setId(String str) {
        str.getClass();
        this.id_ = str;
    }

    public static IdVersionMessage parseFromStream(InputStream inputStream, ExtensionRegistryLite registry) throws IOException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    private void setIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.id_ = byteString.toStringUtf8();
    }

    public static IdVersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IdVersionMessage idVersionMessage) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(idVersionMessage);
    }

    public static Parser<IdVersionMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setVersion(String str) {
        str.getClass();
        this.version_ = str;
    }

    public static IdVersionMessage parseDelimitedFromStream(InputStream inputStream) throws IOException {
        return (IdVersionMessage) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    private void setVersionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.version_ = byteString.toStringUtf8();
    }

    public static IdVersionMessage parseFromByteString(ByteString byteString) throws InvalidProtocolBufferException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IdVersionMessage parseDelimitedFromStreamWithRegistry(InputStream inputStream, ExtensionRegistryLite registry) throws IOException {
        return (IdVersionMessage) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static IdVersionMessage parseFromByteStringWithRegistry(ByteString byteString, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, byteString, registry);
    }

    public static IdVersionMessage parseFromCodedStreamWithRegistry(CodedInputStream codedInputStream, ExtensionRegistryLite registry) throws IOException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, codedInputStream, registry);
    }

    public static IdVersionMessage parseFromCodedStream(CodedInputStream codedInputStream) throws IOException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IdVersionMessage parseFromStream(InputStream inputStream) throws IOException {
        return (IdVersionMessage) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    public String getId() {
        return this.id_;
    }

    @Override
    public String getVersion() {
        return this.version_;
    }

    @Override
    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(this.version_);
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdVersionMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Two UTF-8 validated string fields: id_ (1) and version_ (2).
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"id_", "version_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser;
                Parser parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (IdVersionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    parser2 = parser;
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(IdVersionMessage.class, DEFAULT_INSTANCE);
    }
}
