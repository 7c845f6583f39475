/*
 * Protobuf-style message with one optional int32 field, number 1, plus extensions and unknown
 * fields. The parsing constructor reads tags until input ends, storing field 1 and keeping
 * unrecognised fields as raw bytes. Serialized size and initialization state are computed once and
 * cached. writeTo emits field 1, then the extensions, then the unknown bytes.
 */
package app.core;

import java.io.IOException;

public final class TypeTableMessage extends AbstractMessage {
    /**
     * Bit 0 records that value was explicitly set or parsed.
     */
    public int bitField0;
    public int value;
    /**
     * -1 means not yet computed, 0 means not initialized, 1 means initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSerializedSize;
    public ByteStringValue unknownFields;
    public static final ParserFactory PARSER = new ParserFactory(12);
    public static final TypeTableMessage DEFAULT_INSTANCE = new TypeTableMessage();

    static {
        DEFAULT_INSTANCE.value = 0;
    }

    /**
     * Builder path: the unknown fields are taken over from the builder.
     */
    public TypeTableMessage(ExtensionSetMerger ul) {
        super(ul);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ul.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Field 1 counts only when its presence bit is set.
        int valueSize = (this.bitField0 & 1) == 1 ? GetClassHolder.computeInt32Size(1, this.value) : 0;
        int size = extensionsSerializedSize() + valueSize;
        // After the first call the cached size is returned as is, so fields must not change
        // afterwards.
        this.memoizedSerializedSize = size + this.unknownFields.size();
        return this.memoizedSerializedSize;
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // The lone field is optional, so only the extensions can make the message uninitialized.
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final Message2 newBuilderForType() {
        return new MessageBuilder6();
    }

    @Override
    public final Message2 getOutput() {
        // Unlike newBuilderForType, this builder starts filled with this message's fields.
        MessageBuilder6 builder = new MessageBuilder6();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(GetClassHolder output) {
        // Sizes are computed and cached before any bytes are written.
        getSerializedSize();
        CodecFactory codec = newExtensionWriter();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.value);
        }
        // Extensions are written after field 1, with 200 passed as the limit, and the unknown
        // bytes come last.
        codec.writeEntries(200, output);
        output.writeRawBytes(this.unknownFields);
    }

    public TypeTableMessage() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Default-instance path with no unknown fields.
        this.unknownFields = ByteStringValue.EMPTY;
    }

    public TypeTableMessage(CodedInputStream input, ExtensionRegistry extensionRegistry) {
        try {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.value = 0;
            ByteStringOutput unknownOutput = new ByteStringOutput();
            GetClassHolder unknownWriter = GetClassHolder.newInstance(unknownOutput, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        // Tag 0 means the input has ended.
                        if (tag == 0) {
                            done = true;
                        } else if (tag != 8) {
                            if (!parseUnknownField(input, unknownWriter, extensionRegistry, tag)) {
                                // A false result from parseUnknownField also ends the loop.
                                done = true;
                            }
                        } else {
                            this.bitField0 |= 1;
                            this.value = input.readInt32();
                        }
                    } catch (InvalidProtocolException e) {
                        // The partly parsed message is attached so that callers can inspect what
                        // was read.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Plain I/O errors are turned into InvalidProtocolException, keeping the
                        // message text.
                        InvalidProtocolException invalidProtocolException = new InvalidProtocolException(e2.getMessage());
                        invalidProtocolException.unfinishedMessage = this;
                        throw invalidProtocolException;
                    }
                } catch (Throwable th) {
                    try {
                        // Even on failure, the unknown bytes read so far are saved and the
                        // extensions frozen before rethrowing; flush errors are ignored.
                        unknownWriter.flush();
                    } catch (IOException unused) {
                    } finally {
                        this.unknownFields = unknownOutput.toByteString();
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            try {
                unknownWriter.flush();
            } catch (IOException unused2) {
            } finally {
                this.unknownFields = unknownOutput.toByteString();
            }
            // Normal end: the same saving of unknown bytes and freezing of extensions as the
            // failure path.
            makeExtensionsImmutable();
        } catch (Throwable undeclared) {
            // Rethrows without wrapping, so callers see the original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
