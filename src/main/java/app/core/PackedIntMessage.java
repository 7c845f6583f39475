/*
 * Protocol buffer message with an optional int field 1 defaulting to 6, a repeated message field
 * 2, a repeated int field 31, extensions and unknown fields. The parsing constructor reads tags
 * until the end and accepts field 31 both packed and unpacked. It then freezes the lists and
 * captures unknown bytes, even when parsing fails. Serialized size and the initialization result
 * are memoized. writeTo computes the size first, then writes fields 1, 2 and 31, then extension
 * entries through writeEntries with the limit 19000, then unknown fields.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackedIntMessage extends ExtendableProto {
    /**
     * Bit 0 records whether field 1 was present in the input. Size and writing include field 1
     * only when this bit is set.
     */
    public int presenceBits;
    public int intField;
    public List records;
    public List repeatedInts;
    public final ByteStringValue unknownFields;
    /**
     * The value -1 means not yet computed, 1 means initialized, and 0 means not initialized.
     */
    public byte memoizedInitialized = -1;
    public int memoizedSize = -1;
    public static final ParserFactory PARSER = new ParserFactory(9);
    public static final PackedIntMessage DEFAULT_INSTANCE = new PackedIntMessage();

    static {
        // The static block fills in the defaults because the no-argument constructor sets only
        // unknownFields.
        DEFAULT_INSTANCE.intField = 6;
        DEFAULT_INSTANCE.records = Collections.emptyList();
        DEFAULT_INSTANCE.repeatedInts = Collections.emptyList();
    }

    public PackedIntMessage(CodedInputStream input, ExtensionRegistry registry) {
        try {
            // Defaults are set before parsing, so fields missing from the input keep them. Each
            // list starts as the shared empty list and is replaced by an ArrayList on its first
            // element.
            this.intField = 6;
            this.records = Collections.emptyList();
            this.repeatedInts = Collections.emptyList();
            ByteStringOutput unknownBytes = new ByteStringOutput();
            // Skipped unknown fields are copied into this buffer as parsing goes.
            CodedOutputStream unknownOutput = CodedOutputStream.newInstance(unknownBytes, 1);
            boolean done = false;
            // Bit 2 marks that records and bit 4 that repeatedInts became mutable ArrayLists, so
            // the finally block wraps only those lists.
            int mutableBits = 0;
            try {
                while (!done) {
                    try {
                        // A tag is (field << 3) | wire type. 8 is field 1 as a varint, 18 is field
                        // 2 length-delimited, 248 (31 * 8) is field 31 as a varint, and 250 is
                        // field 31 length-delimited. Tag 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                presenceBits |= 1;
                                this.intField = input.readInt32();
                                break;
                            case 18:
                                if ((mutableBits & 2) != 2) {
                                    this.records = new ArrayList<>();
                                    mutableBits |= 2;
                                }
                                this.records.add(input.readMessage(ProtoRecord.PARSER, registry));
                                break;
                            case 248:
                                if ((mutableBits & 4) != 4) {
                                    this.repeatedInts = new ArrayList<>();
                                    mutableBits |= 4;
                                }
                                this.repeatedInts.add(Integer.valueOf(input.readInt32()));
                                break;
                            // The byte length is read and pushed as a limit, ints are read until
                            // that limit is used up, and popLimit then restores the outer limit.
                            case 250: {
                                // Packed encoding of field 31.
                                int oldLimit = input.pushLimit(input.readInt32());
                                // The list is replaced only for a non-empty run, so an empty
                                // packed run keeps the shared empty list.
                                if ((mutableBits & 4) != 4 && input.getBytesUntilLimit() > 0) {
                                    this.repeatedInts = new ArrayList<>();
                                    mutableBits |= 4;
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.repeatedInts.add(Integer.valueOf(input.readInt32()));
                                }
                                input.popLimit(oldLimit);
                                break;
                            }
                            default:
                                // A false result from parseUnknownField stops the loop just as tag
                                // 0 does. Otherwise the field has been copied to unknownOutput.
                                if (!parseUnknownField(input, unknownOutput, registry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidMessageException e) {
                        // The partly built message is attached to the exception. Other
                        // IOExceptions are wrapped into InvalidMessageException with the same
                        // attachment.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                }
            } finally {
                // This block runs on success and on failure, so the partial message attached to an
                // exception also has frozen lists and its unknown fields set.
                if ((mutableBits & 2) == 2) {
                    this.records = Collections.unmodifiableList(this.records);
                }
                if ((mutableBits & 4) == 4) {
                    this.repeatedInts = Collections.unmodifiableList(this.repeatedInts);
                }
                try {
                    unknownOutput.flush();
                } catch (IOException ignored) {
                } finally {
                    // The final unknownFields is assigned in an inner finally, so it is set even
                    // if flush throws.
                    this.unknownFields = unknownBytes.toByteString();
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as InvalidMessageException leave the constructor unchanged,
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public PackedIntMessage(ExtensionSetMerger builder) {
        super(builder);
        // Unknown fields come from the builder instead of from parsing.
        this.unknownFields = builder.unknownFields;
    }

    public PackedIntMessage() {
        this.unknownFields = ByteStringValue.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        // After the first computation the cached size is returned directly.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int iComputeInt32Size = ((this.presenceBits & 1) == 1 ? CodedOutputStream.computeInt32Size(1, this.intField) + 0 : 0);
        for (int i2 = 0; i2 < this.records.size(); i2++) {
            iComputeInt32Size += CodedOutputStream.computeMessageSize(2, (MessageLite) this.records.get(i2));
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.repeatedInts.size(); i4++) {
            i3 += CodedOutputStream.computeInt32SizeNoTag(((Integer) this.repeatedInts.get(i4)).intValue());
        }
        // Each element of field 31 adds 2 bytes for its tag, because tag 248 takes two varint
        // bytes. Elements are sized unpacked, which matches writeTo. For example, {1, 300} adds 1
        // + 2 bytes of values plus 4 bytes of tags, for a total of 7.
        int size2 = iComputeInt32Size + i3 + (this.repeatedInts.size() * 2) + extensionsSerializedSize() + this.unknownFields.size();
        this.memoizedSize = size2;
        return size2;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Only the nested records and the extensions are checked, and field 1 has no requirement.
        // The result is cached either way.
        for (int i = 0; i < this.records.size(); i++) {
            if (!((ProtoRecord) this.records.get(i)).isInitialized()) {
                this.memoizedInitialized = (byte) 0;
                return false;
            }
        }
        if (extensionsAreInitialized()) {
            this.memoizedInitialized = (byte) 1;
            return true;
        }
        this.memoizedInitialized = (byte) 0;
        return false;
    }

    @Override
    public final Message2 newBuilderForType() {
        return PackedIntBuilder.create();
    }

    @Override
    public final Message2 toBuilder() {
        PackedIntBuilder builder = PackedIntBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // getSerializedSize runs first, so the sizes of nested messages are already memoized when
        // they are written with length prefixes.
        getSerializedSize();
        CodecFactory codecs = extensions();
        if ((this.presenceBits & 1) == 1) {
            output.writeInt32(1, this.intField);
        }
        for (int i = 0; i < this.records.size(); i++) {
            output.writeMessage(2, (MessageLite) this.records.get(i));
        }
        for (int i2 = 0; i2 < this.repeatedInts.size(); i2++) {
            // Field 31 is always written unpacked, one tag per element, even when it was parsed
            // from packed input.
            output.writeInt32(31, ((Integer) this.repeatedInts.get(i2)).intValue());
        }
        codecs.writeEntries(19000, output);
        output.writeUnknownFields(this.unknownFields);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
