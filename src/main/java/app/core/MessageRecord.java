/*
 * Reads, sizes and writes a protobuf-style message with three optional fields: a Variance2
 * direction (field 1), a NestedMessage (field 2) and an int count (field 3). The parsing
 * constructor sets a bit in bits for each field it reads, and getSerializedSize and writeTo
 * consult the same bits, so only fields that were read or explicitly flagged get sized and
 * written. Tags and enum values it cannot place are copied into unknownFields and written back
 * unchanged at the end. The size and the initialization check are each computed once and cached.
 */
package app.core;

import java.io.IOException;

public final class MessageRecord extends RequestFactory2 {
    /**
     * Presence flags: 1 for direction, 2 for nested, 4 for count. Example: a message that held
     * only direction and count ends with bits = 5.
     */
    public int bits;
    public Variance2 direction;
    public NestedMessage nested;
    public int count;

    public final ByteStringValue unknownFields;
    /**
     * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    public byte initialized;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    public int memoizedSize;

    public MessageRecord()
    {
        this.initialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteStringValue.EMPTY;
    }

    public MessageRecord(Message2 builder)
    {
        this.initialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.state;
    }

    public MessageRecord(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolException
    {
        this.initialized = -1;
        this.memoizedSize = -1;
        // Parsing starts from the same defaults as DEFAULT_INSTANCE, so fields missing from the
        // input read as INV, the default nested message and 0 while their bits stay clear.
        this.direction = Variance2.INV;
        this.nested = NestedMessage.DEFAULT_INSTANCE;
        this.count = 0;
        ByteStringOutput output = new ByteStringOutput();
        CodedOutputStream codedOutput = CodedOutputStream.k(output, 1);
        boolean done = false;
        try
        {
            while (!done)
            {
                try
                {
                    int tag = input.n();
                    // A tag of 0 skips every branch and reaches done = true, which stops the loop.
                    if (tag != 0)
                    {
                        // Tag 8 is field 1 with the varint wire type (1 << 3 | 0); 18 is field 2
                        // length-delimited (2 << 3 | 2); 24 is field 3 varint (3 << 3 | 0).
                        if (tag == 8)
                        {
                            int raw = input.k();
                            Variance2 value = null;
                            if (raw == 0) {
                                value = Variance2.IN;
                            } else if (raw == 1) {
                                value = Variance2.OUT;
                            } else if (raw == 2) {
                                value = Variance2.INV;
                            } else if (raw == 3) {
                                value = Variance2.STAR;
                            }
                            if (value == null) {
                                // Unrecognised enum values are kept with the unknown fields.
                                codedOutput.x(tag);
                                codedOutput.x(raw);
                                continue;
                            }
                            // The bit is set only for a recognised value; an unknown one such as 7
                            // leaves direction at INV and bit 1 clear, so writeTo does not write
                            // field 1 and the raw value goes out through unknownFields instead.
                            this.bits |= 1;
                            this.direction = value;
                            continue;
                        }
                        if (tag == 18)
                        {
                            NestedMessageBuilder nestedBuilder = null;
                            // When field 2 appears more than once, the builder is taken from the
                            // earlier value before this.nested is overwritten, so the later
                            // occurrence is merged onto it rather than replacing it.
                            if ((this.bits & 2) == 2) {
                                nestedBuilder = NestedMessage.newBuilder(this.nested);
                            }
                            NestedMessage message = this.nested =
                                    (NestedMessage) input.g(NestedMessage.PARSER, extensionRegistry);
                            if (nestedBuilder != null) {
                                nestedBuilder.mergeFrom(message);
                                this.nested = nestedBuilder.build();
                            }
                            this.bits |= 2;
                            continue;
                        }
                        if (tag == 24)
                        {
                            this.bits |= 4;
                            this.count = input.k();
                            continue;
                        }
                        // Any other tag is handed to input.q with the unknown-field output; a true
                        // result continues the loop, a false result ends it.
                        if (input.q(tag, codedOutput)) {
                            continue;
                        }
                    }
                    done = true;
                }
                catch (InvalidProtocolException e)
                {
                    // The partly filled message travels with the exception, and plain IOExceptions
                    // are wrapped the same way, so callers get one exception type carrying what
                    // was read so far.
                    e.unfinishedMessage = this;
                    throw e;
                }
                catch (IOException e)
                {
                    InvalidProtocolException exception = new InvalidProtocolException(e.getMessage());
                    exception.unfinishedMessage = this;
                    throw exception;
                }
            }
        }
        finally
        {
            try {
                // An IOException here is ignored so that the nested finally still assigns
                // unknownFields, even after a failed parse.
                codedOutput.j();
            } catch (IOException e) {
            } finally {
                this.unknownFields = output.toByteString();
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        int size;
        int memoizedsize = memoizedSize;
        // Later calls return the cached value as is.
        if (memoizedsize != -1) {
            return memoizedsize;
        } else {
            int total;
            // Only fields whose presence bit is set are counted; with bits = 5 the direction and
            // count are sized and nested is skipped.
            if ((bits & 1) == 1) {
                total = 0 + CodedOutputStream.b(1, direction.number);
            } else {
                total = 0;
            }
            if ((bits & 2) == 2) {
                total += CodedOutputStream.e(2, nested);
            }

            if ((bits & 4) == 4) {
                total += CodedOutputStream.c(3, count);
            }

            size = total;

            // Unknown fields are written back verbatim, so their byte size is added unchanged.
            total = unknownFields.size();
            memoizedsize = size + total;
            memoizedSize = memoizedsize;
            return memoizedsize;
        }
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.initialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Only the nested message can make this false, and only when it is present; a message
        // without field 2 is always initialized.
        if ((bits & 2) == 2) {
            if (!nested.isInitialized()) {
                this.initialized = 0;
                return false;
            }
        }
        this.initialized = 1;
        return true;
    }

    @Override
    public final Message2 newBuilderForType() {
        return MessageRecordBuilder.create();
    }

    @Override
    public final Message2 toBuilder() {
        MessageRecordBuilder builderCinemaRecord = MessageRecordBuilder.create();
        builderCinemaRecord.mergeFrom(this);
        return builderCinemaRecord;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
        // Computes and caches the size before any field is written.
        getSerializedSize();
        // Fields are written in field-number order, 1 to 3, followed by the unknown bytes kept
        // from parsing.
        if ((bits & 1) == 1) {
            codedOutputStream.n(1, direction.number);
        }
        if ((bits & 2) == 2) {
            codedOutputStream.q(2, nested);
        }
        if ((bits & 4) == 4) {
            codedOutputStream.o(3, count);
        }
        codedOutputStream.t(unknownFields);
    }

    public static final ParserFactory PARSER = new ParserFactory(22);
    public static final MessageRecord DEFAULT_INSTANCE = new MessageRecord();

    static {
        // The no-argument constructor leaves direction and nested null, so these lines give the
        // shared default the same values the parsing constructor starts from.
        DEFAULT_INSTANCE.direction = Variance2.INV;
        DEFAULT_INSTANCE.nested = NestedMessage.DEFAULT_INSTANCE;
        DEFAULT_INSTANCE.count = 0;
    }
}
