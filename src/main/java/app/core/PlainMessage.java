/*
 * Protocol-buffer message with eleven fields: an enum, a zigzag-encoded 64-bit integer, a float, a
 * double, five 32-bit varint integers, one nested message and one repeated list of PlainMessage.
 * bitField0 records which singular fields are present. Parsing sets the bits, and writeTo and
 * getSerializedSize emit and count only the fields whose bit is set, in the same order, followed
 * by the unknown bytes. getSerializedSize caches its result, so a change to any field after the
 * first size call leaves a stale size.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlainMessage extends RequestFactory2 {

    public static final PlainMessage DEFAULT_INSTANCE;
    public static final ParserFactory PARSER = new ParserFactory(7);
    /**
     * Presence bits: 0x1 enum, 0x2 int64, 0x4 float, 0x8 double, 0x10 to 0x40 fields 5 to 7, 0x80
     * nested message, 0x100 field 11, 0x200 field 10. The repeated field has no bit and counts as
     * present when it is non-empty.
     */
    public int bitField0;

    public ValueType typeValue;

    public long int64Value;

    public float floatValue;

    public double doubleValue;

    public int uint32Field2;

    public int uint32Field;

    public int fixed32Field2;

    public NestedMessage nestedMessage;

    public List repeatedField;

    public int sint32Field;

    public int fixed32Field;

    public final ByteStringValue unknownFields;
    /**
     * A value of -1 means not computed. Otherwise the isInitialized cache holds 1 or 0.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSize = -1;

    static {
        PlainMessage defaultInstance = new PlainMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Gives the shared default instance its default field values, since the plain constructor
        // sets none.
        defaultInstance.resetFields();
    }

    public PlainMessage() {
        unknownFields = ByteStringValue.EMPTY;
    }

    public PlainMessage(final Message2 message2) {
        this.unknownFields = message2.state;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            // Writes the enum by its number field, not by its ordinal.
            output.writeEnum(1, this.typeValue.number);
        }
        if ((this.bitField0 & 2) == 2) {
            final long n = this.int64Value;
            output.writeTag(2, 0);
            // Zigzag-encodes the value so that small negative numbers stay short: -1 becomes 1, 1
            // becomes 2 and -2 becomes 3.
            output.writeUInt64NoTag(n >> 63 ^ n << 1);
        }
        if ((this.bitField0 & 4) == 4) {
            final float n2 = this.floatValue;
            // Wire type 5 is a fixed 4-byte value, and the float is sent as its raw IEEE bits.
            output.writeTag(3, 5);
            output.writeFixed32NoTag(Float.floatToRawIntBits(n2));
        }
        if ((this.bitField0 & 8) == 8) {
            final double n3 = this.doubleValue;
            // Wire type 1 is a fixed 8-byte value that holds the double's raw bits.
            output.writeTag(4, 1);
            output.writeFixed64NoTag(Double.doubleToRawLongBits(n3));
        }
        if ((this.bitField0 & 0x10) == 16) {
            output.writeUInt32(5, this.uint32Field2);
        }
        if ((this.bitField0 & 0x20) == 32) {
            output.writeUInt32(6, this.uint32Field);
        }
        if ((this.bitField0 & 0x40) == 64) {
            output.writeUInt32(7, this.fixed32Field2);
        }
        if ((this.bitField0 & 0x80) == 128) {
            output.writeMessage(8, this.nestedMessage);
        }
        // Each element is written as its own field 9 entry, so an empty list writes nothing.
        for (int i = 0; i < this.repeatedField.size(); ++i) {
            output.writeMessage(9, (Body) this.repeatedField.get(i));
        }
        // Field 10 is written before field 11 even though their bits are 0x200 and 0x100, which
        // keeps the fields in ascending order.
        if ((this.bitField0 & 0x200) == 512) {
            output.writeUInt32(10, this.fixed32Field);
        }
        if ((this.bitField0 & 0x100) == 256) {
            output.writeUInt32(11, this.sint32Field);
        }
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size;
        if ((this.bitField0 & 1) == 0x1) {
            size = CodedOutputStream.computeEnumSize(1, this.typeValue.number);
        }
        else {
            size = 0;
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            final long int64Value = this.int64Value;
            // This must mirror writeTo exactly. The zigzag value is sized rather than the raw one,
            // so -1 costs one byte instead of ten.
            size += CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeUInt64SizeNoTag(int64Value >> 63 ^ int64Value << 1);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            // Float and double payloads have fixed widths of 4 and 8 bytes, on top of their tags.
            size += CodedOutputStream.computeTagSize(3) + 4;
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            size += CodedOutputStream.computeTagSize(4) + 8;
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            size += CodedOutputStream.computeUInt32Size(5, this.uint32Field2);
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            size += CodedOutputStream.computeUInt32Size(6, this.uint32Field);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            size += CodedOutputStream.computeUInt32Size(7, this.fixed32Field2);
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            size += CodedOutputStream.computeMessageSize(8, this.nestedMessage);
        }
        for (int i = 0; i < this.repeatedField.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(9, (Body) this.repeatedField.get(i));
        }
        if ((this.bitField0 & 0x200) == 0x200) {
            size += CodedOutputStream.computeUInt32Size(10, this.fixed32Field);
        }
        if ((this.bitField0 & 0x100) == 0x100) {
            size += CodedOutputStream.computeUInt32Size(11, this.sint32Field);
        }
        // Unknown bytes are counted as they are, and the sum is cached for later calls and for
        // writeTo.
        return this.memoizedSize = size + this.unknownFields.size();
    }

    @Override
    public final Message2 newBuilderForType() {
        return MessageBuilder5.create();
    }

    @Override
    public final Message2 toBuilder() {
        final MessageBuilder5 create = MessageBuilder5.create();
        create.mergeFrom(this);
        return create;
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // Only sub-messages can fail the check: a present nested message and every repeated
        // element must themselves be initialised. The first failure caches 0.
        if ((this.bitField0 & 0x80) == 0x80 && !this.nestedMessage.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.repeatedField.size(); ++i) {
            // Elements are read as PlainMessage through this class's own parser in the stream
            // constructor.
            if (!((PlainMessage) this.repeatedField.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final void resetFields() {
        // ValueType.BYTE is the default enum value. The nested and repeated fields start as the
        // shared default instance and the immutable empty list.
        this.typeValue = ValueType.BYTE;
        this.int64Value = 0L;
        this.floatValue = 0.0f;
        this.doubleValue = 0.0;
        this.uint32Field2 = 0;
        this.uint32Field = 0;
        this.fixed32Field2 = 0;
        this.nestedMessage = NestedMessage.DEFAULT_INSTANCE;
        this.repeatedField = Collections.emptyList();
        this.sint32Field = 0;
        this.fixed32Field = 0;
    }

    public PlainMessage(final CodedInputStream input, final ExtensionRegistry extensionRegistry) {
        try {
            this.resetFields();
            final ByteStringOutput byteStringOutput = new ByteStringOutput();
            final CodedOutputStream instance = CodedOutputStream.newInstance(byteStringOutput, 1);
            // n tracks whether the repeated list was replaced by a mutable one, using bit 0x100
            // locally and separately from bitField0. n2 becomes 1 to stop the loop.
            int n = 0;
            int n2 = 0;
            try {
                while (n2 == 0) {
                    final int tag = input.readTag();
                    // Each tag is the field number shifted left by three and or'd with the wire
                    // type. For example, 8 is field 1 varint, 29 is field 3 fixed32, 33 is field 4
                    // fixed64 and 66 is field 8 length-delimited.
                    switch (tag) {
                        case 0: {
                            n2 = 1;
                            break;
                        }
                        case 8: {
                            final int int32 = input.readInt32();
                            final ValueType forNumber = ValueType.forNumber(int32);
                            // An enum number with no ValueType is not dropped. Its tag and value
                            // are copied into the unknown-field buffer so they survive
                            // re-serialisation, and the presence bit stays clear.
                            if (forNumber == null) {
                                instance.writeRawVarint32(tag);
                                instance.writeRawVarint32(int32);
                            }
                            else {
                                this.bitField0 |= 0x1;
                                this.typeValue = forNumber;
                            }
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 0x2;
                            // Raw 1 decodes to -1 and raw 2 decodes to 1, undoing the encoding in
                            // writeTo.
                            final long raw = input.readRawVarint64();
                            // zigzag-decode the signed 64-bit value
                            this.int64Value = -(raw & 1L) ^ raw >>> 1;
                            break;
                        }
                        case 29: {
                            this.bitField0 |= 0x4;
                            // Rebuilds the float from its raw bits, so values such as -0.0 come
                            // back exactly.
                            this.floatValue = Float.intBitsToFloat(input.readFixed32());
                            break;
                        }
                        case 33: {
                            this.bitField0 |= 0x8;
                            this.doubleValue = Double.longBitsToDouble(input.readFixed64());
                            break;
                        }
                        case 40: {
                            // Each plain varint field sets its own presence bit before its value
                            // is stored.
                            this.bitField0 |= 0x10;
                            this.uint32Field2 = input.readInt32();
                            break;
                        }
                        case 48: {
                            this.bitField0 |= 0x20;
                            this.uint32Field = input.readInt32();
                            break;
                        }
                        case 56: {
                            this.bitField0 |= 0x40;
                            this.fixed32Field2 = input.readInt32();
                            break;
                        }
                        case 66: {
                            NestedMessageBuilder nestedMessageBuilder;
                            // A repeated occurrence of field 8 is merged into the value already
                            // read instead of replacing it. The earlier message is copied into a
                            // builder, the new one is merged on top, and the result is rebuilt.
                            if ((this.bitField0 & 0x80) == 0x80) {
                                final NestedMessage nestedMessage = this.nestedMessage;
                                nestedMessageBuilder = new NestedMessageBuilder(0);
                                nestedMessageBuilder.items = Collections.emptyList();
                                nestedMessageBuilder.mergeFrom(nestedMessage);
                            }
                            else {
                                nestedMessageBuilder = null;
                            }
                            this.nestedMessage = (NestedMessage) input.readMessage(NestedMessage.PARSER, extensionRegistry);
                            if (nestedMessageBuilder != null) {
                                nestedMessageBuilder.mergeFrom(this.nestedMessage);
                                this.nestedMessage = nestedMessageBuilder.build();
                            }
                            // The bit is set after reading, so the check above only sees earlier
                            // occurrences.
                            this.bitField0 |= 0x80;
                            break;
                        }
                        case 74: {
                            // The first element swaps the shared empty list for a new ArrayList,
                            // and later elements append to it.
                            if ((n & 0x100) != 0x100) {
                                this.repeatedField = new ArrayList();
                                n |= 0x100;
                            }
                            this.repeatedField.add(input.readMessage(PlainMessage.PARSER, extensionRegistry));
                            break;
                        }
                        case 80: {
                            // Field 10 sets bit 0x200 and field 11 sets bit 0x100, the same bits
                            // that writeTo and getSerializedSize test.
                            this.bitField0 |= 0x200;
                            this.fixed32Field = input.readInt32();
                            break;
                        }
                        case 88: {
                            this.bitField0 |= 0x100;
                            this.sint32Field = input.readInt32();
                            break;
                        }
                        default: {
                            // Unrecognised fields are copied into the buffer, and a false return
                            // from skipField stops parsing.
                            if (!input.skipField(tag, instance)) {
                                n2 = 1;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolException unfinishedMessage) {
                // The partly parsed message, with the fields read so far, is attached to the
                // exception.
                unfinishedMessage.unfinishedMessage = this;
                throw unfinishedMessage;
            }
            catch (IOException ex2) {
                final InvalidProtocolException ex3 = new InvalidProtocolException(ex2.getMessage());
                ex3.unfinishedMessage = this;
                throw ex3;
            }
            finally {
                // Seals the list only when parsing created it, on success and failure alike. The
                // default empty list is already immutable.
                if ((n & 0x100) == 0x100) {
                    this.repeatedField = Collections.unmodifiableList((List) this.repeatedField);
                }
                try {
                    instance.flush();
                }
                catch (IOException ex) {}
                finally {
                    // unknownFields receives whatever the buffer holds, even after a failed parse.
                    this.unknownFields = byteStringOutput.toByteString();
                }
            }
        }
        catch (Throwable thrown) {
            // Rethrows the throwable unchanged. The generic cast in sneakyThrow lets checked
            // exceptions escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
