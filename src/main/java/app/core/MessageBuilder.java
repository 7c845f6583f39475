/*
 * Mutable builder for MessageRecord with three optional fields: a label, a nested options message
 * and an index, each tracked by one presence bit (1, 2, 4). Existing or parsed records are folded
 * in through mergeFromMessage, which sets bits and adds unknown fields to state. buildPartial
 * copies values and bits into a new record, and getOutput adds an initialization check on top.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class MessageBuilder extends BuilderBase implements ReadableMessage {
    public Variance label;
    public int bitField;
    public int index;
    public NestedMessage options;

    /**
     * All three values are copied whether set or not; only the bit mask tells the record which
     * were present. With bitField 5, for example, the record gets bits 1 and 4, and options still
     * holds the builder's default.
     */
    public final MessageRecord buildPartial() {
        MessageRecord messageRecord = new MessageRecord(this);
        int bitField = 0;
        int i = this.bitField;
        if ((i & 1) == 1) {
            bitField = 1;
        }
        messageRecord.direction = label;
        if ((i & 2) == 2) {
            bitField |= 2;
        }
        messageRecord.nested = options;
        if ((i & 4) == 4) {
            bitField |= 4;
        }
        messageRecord.count = index;
        messageRecord.bits = bitField;
        return messageRecord;
    }

    /**
     * Starts from INV and NestedMessage.DEFAULT, so unset fields hold those values.
     */
    public static MessageBuilder create() {
        MessageBuilder builder = new MessageBuilder();
        builder.label = ProtoBuf.Type.Argument.Projection.INV;
        builder.options = NestedMessage.DEFAULT;
        return builder;
    }

    public MessageBuilder() {
    }

    public final void mergeFromMessage(MessageRecord messageRecord) {
        if (messageRecord == MessageRecord.DEFAULT_INSTANCE) {
            return;
        }
        if ((messageRecord.bits & 1) == 1) {
            Variance direction = messageRecord.direction;
            // getClass serves as a null check on the incoming label.
            direction.getClass();
            bitField |= 1;
            label = direction;
        }
        if ((messageRecord.bits & 2) == 2) {
            NestedMessage nested = messageRecord.nested;
            NestedMessage current;
            // When options is already set to a non-default message, the incoming one is merged
            // into a copy of it; otherwise the incoming one replaces it.
            if ((bitField & 2) == 2 && (current = options) != NestedMessage.DEFAULT) {
                NestedMessageBuilder nestedBuilder = NestedMessage.newBuilder(current);
                nestedBuilder.mergeFrom(nested);
                nested = nestedBuilder.buildPartial();
            }
            options = nested;
            bitField |= 2;
        }
        if ((messageRecord.bits & 4) == 4) {
            int count = messageRecord.count;
            bitField |= 4;
            index = count;
        }
        state = state.concat(messageRecord.unknownFields);
    }

    @Override
    public final BuilderBase withExtension(LiteMessageBase message) {
        mergeFromMessage((MessageRecord) message);
        return this;
    }

    @Override
    public final LiteMessage getOutput() {
        MessageRecord partial = buildPartial();
        // Callers get either a complete record or an ErrorResult when the partial record is not
        // initialized.
        if (partial.isInitialized()) {
            return partial;
        } else {
            throw new ErrorResult(8);
        }
    }

    @Override
    public final BuilderBase parseFrom(CodedInput codedInput, ExtensionLookup extensionLookup) throws InvalidProtocolException {
        MessageRecord unfinished = null;
        MessageRecord parsed;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolException) null;
                }
                MessageRecord.PARSER.getClass();
                parsed = new MessageRecord(codedInput, extensionLookup);
            } catch (InvalidProtocolException e) {
                unfinished = (MessageRecord) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was read before the failure.
            if (unfinished != null) {
                mergeFromMessage(unfinished);
            }
            throw th;
        }
        mergeFromMessage(parsed);
        return this;
    }

    @Override
    public final Object clone() {
        // A snapshot is merged into a fresh builder, so only fields whose bits are set carry over,
        // and unset ones revert to create's defaults.
        MessageBuilder messageBuilder = create();
        messageBuilder.mergeFromMessage(buildPartial());
        return messageBuilder;
    }
}
