package belneLio.belneLio.fenbeTra;

import com.google.protobuf.AbstractMessageLite;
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

public final class Selector extends GeneratedMessageLite<Selector, Selector.Builder> implements RuleOrBuilder2
{
    public static final int PARAMETERS_FIELD_NUMBER = 2;
    private java.lang.String selector_ = "";
    private static final Selector DEFAULT_INSTANCE;
    private static volatile Parser<Selector> PARSER;
    public static final int SELECTOR_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Parameter> parameters_ = GeneratedMessageLite.emptyProtobufList();
    
    private Selector() {
    }
    
    public static Builder newBuilder() {
        return (Builder)Selector.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static Builder newBuilder(final Selector selector) {
        return (Builder)Selector.DEFAULT_INSTANCE.createBuilder(selector);
    }
    
    public static Selector parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(Selector.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }
    
    public static Selector parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(Selector.DEFAULT_INSTANCE, inputStream);
    }
    
    public static Selector parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, byteString);
    }
    
    public static Selector parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }
    
    public static Selector parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, codedInputStream);
    }
    
    public static Selector parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
    
    public static Selector parseFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, inputStream);
    }
    
    public static Selector parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }
    
    public static Selector parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, byteBuffer);
    }
    
    public static Selector parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }
    
    public static Selector parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, array);
    }
    
    public static Selector parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(Selector.DEFAULT_INSTANCE, array, extensionRegistryLite);
    }
    
    private void addAllParameters(final Iterable<? extends Parameter> list) {
        this.ensureParametersIsMutable();
        AbstractMessageLite.addAll(list, this.parameters_);
    }
    
    private void addParameter(final int n, final Parameter parameter) {
        if (parameter != null) {
            this.ensureParametersIsMutable();
            this.parameters_.add(n, parameter);
            return;
        }
        throw new NullPointerException();
    }
    
    private void addParameter(final Parameter parameter) {
        if (parameter != null) {
            this.ensureParametersIsMutable();
            this.parameters_.add(parameter);
            return;
        }
        throw new NullPointerException();
    }
    
    private void clearParameters() {
        this.parameters_ = GeneratedMessageLite.emptyProtobufList();
    }
    
    private void clearSelector() {
        this.selector_ = getDefaultInstance().getSelector();
    }
    
    private void ensureParametersIsMutable() {
        if (!this.parameters_.isModifiable()) {
            this.parameters_ = GeneratedMessageLite.mutableCopy(this.parameters_);
        }
    }
    
    public static Selector getDefaultInstance() {
        return Selector.DEFAULT_INSTANCE;
    }
    
    public static Parser<Selector> parser() {
        return Selector.DEFAULT_INSTANCE.getParserForType();
    }
    
    private void removeParameter(final int n) {
        this.ensureParametersIsMutable();
        this.parameters_.remove(n);
    }
    
    private void setParameter(final int n, final Parameter parameter) {
        if (parameter != null) {
            this.ensureParametersIsMutable();
            this.parameters_.set(n, parameter);
            return;
        }
        throw new NullPointerException();
    }
    
    private void setSelector(final java.lang.String str) {
        if (str != null) {
            this.selector_ = str;
            return;
        }
        throw new NullPointerException();
    }
    
    private void setSelectorBytes(final ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.selector_ = byteString.toStringUtf8();
    }
    
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object o, final Object o2) {
        switch (methodToInvoke) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                return GeneratedMessageLite.newMessageInfo(Selector.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u001b", new Object[] { "selector_", "parameters_", Parameter.class });
            }
            case NEW_MUTABLE_INSTANCE: {
                return new Selector();
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case GET_DEFAULT_INSTANCE: {
                return Selector.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Parser is created lazily with double-checked locking.
                Parser<Selector> parser;
                if ((parser = Selector.PARSER) == null) {
                    synchronized (Selector.class) {
                        if (Selector.PARSER == null) {
                            Selector.PARSER = new DefaultInstanceBasedParser<Selector>(Selector.DEFAULT_INSTANCE);
                        }
                        parser = Selector.PARSER;
                    }
                }
                return parser;
            }
        }
    }
    
    @Override
    public int getParametersCount() {
        return this.parameters_.size();
    }
    
    @Override
    public Parameter getParameters(final int n) {
        return this.parameters_.get(n);
    }
    
    @Override
    public List<Parameter> getParametersList() {
        return this.parameters_;
    }
    
    public ParameterOrBuilder getParametersOrBuilder(final int n) {
        return this.parameters_.get(n);
    }
    
    public List<? extends ParameterOrBuilder> getParametersOrBuilderList() {
        return this.parameters_;
    }
    
    @Override
    public java.lang.String getSelector() {
        return this.selector_;
    }
    
    @Override
    public ByteString getSelectorBytes() {
        return ByteString.copyFromUtf8(this.selector_);
    }
    
    static {
        GeneratedMessageLite.registerDefaultInstance(Selector.class, DEFAULT_INSTANCE = new Selector());
    }
    
    public static final class Builder extends GeneratedMessageLite.Builder<Selector, Builder> implements RuleOrBuilder2
    {
        public Builder addAllParameters(final Iterable<? extends Parameter> list) {
            this.copyOnWrite();
            ((Selector)this.instance).addAllParameters(list);
            return this;
        }
        
        public Builder addParameters(final int n, final Parameter parameter) {
            this.copyOnWrite();
            ((Selector)this.instance).addParameter(n, parameter);
            return this;
        }
        
        public Builder addParameters(final Parameter parameter) {
            this.copyOnWrite();
            ((Selector)this.instance).addParameter(parameter);
            return this;
        }
        
        public Builder addParameters(final Parameter.Builder parameterBuilder) {
            this.copyOnWrite();
            ((Selector)this.instance).addParameter(parameterBuilder.build());
            return this;
        }
        
        public Builder addParameters(final int n, final Parameter.Builder parameterBuilder) {
            this.copyOnWrite();
            ((Selector)this.instance).addParameter(n, parameterBuilder.build());
            return this;
        }
        
        public Builder clearParameters() {
            this.copyOnWrite();
            ((Selector)this.instance).clearParameters();
            return this;
        }
        
        public Builder clearSelector() {
            this.copyOnWrite();
            ((Selector)this.instance).clearSelector();
            return this;
        }
        
        @Override
        public Parameter getParameters(final int n) {
            return ((Selector)this.instance).getParameters(n);
        }
        
        @Override
        public int getParametersCount() {
            return ((Selector)this.instance).getParametersCount();
        }
        
        @Override
        public List<Parameter> getParametersList() {
            return Collections.unmodifiableList(((Selector)this.instance).getParametersList());
        }
        
        @Override
        public java.lang.String getSelector() {
            return ((Selector)this.instance).getSelector();
        }
        
        @Override
        public ByteString getSelectorBytes() {
            return ((Selector)this.instance).getSelectorBytes();
        }
        
        public Builder removeParameters(final int n) {
            this.copyOnWrite();
            ((Selector)this.instance).removeParameter(n);
            return this;
        }
        
        public Builder setParameters(final int n, final Parameter parameter) {
            this.copyOnWrite();
            ((Selector)this.instance).setParameter(n, parameter);
            return this;
        }
        
        public Builder setParameters(final int n, final Parameter.Builder parameterBuilder) {
            this.copyOnWrite();
            ((Selector)this.instance).setParameter(n, parameterBuilder.build());
            return this;
        }
        
        public Builder setSelector(final java.lang.String selector) {
            this.copyOnWrite();
            ((Selector)this.instance).setSelector(selector);
            return this;
        }
        
        public Builder setSelectorBytes(final ByteString selectorBytes) {
            this.copyOnWrite();
            ((Selector)this.instance).setSelectorBytes(selectorBytes);
            return this;
        }
        
        private Builder() {
            super(Selector.DEFAULT_INSTANCE);
        }
    }
}
