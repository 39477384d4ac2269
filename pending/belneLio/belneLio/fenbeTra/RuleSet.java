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

public final class RuleSet extends GeneratedMessageLite<RuleSet, RuleSet.Builder> implements PropertyListOrBuilder {
    private static final RuleSet DEFAULT_INSTANCE;
    private static volatile Parser<RuleSet> PARSER;
    public static final int RULES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Selector> rules_ = emptyProtobufList();

    private RuleSet() {
    }

    @Override
    public List<Selector> getRulesList() {
        return this.rules_;
    }

    public List<? extends RuleOrBuilder2> getRulesOrBuilderList() {
        return this.rules_;
    }

    @Override
    public int getRulesCount() {
        return this.rules_.size();
    }

    @Override
    public Selector getRules(int index) {
        return (Selector) this.rules_.get(index);
    }

    public RuleOrBuilder2 getRulesOrBuilder(int index) {
        return (RuleOrBuilder2) this.rules_.get(index);
    }

    private void ensureRulesIsMutable() {
        Internal.ProtobufList<Selector> tmp = this.rules_;
        if (!tmp.isModifiable()) {
            this.rules_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRule(int index, Selector value) {
        value.getClass();
        ensureRulesIsMutable();
        this.rules_.set(index, value);
    }

    private void addRule(Selector value) {
        value.getClass();
        ensureRulesIsMutable();
        this.rules_.add(value);
    }

    private void addRuleAt(int index, Selector value) {
        value.getClass();
        ensureRulesIsMutable();
        this.rules_.add(index, value);
    }

    private void addAllRules(Iterable<? extends Selector> values) {
        ensureRulesIsMutable();
        AbstractMessageLite.addAll(values, (List) this.rules_);
    }

    private void clearRules() {
        this.rules_ = emptyProtobufList();
    }

    private void removeRule(int index) {
        ensureRulesIsMutable();
        this.rules_.remove(index);
    }

    public static RuleSet parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleSet parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleSet parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleSet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleSet parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleSet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleSet parseFrom(InputStream input) throws IOException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RuleSet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleSet parseDelimitedFrom(InputStream input) throws IOException {
        return (RuleSet) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RuleSet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleSet) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleSet parseFrom(CodedInputStream input) throws IOException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RuleSet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleSet) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RuleSet prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RuleSet, Builder> implements PropertyListOrBuilder {
        private Builder() {
            super(RuleSet.DEFAULT_INSTANCE);
        }

        @Override
        public List<Selector> getRulesList() {
            return Collections.unmodifiableList(((RuleSet) this.instance).getRulesList());
        }

        @Override
        public int getRulesCount() {
            return ((RuleSet) this.instance).getRulesCount();
        }

        @Override
        public Selector getRules(int index) {
            return ((RuleSet) this.instance).getRules(index);
        }

        public Builder setRule(int index, Selector value) {
            copyOnWrite();
            ((RuleSet) this.instance).setRule(index, value);
            return this;
        }

        public Builder setRule(int index, Selector.Builder builderForValue) {
            copyOnWrite();
            ((RuleSet) this.instance).setRule(index, builderForValue.build());
            return this;
        }

        public Builder addRule(Selector value) {
            copyOnWrite();
            ((RuleSet) this.instance).addRule(value);
            return this;
        }

        public Builder addRuleAt(int index, Selector value) {
            copyOnWrite();
            ((RuleSet) this.instance).addRuleAt(index, value);
            return this;
        }

        public Builder addRule(Selector.Builder builderForValue) {
            copyOnWrite();
            ((RuleSet) this.instance).addRule(builderForValue.build());
            return this;
        }

        public Builder addRuleAt(int index, Selector.Builder builderForValue) {
            copyOnWrite();
            ((RuleSet) this.instance).addRuleAt(index, builderForValue.build());
            return this;
        }

        public Builder addAllRules(Iterable<? extends Selector> values) {
            copyOnWrite();
            ((RuleSet) this.instance).addAllRules(values);
            return this;
        }

        public Builder clearRules() {
            copyOnWrite();
            ((RuleSet) this.instance).clearRules();
            return this;
        }

        public Builder removeRule(int index) {
            copyOnWrite();
            ((RuleSet) this.instance).removeRule(index);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RuleSet();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"rules_", Selector.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RuleSet> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleSet.class) {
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
        RuleSet defaultInstance = new RuleSet();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RuleSet.class, defaultInstance);
    }

    public static RuleSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RuleSet> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
