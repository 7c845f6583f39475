/*
 * Builder for two protobuf-lite message types of the same shape: FirstMessage for kind 0 and
 * SecondMessage for any other kind. It holds two int fields and a presence mask in bits. Building
 * copies both values and the mask into a new message. Merging copies only the fields whose
 * presence bit is set on the source and appends the source's unknown fields. clone, getOutput,
 * parseFrom and withExtension each branch on kind and route through the matching build or merge
 * method.
 */
package app.core;

public final class ProtoBuilder extends Message2 implements ContentSource3 {

    /**
     * Presence mask: bit 1 marks value as set and bit 2 marks value2.
     */
    public int bits;
    public int value;
    public int value2;
    public final int kind;

    public ProtoBuilder(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object clone() {
        ProtoBuilder proto;
        if (kind == 0) {
            proto = new ProtoBuilder(0);
            // Copies by building a message from this builder and merging it into a fresh builder
            // of the same kind, so both values and their presence bits carry over.
            proto.mergeFirst(this.buildFirst());
        } else {
            proto = new ProtoBuilder(1);
            proto.mergeSecond(this.buildSecond());
        }

        return proto;
    }

    @Override
    public final Body getOutput() {
        if (kind == 0) {
            FirstMessage result = this.buildFirst();
            // isInitialized is checked on the built message, not on the builder, so nothing is
            // returned unless that check passes.
            if (!result.isInitialized()) {
                throw new ErrorResult(8);
            } else {
                return result;
            }
        } else {
            SecondMessage result = this.buildSecond();
            if (!result.isInitialized()) {
                throw new ErrorResult(8);
            }
            return result;
        }
    }

    @Override
    public final Message2 parseFrom(CodedInputStream input, ExtensionRegistry extensionRegistryLite) throws InvalidProtocolException {
        if (this.kind == 0) {
            FirstMessage parsed = null;
            // When parsing fails, the partly read message carried by the exception is merged in
            // the finally block before the exception propagates, so fields read before the error
            // remain on this builder.
            try {
                parsed = new FirstMessage(input);
                return this;
            } catch (InvalidProtocolException e) {
                parsed = (FirstMessage) e.unfinishedMessage;
                throw e;
            } finally {
                if (parsed != null) {
                    this.mergeFirst(parsed);
                }

            }
        } else {
            SecondMessage parsed = null;

            try {
                parsed = new SecondMessage(input);
            } catch (InvalidProtocolException e) {
                parsed = (SecondMessage) e.unfinishedMessage;
                throw e;
            } finally {
                if (parsed != null) {
                    this.mergeSecond(parsed);
                }

            }

            return this;
        }
    }

    @Override
    public final Message2 withExtension(RequestFactory2 messageLite) {
        if (this.kind == 0) {
            // The argument must be a FirstMessage for kind 0 and a SecondMessage otherwise; a
            // mismatch throws ClassCastException.
            this.mergeFirst((FirstMessage) messageLite);
            return this;
        } else {
            this.mergeSecond((SecondMessage) messageLite);
            return this;
        }
    }

    public FirstMessage buildFirst() {
        FirstMessage message = new FirstMessage(this);
        int flags = this.bits;
        int bit = 0;
        // Only the two presence bits are copied: bits 3 gives bitField 3 and bits 2 gives bitField
        // 2. Both values are copied even when their bit is clear.
        if ((flags & 1) == 1) {
            bit = 1;
        }
        message.firstValue = this.value;
        if ((flags & 2) == 2) {
            bit |= 2;
        }
        message.secondValue = this.value2;

        message.bitField = bit;
        return message;
    }

    public SecondMessage buildSecond() {
        SecondMessage message = new SecondMessage(this);
        int flags = this.bits;
        int bit = 0;
        if ((flags & 1) == 1) {
            bit = 1;
        }
        message.firstValue = this.value;
        if ((flags & 2) == 2) {
            bit |= 2;
        }
        message.secondValue = this.value2;

        message.bitField = bit;
        return message;
    }

    public void mergeFirst(FirstMessage from) {
        // Merging the shared DEFAULT_INSTANCE returns at once, leaving the values, bits and
        // unknown fields unchanged.
        if (from == FirstMessage.DEFAULT_INSTANCE) {
            return;
        }

        // A field is taken only when its presence bit is set on the source, so a value already set
        // here survives a merge from a message that lacks it; a source bitField of 2 overwrites
        // value2 only.
        if ((from.bitField & 1) == 1) {
            this.bits |= 1;
            this.value = from.firstValue;
        }

        if ((from.bitField & 2) == 2) {
            this.bits |= 2;
            this.value2 = from.secondValue;
        }

        // Unknown fields accumulate across merges rather than being replaced.
        this.unknownFields = this.unknownFields.concat(from.unknownFields);
    }

    public void mergeSecond(SecondMessage from) {
        if (from == SecondMessage.DEFAULT_INSTANCE) {
            return;
        }

        if ((from.bitField & 1) == 1) {
            this.bits |= 1;
            this.value = from.firstValue;
        }

        if ((from.bitField & 2) == 2) {
            this.bits |= 2;
            this.value2 = from.secondValue;
        }

        this.unknownFields = this.unknownFields.concat(from.unknownFields);
    }
}
