/*
 * Implements a protobuf-style message with six optional fields whose presence is recorded in the
 * presenceBits bitmask. The stream constructor reads tag/value pairs until tag 0 or an unknown
 * field that ends parsing, and keeps unrecognised fields as raw bytes. getSerializedSize computes
 * the encoded length once and caches it. writeTo relies on that cache and writes present fields in
 * field-number order, then extensions, then the unknown bytes. isInitialized needs count_ to be
 * present and any present nested message to be initialized, and it memoizes its answer.
 */
package app.core;

import java.io.IOException;

public final class ProtoRecord extends AbstractMessage {
    /**
     * These are the raw bytes of fields this class does not recognise. They are written back
     * unchanged at the end of writeTo.
     */
    public final ByteStringValue unknownFields;
    /**
     * Memo for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
     */
    public byte initializedState;
    /**
     * A value of -1 means the size has not been computed yet. Once computed, the size is never
     * recomputed, so fields must not change after it is set.
     */
    public int cachedSize;
    /**
     * Bit mapping: 0x1 is code_ (field 1), 0x2 is count_ (2), 0x4 is nested_ (3), 0x10 is
     * fallback_ (4), 0x8 is level_ (5) and 0x20 is flags_ (6). Bits for fields 4 and 5 do not
     * follow field order.
     */
    public int presenceBits;
    public int code_;
    public int count_;
    public NestedMessage nested_;
    public int level_;
    public NestedMessage fallback_;
    public int flags_;
    public static final ParserFactory tagPool = new ParserFactory(26);
    public static final ProtoRecord DEFAULT_INSTANCE;

    static {
        (DEFAULT_INSTANCE = new ProtoRecord()).code_ = 0;
        ProtoRecord.DEFAULT_INSTANCE.count_ = 0;
        ProtoRecord.DEFAULT_INSTANCE.nested_ = NestedMessage.DEFAULT_INSTANCE;
        ProtoRecord.DEFAULT_INSTANCE.level_ = 0;
        ProtoRecord.DEFAULT_INSTANCE.fallback_ = NestedMessage.DEFAULT_INSTANCE;
        ProtoRecord.DEFAULT_INSTANCE.flags_ = 0;
    }

