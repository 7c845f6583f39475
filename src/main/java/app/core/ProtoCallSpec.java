/*
 * Protocol-buffer message with four fields: an enum ReturnMode (field 1), a repeated list of
 * bodies (field 2), an options message (field 3) and an enum DeliveryGuarantee (field 4). Bits 1,
 * 2 and 4 of bitField0_ mark fields 1, 3 and 4 as set, while bodies are written one element at a
 * time. The parsing constructor fills the fields from tags and keeps anything it does not
 * understand in unknownFields, which writeTo emits last so it round-trips. Serialized size and
 * initialization are computed once and cached.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoCallSpec extends RequestFactory2 {
    public static final ParserFactory PARSER = new ParserFactory(11);
    /**
     * Shared default instance with every field at its default and bitField0_ at 0, so no field
     * counts as set.
     */
    public static final ProtoCallSpec defaultInstance;
    public List bodies_;
    public int bitField0_;
    public DeliveryGuarantee guarantee_;
    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSerializedSize;
    public Message3 options_;
    public ReturnMode return_;
    public ByteStringValue unknownFields;

    static {
        ProtoCallSpec protoCallSpec = new ProtoCallSpec();
        defaultInstance = protoCallSpec;
        protoCallSpec.return_ = ReturnMode.RETURNS_CONSTANT;
        protoCallSpec.bodies_ = Collections.emptyList();
        protoCallSpec.options_ = Message3.DEFAULT_INSTANCE;
        protoCallSpec.guarantee_ = DeliveryGuarantee.AT_MOST_ONCE;
    }

    public ProtoCallSpec() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteStringValue.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Only fields whose presence bit is set add to the size, bodies are added one by one, and
        // the raw unknownFields bytes are counted last; the total is stored so later calls return
        // it directly.
        int computeEnumSize = (this.bitField0_ & 1) == 1 ? r7.b(1, this.return_.number) + 0 : 0;
        for (int i2 = 0; i2 < this.bodies_.size(); i2++) {
            computeEnumSize += r7.e(2, (Body) this.bodies_.get(i2));
        }
        if ((this.bitField0_ & 2) == 2) {
            computeEnumSize += r7.e(3, this.options_);
        }
        if ((this.bitField0_ & 4) == 4) {
            computeEnumSize += r7.b(4, this.guarantee_.level);
        }
        i = computeEnumSize + this.unknownFields.size();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        // Uses the tri-state memo; a fresh check runs only while it is -1.
        byte b = this.memoizedIsInitialized;
        if (b == (byte) 1) {
            return true;
        }
        if (b == (byte) 0) {
            return false;
        }
        // Any uninitialized body, or a set options message that is uninitialized, makes the whole
        // message uninitialized; the outcome is cached either way.
        for (int i = 0; i < this.bodies_.size(); i++) {
            if (!((Message3) this.bodies_.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if ((this.bitField0_ & 2) == 2 && !this.options_.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final Message2 newBuilderForType() {
        return ProtoCallSpecBuilder.create();
    }

    /**
     * Returns a new builder already merged with this message's contents.
     */
    @Override
    public final Message2 getOutput() {
        ProtoCallSpecBuilder builder = ProtoCallSpecBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(r7 codedOutputStream) {
        // Called first so the size caches are filled before any field is written.
        getSerializedSize();
        // Fields are written in field-number order, each only when present, with unknown fields
        // appended at the end.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.n(1, this.return_.number);
        }
        for (int i = 0; i < this.bodies_.size(); i++) {
            codedOutputStream.q(2, (Body) this.bodies_.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.q(3, this.options_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.n(4, this.guarantee_.level);
        }
        codedOutputStream.t(this.unknownFields);
    }

    /**
     * Parses one message from the input; on failure the partly filled message is attached to the
     * thrown InvalidProtocolException as unfinishedMessage.
     */
    public ProtoCallSpec(io codedInputStream, xE extensionRegistry) {
        int i = 0;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.return_ = ReturnMode.RETURNS_CONSTANT;
        this.bodies_ = Collections.emptyList();
        this.options_ = Message3.DEFAULT_INSTANCE;
        this.guarantee_ = DeliveryGuarantee.AT_MOST_ONCE;
        // Unrecognized tags and enum values are copied into this buffer, which becomes
        // unknownFields when parsing ends.
        ByteStringOutput byteStringOutput = new ByteStringOutput();
        r7 newInstance = r7.k(byteStringOutput, 1);
        // Bit 2 of i2 records that bodies_ was replaced by a mutable ArrayList, so the list is
        // wrapped as unmodifiable at the end.
        int i2 = 0;
        while (i == 0) {
            try {
                try {
                    // Each tag is the field number shifted left 3, OR-ed with the wire type: 8 is
                    // field 1 as a varint, 18 and 26 are fields 2 and 3 as length-delimited, and
                    // 32 is field 4 as a varint. Tag 0 means end of input.
                    int readTag = codedInputStream.n();
                    ReturnMode returnMode;
                    DeliveryGuarantee deliveryGuarantee;
                    if (readTag != 0) {
                        MessageBuilder7 messageBuilder7 = null;
                        if (readTag == 8) {
                            int readEnum = codedInputStream.k();
                            switch (readEnum) {
                                case 0:
                                    returnMode = ReturnMode.RETURNS_CONSTANT;
                                    break;
                                case 1:
                                    returnMode = ReturnMode.CALLS;
                                    break;
                                case 2:
                                    returnMode = ReturnMode.RETURNS_NOT_NULL;
                                    break;
                                default:
                                    returnMode = null;
                                    break;
                            }
                            // An enum number outside 0..2 is kept by writing its tag and value to
                            // the unknown-field buffer instead of being dropped, and the presence
                            // bit stays clear.
                            if (returnMode == null) {
                                newInstance.x(readTag);
                                newInstance.x(readEnum);
                            } else {
                                this.bitField0_ |= 1;
                                this.return_ = returnMode;
                            }
                        } else if (readTag == 18) {
                            if ((i2 & 2) != 2) {
                                this.bodies_ = new ArrayList();
                                i2 |= 2;
                            }
                            this.bodies_.add(codedInputStream.g(Message3.PARSER, extensionRegistry));
                        } else if (readTag != 26) {
                            if (readTag == 32) {
                                int readEnum2 = codedInputStream.k();
                                switch (readEnum2) {
                                    case 0:
                                        deliveryGuarantee = DeliveryGuarantee.AT_MOST_ONCE;
                                        break;
                                    case 1:
                                        deliveryGuarantee = DeliveryGuarantee.EXACTLY_ONCE;
                                        break;
                                    case 2:
                                        deliveryGuarantee = DeliveryGuarantee.AT_LEAST_ONCE;
                                        break;
                                    default:
                                        deliveryGuarantee = null;
                                        break;
                                }
                                if (deliveryGuarantee == null) {
                                    newInstance.x(readTag);
                                    newInstance.x(readEnum2);
                                } else {
                                    this.bitField0_ |= 4;
                                    this.guarantee_ = deliveryGuarantee;
                                }
                            } else if (!codedInputStream.q(readTag, newInstance)) {
                                i = 1;
                            }
                        } else {
                            // A repeated options field is merged into the value read earlier
                            // rather than replacing it.
                            if ((this.bitField0_ & 2) == 2) {
                                messageBuilder7 = MessageBuilder7.create();
                                messageBuilder7.mergeFrom(this.options_);
                            }
                            this.options_ = (Message3) codedInputStream.g(Message3.PARSER, extensionRegistry);
                            if (messageBuilder7 != null) {
                                messageBuilder7.mergeFrom(this.options_);
                                this.options_ = messageBuilder7.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        }
                    } else {
                        i = 1;
                    }
                } catch (InvalidProtocolException e) {
                    InvalidProtocolException invalidProtocolException = e;
                    invalidProtocolException.unfinishedMessage = this;
                    throw invalidProtocolException;
                } catch (IOException e2) {
                    InvalidProtocolException invalidProtocolException2 = new InvalidProtocolException(e2.getMessage());
                    invalidProtocolException2.unfinishedMessage = this;
                    throw invalidProtocolException2;
                }
            } catch (Throwable th) {
                if ((i2 & 2) == 2) {
                    this.bodies_ = Collections.unmodifiableList(this.bodies_);
                }
                try {
                    newInstance.j();
                } catch (IOException e4) {
                } finally {
                    this.unknownFields = byteStringOutput.toByteString();
                }
                throw sneakyThrow(th);
            }
        }
        // After a normal end the same sealing happens, and newInstance.j() is called, ignoring any
        // IOException, before the buffer's bytes are taken.
        if ((i2 & 2) == 2) {
            this.bodies_ = Collections.unmodifiableList(this.bodies_);
        }
        try {
            newInstance.j();
        } catch (IOException e3) {
        }
        this.unknownFields = byteStringOutput.toByteString();
    }

    /**
     * Builds from a builder: only the unknown fields are copied here and the memo fields start at
     * -1, while field values keep their Java defaults until assigned.
     */
    public ProtoCallSpec(Message2 message2) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = message2.state;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
