package app.proto.descriptor;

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

public final class LabeledDescriptor extends
        GeneratedMessageLite<LabeledDescriptor, LabeledDescriptor.DescriptorBuilder> implements
        LabeledDescriptorOrBuilder {
    private LabeledDescriptor() {
        name_ = "";
        labels_ = emptyProtobufList();
        description_ = "";
        displayName_ = "";
    }

    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString
    getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }

    private void setNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    private void clearName() {

        name_ = getDefaultInstance().getName();
    }

    public static final int LABELS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<Label> labels_;

    @Override
    public List<Label> getLabelsList() {
        return labels_;
    }

    public List<? extends LabelOrBuilder>
    getLabelsOrBuilderList() {
        return labels_;
    }

    @Override
    public int getLabelsCount() {
        return labels_.size();
    }

    @Override
    public Label getLabels(int index) {
        return labels_.get(index);
    }

    public LabelOrBuilder getLabelsOrBuilder(

            int index) {
        return labels_.get(index);
    }

    // Replaces a shared immutable list with a private mutable copy before editing.
    private void ensureLabelsIsMutable() {
        Internal.ProtobufList<Label> tmp = labels_;
        if (!tmp.isModifiable()) {
            labels_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setLabels(
            int index, Label value) {
        value.getClass();
        ensureLabelsIsMutable();
        labels_.set(index, value);
    }

    private void addLabels(Label value) {
        value.getClass();
        ensureLabelsIsMutable();
        labels_.add(value);
    }

    private void addAllLabels(
            Iterable<? extends Label> values) {
        ensureLabelsIsMutable();
        AbstractMessageLite.addAll(
                values, labels_);
    }

    private void clearLabels() {
        labels_ = emptyProtobufList();
    }

    private void addLabels(
            int index, Label value) {
        value.getClass();
        ensureLabelsIsMutable();
        labels_.add(index, value);
    }

    private void removeLabels(
            int index) {
        ensureLabelsIsMutable();
        labels_.remove(index);
    }


    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_;

    @Override
    public String getDescription() {
        return description_;
    }

    @Override
    public ByteString
    getDescriptionBytes() {
        return ByteString.copyFromUtf8(description_);
    }

    private void setDescription(
            String value) {
        value.getClass();

        description_ = value;
    }

    private void setDescriptionBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        description_ = value.toStringUtf8();

    }

    private void clearDescription() {

        description_ = getDefaultInstance().getDescription();
    }

    public static final int DISPLAY_NAME_FIELD_NUMBER = 4;
    private String displayName_;

    @Override
    public String getDisplayName() {
        return displayName_;
    }

    @Override
    public ByteString
    getDisplayNameBytes() {
        return ByteString.copyFromUtf8(displayName_);
    }

    private void setDisplayName(
            String value) {
        value.getClass();

        displayName_ = value;
    }

    private void setDisplayNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        displayName_ = value.toStringUtf8();

    }

    private void clearDisplayName() {

        displayName_ = getDefaultInstance().getDisplayName();
    }

    public static LabeledDescriptor parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LabeledDescriptor parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LabeledDescriptor parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LabeledDescriptor parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LabeledDescriptor parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LabeledDescriptor parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LabeledDescriptor parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LabeledDescriptor parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LabeledDescriptor parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LabeledDescriptor parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LabeledDescriptor parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LabeledDescriptor parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DescriptorBuilder newBuilder() {
        return (DescriptorBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static DescriptorBuilder newBuilder(LabeledDescriptor prototype) {
        return (DescriptorBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class DescriptorBuilder extends
            GeneratedMessageLite.Builder<
                    LabeledDescriptor, DescriptorBuilder> implements
            LabeledDescriptorOrBuilder {
        private DescriptorBuilder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }

        public DescriptorBuilder setName2(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public DescriptorBuilder setNameBytes2(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        public DescriptorBuilder clearName2() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        @Override
        public List<Label> getLabelsList() {
            return Collections.unmodifiableList(
                    instance.getLabelsList());
        }

        @Override
        public int getLabelsCount() {
            return instance.getLabelsCount();
        }

        @Override
        public Label getLabels(int index) {
            return instance.getLabels(index);
        }

        public DescriptorBuilder setLabels(
                int index, Label value) {
            copyOnWrite();
            instance.setLabels(index, value);
            return this;
        }

        public DescriptorBuilder setLabels(
                int index, Label.LabelBuilder builderForValue) {
            copyOnWrite();
            instance.setLabels(index,
                    builderForValue.build());
            return this;
        }

        public DescriptorBuilder addLabels(Label value) {
            copyOnWrite();
            instance.addLabels(value);
            return this;
        }

        public DescriptorBuilder addLabels(
                int index, Label value) {
            copyOnWrite();
            instance.addLabels(index, value);
            return this;
        }

        public DescriptorBuilder addLabels(
                Label.LabelBuilder builderForValue) {
            copyOnWrite();
            instance.addLabels(builderForValue.build());
            return this;
        }

        public DescriptorBuilder addLabels(
                int index, Label.LabelBuilder builderForValue) {
            copyOnWrite();
            instance.addLabels(index,
                    builderForValue.build());
            return this;
        }

        public DescriptorBuilder addAllLabels(
                Iterable<? extends Label> values) {
            copyOnWrite();
            instance.addAllLabels(values);
            return this;
        }

        public DescriptorBuilder clearLabels() {
            copyOnWrite();
            instance.clearLabels();
            return this;
        }

        public DescriptorBuilder removeLabels(
                int index) {
            copyOnWrite();
            instance.removeLabels(index);
            return this;
        }


        @Override
        public String getDescription() {
            return instance.getDescription();
        }

        @Override
        public ByteString
        getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }

        public DescriptorBuilder setDescription(
                String value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }

        public DescriptorBuilder setDescriptionBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDescriptionBytes(value);
            return this;
        }

        public DescriptorBuilder clearDescription() {
            copyOnWrite();
            instance.clearDescription();
            return this;
        }

        @Override
        public String getDisplayName() {
            return instance.getDisplayName();
        }

        @Override
        public ByteString
        getDisplayNameBytes() {
            return instance.getDisplayNameBytes();
        }

        public DescriptorBuilder setDisplayName(
                String value) {
            copyOnWrite();
            instance.setDisplayName(value);
            return this;
        }

        public DescriptorBuilder setDisplayNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDisplayNameBytes(value);
            return this;
        }

        public DescriptorBuilder clearDisplayName() {
            copyOnWrite();
            instance.clearDisplayName();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LabeledDescriptor();
            }
            case NEW_BUILDER: {
                return new DescriptorBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "name_",
                        "labels_",
                        Label.class,
                        "description_",
                        "displayName_",
                };
                // Encoded field schema read by the protobuf runtime
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002" +
                                "\u001b\u0003\u0208\u0004\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<LabeledDescriptor> parser = PARSER;
                if (parser == null) {
                    synchronized (LabeledDescriptor.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<LabeledDescriptor>(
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


    private static final LabeledDescriptor DEFAULT_INSTANCE;

    static {
        LabeledDescriptor defaultInstance = new LabeledDescriptor();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LabeledDescriptor.class, defaultInstance);
    }

    public static LabeledDescriptor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LabeledDescriptor> PARSER;

    public static com.google.protobuf.Parser<LabeledDescriptor> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