    public ProtoRecord(CodedInputStream input, ExtensionRegistry extensionRegistry) {
        this.initializedState = -1;
        this.cachedSize = -1;
        try {
            this.code_ = 0;
            this.count_ = 0;
            this.nested_ = NestedMessage.DEFAULT_INSTANCE;
            this.level_ = 0;
            this.fallback_ = NestedMessage.DEFAULT_INSTANCE;
            this.flags_ = 0;
            final ByteStringOutput unknownFieldsOutput = new ByteStringOutput();
            final CodedOutputStream unknownFieldsOutput2 = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by 3, combined with the wire type.
                    // For example, 26 is field 3 (3 shifted left by 3 gives 24) with wire type 2,
                    // length-delimited. Tag 8 is field 1 with wire type 0, varint.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 8: {
                            this.presenceBits |= 0x1;
                            this.code_ = input.readInt32();
                            continue;
                        }
                        case 16: {
                            this.presenceBits |= 0x2;
                            this.count_ = input.readInt32();
                            continue;
                        }
                        case 26: {
                            NestedBuilder subBuilder = null;
                            // When field 3 appears more than once, the new occurrence is merged
                            // into the earlier one instead of replacing it.
                            if ((this.presenceBits & 0x4) == 0x4) {
                                subBuilder = NestedMessage.newBuilder(this.nested_);
                            }
                            this.nested_ = (NestedMessage) input.readMessage(NestedMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.nested_);
                                this.nested_ = subBuilder.buildPartial();
                            }
                            this.presenceBits |= 0x4;
                            continue;
                        }
                        case 34: {
                            NestedBuilder subBuilder = null;
                            if ((this.presenceBits & 0x10) == 0x10) {
                                subBuilder = NestedMessage.newBuilder(this.fallback_);
                            }
                            this.fallback_ = (NestedMessage) input.readMessage(NestedMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.fallback_);
                                this.fallback_ = subBuilder.buildPartial();
                            }
                            this.presenceBits |= 0x10;
                            continue;
                        }
                        case 40: {
                            this.presenceBits |= 0x8;
                            this.level_ = input.readInt32();
                            continue;
                        }
                        case 48: {
                            this.presenceBits |= 0x20;
                            this.flags_ = input.readInt32();
                            continue;
                        }
                        default: {
                            // When the handler returns false, for example on a group end tag, the
                            // loop stops with the fields read so far.
                            if (!this.parseUnknownField(input, unknownFieldsOutput2, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolException e) {
                // The partly parsed message is attached so that callers can inspect what was read
                // before the failure.
                e.unfinishedMessage = this;
                throw e;
            }
            catch (IOException e2) {
                // Plain I/O failures are wrapped in the protocol exception, carrying the same
                // message and the partial message.
                final InvalidProtocolException e3 = new InvalidProtocolException(e2.getMessage());
                e3.unfinishedMessage = this;
                throw e3;
            }
            finally {
                try {
                    // This runs even when parsing fails, so unknownFields is always assigned and
                    // the message is made immutable on every path.
                    unknownFieldsOutput2.flush();
                }
                catch (IOException ex) {}
                finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }
                this.makeImmutable();
            }
        }
        catch (Throwable undeclared) {
            // Rethrows any Throwable unchanged even though this constructor declares no checked
            // exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Here the field values keep their Java defaults, so nested_ and fallback_ are null, not the
     * default nested instance.
     */
    public ProtoRecord() {
        this.initializedState = -1;
        this.cachedSize = -1;
        this.unknownFields = ByteStringValue.EMPTY;
    }

    /**
     * The builder's unknown fields are reused as they are. The presence and value fields keep
     * their Java defaults in this constructor.
     */
    public ProtoRecord(final ExtensionSetMerger builder) {
        super(builder);
        this.initializedState = -1;
        this.cachedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        // Worked example: only code_ = 150 present gives 1 tag byte plus 2 varint bytes, 3 in
        // total. A negative int32 takes 10 value bytes.
        int size = this.cachedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.presenceBits & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt32Size(1, this.code_);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt32Size(2, this.count_);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            size += CodedOutputStream.computeMessageSize(3, this.nested_);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            size += CodedOutputStream.computeMessageSize(4, this.fallback_);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            size += CodedOutputStream.computeInt32Size(5, this.level_);
        }
        if ((this.presenceBits & 0x20) == 0x20) {
            size += CodedOutputStream.computeInt32Size(6, this.flags_);
        }
        // Extension and unknown-field bytes are added after the known fields, so the cached size
        // covers everything writeTo emits.
        size += this.getExtensionsSerializedSize();
        size += this.unknownFields.size();
        return this.cachedSize = size;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.initializedState;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // count_ is required: without it the message is never initialized, whatever the other
        // fields hold.
        if ((this.presenceBits & 0x2) != 0x2) {
            this.initializedState = 0;
            return false;
        }
        if ((this.presenceBits & 0x4) == 0x4 && !this.nested_.isInitialized()) {
            this.initializedState = 0;
            return false;
        }
        if ((this.presenceBits & 0x10) == 0x10 && !this.fallback_.isInitialized()) {
            this.initializedState = 0;
            return false;
        }
        if (!this.hasRequiredFields()) {
            this.initializedState = 0;
            return false;
        }
        this.initializedState = 1;
        return true;
    }

    @Override
    public final Body getDefaultInstanceForType() {
        return ProtoRecord.DEFAULT_INSTANCE;
    }

    @Override
    public final Message2 newBuilderForType() {
        final ProtoBuilder am = new ProtoBuilder();
        // Both nested slots of a new builder start as the shared default nested instance.
        am.fallback = (am.nested = NestedMessage.DEFAULT_INSTANCE);
        return am;
    }

    @Override
    public final Message2 toBuilder() {
        final ProtoBuilder am = new ProtoBuilder();
        am.fallback = (am.nested = NestedMessage.DEFAULT_INSTANCE);
        // Merging copies this message's fields into the fresh builder.
        am.mergeFrom(this);
        return am;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) {
        // This computes and caches the sizes of this message and its nested messages, which
        // writeMessage needs for length prefixes.
        this.getSerializedSize();
        final CodecFactory extensionWriter = this.getExtensionWriter();
        if ((this.presenceBits & 0x1) == 0x1) {
            output.writeInt32(1, this.code_);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            output.writeInt32(2, this.count_);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            output.writeMessage(3, this.nested_);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            output.writeMessage(4, this.fallback_);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            output.writeInt32(5, this.level_);
        }
        if ((this.presenceBits & 0x20) == 0x20) {
            output.writeInt32(6, this.flags_);
        }
        // Writes the extensions with field numbers below 200, after the regular fields.
        extensionWriter.writeUntil(200, output);
        output.writeRawBytes(this.unknownFields);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception escapes without a throws clause. The
        // declared return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
