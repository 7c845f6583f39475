/*
 * Builder for TypeTableMessage with one optional int value whose presence is bit 0 of bitField.
 * build and clone both snapshot the value and its presence into a new TypeTableMessage. build
 * rejects an uninitialized result, while clone merges the snapshot into a fresh builder. Stream
 * merges parse a whole message and fold it in through the typed mergeFrom, which copies value only
 * when present and also merges extensions and unknown fields.
 */
package app.core;

public final class MessageBuilder6
extends ExtensionSetMerger {
    public int bitField;
    public int value;

    @Override
    public final Object clone() {
        MessageBuilder6 messageBuilder6 = new MessageBuilder6();
        TypeTableMessage typeTableMessage = new TypeTableMessage(this);
        // Keeps only the presence bit, so a bitField of 3 yields 1 and a bitField of 2 yields 0.
        int bits = (this.bitField & 1) != 1 ? 0 : 1;
        typeTableMessage.value = this.value;
        typeTableMessage.bitField0_ = bits;
        messageBuilder6.mergeFrom(typeTableMessage);
        return messageBuilder6;
    }

    @Override
    public final Message2 build() {
        TypeTableMessage typeTableMessage = new TypeTableMessage(this);
        int bits = (this.bitField & 1) != 1 ? 0 : 1;
        typeTableMessage.value = this.value;
        typeTableMessage.bitField0_ = bits;
        if (!typeTableMessage.isInitialized()) {
            throw new ErrorResult(8);
        }
        return typeTableMessage;
    }

    @Override
    public final MessageBuilderBase mergeFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        TypeTableMessage partialMessage = null;
        TypeTableMessage typeTableMessage;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolException)null;
                }
                TypeTableMessage.PARSER.getClass();
                typeTableMessage = new TypeTableMessage(codedInputStream, extensionRegistry);
            }
            catch (InvalidProtocolException invalidProtocolException) {
                // A failed parse carries the message read so far. It is held here so the outer
                // handler can merge it before rethrowing.
                partialMessage = (TypeTableMessage)invalidProtocolException.unfinishedMessage;
                throw invalidProtocolException;
            }
        }
        catch (Throwable throwable) {
            // Keep whatever was parsed before the failure.
            if (partialMessage != null) {
                this.mergeFrom(partialMessage);
            }
            throw throwable;
        }
        this.mergeFrom(typeTableMessage);
        return this;
    }

    @Override
    public final MessageBuilderBase mergeFrom(MessageBase messageBase) {
        this.mergeFrom((TypeTableMessage)messageBase);
        return this;
    }

    public final void mergeFrom(TypeTableMessage typeTableMessage) {
        // Merging the shared default instance changes nothing, so it is skipped by an identity
        // check.
        if (typeTableMessage == TypeTableMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((typeTableMessage.bitField0_ & 1) == 1) {
            int otherValue = typeTableMessage.value;
            this.bitField = 1 | this.bitField;
            this.value = otherValue;
        }
        this.mergeExtensionFields(typeTableMessage);
        // Unknown fields accumulate: the other message's unknown fields are appended after this
        // builder's.
        this.unknownFields = this.unknownFields.concat(typeTableMessage.unknownFields);
    }
}
