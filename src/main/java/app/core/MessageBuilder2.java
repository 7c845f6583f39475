/*
 * Accumulates a CompositeMessage in builder style: three repeated lists (names, types, values) and
 * two nested messages (defaults, extras). They are filled by merging parsed or existing messages
 * and turned into a message by buildPartial. bitField records which lists are this builder's own
 * mutable copies (0x1, 0x2, 0x4) and which nested messages are set (0x8, 0x10). A list is copied
 * only when something must be appended, so the builder can share lists with the messages it merges
 * from and builds.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder2 extends ExtensionSetMerger
{
    public int bitField;
    public List names;
    public List types;
    public List values;
    public DefaultsMessage defaults;
    public ListMessage extras;
    
    /**
     * Starts with empty lists, the default nested instances and no bits set, so the first merge
     * can adopt incoming lists without copying.
     */
    public static MessageBuilder2 create() {
        final MessageBuilder2 messageBuilder2 = new MessageBuilder2();
        messageBuilder2.names = Collections.emptyList();
        messageBuilder2.types = Collections.emptyList();
        messageBuilder2.values = Collections.emptyList();
        messageBuilder2.defaults = DefaultsMessage.DEFAULT_INSTANCE;
        messageBuilder2.extras = ListMessage.DEFAULT_INSTANCE;
        return messageBuilder2;
    }
    
    @Override
    public final Object clone() {
        // buildPartial freezes this builder's lists, so afterwards the clone and this builder
        // share them, and whichever appends first makes its own copy.
        final MessageBuilder2 create = create();
        create.mergeFrom(this.buildPartial());
        return create;
    }
    
    @Override
    public final Body getOutput() {
        final CompositeMessage partial = this.buildPartial();
        // Throws ErrorResult(8) instead of returning a message whose isInitialized check fails.
        if (partial.isInitialized()) {
            return partial;
        }
        throw new ErrorResult(8);
    }
    
    @Override
    public final Message2 parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        CompositeMessage unfinished = null;
        CompositeMessage parsed;
        try {
            try {
                CompositeMessage.PARSER.getClass();
                parsed = new CompositeMessage(codedInputStream, extensionRegistry);
            }
            catch (InvalidProtocolException ex) {
                // The partly read message is taken from the exception so the outer catch can merge
                // it before rethrowing. Any other failure leaves it null, and nothing is merged.
                unfinished = (CompositeMessage)ex.unfinishedMessage;
                throw ex;
            }
        }
        catch (Throwable t) {
            // Keep whatever was read before the failure
            if (unfinished != null) {
                this.mergeFrom(unfinished);
            }
            throw t;
        }
        this.mergeFrom(parsed);
        return this;
    }
    
    @Override
    public final Message2 withExtension(final RequestFactory2 requestFactory2) {
        // An argument that is not a CompositeMessage makes this cast throw ClassCastException.
        this.mergeFrom((CompositeMessage)requestFactory2);
        return this;
    }
    
    public final CompositeMessage buildPartial() {
        final CompositeMessage message = new CompositeMessage(this);
        final int bitField = this.bitField;
        // An owned mutable list is wrapped as unmodifiable and its bit cleared. Later appends on
        // this builder then copy first and never change the built message's list.
        if ((bitField & 0x1) == 0x1) {
            this.names = Collections.unmodifiableList(this.names);
            this.bitField &= 0xFFFFFFFE;
        }
        message.names = this.names;
        if ((this.bitField & 0x2) == 0x2) {
            this.types = Collections.unmodifiableList(this.types);
            this.bitField &= 0xFFFFFFFD;
        }
        message.types = this.types;
        if ((this.bitField & 0x4) == 0x4) {
            this.values = Collections.unmodifiableList(this.values);
            this.bitField &= 0xFFFFFFFB;
        }
        message.values = this.values;
        int messageBits;
        // Nested-message bits are renumbered for the message: 0x8 becomes 0x1 and 0x10 becomes
        // 0x2. Example: bitField 0x19 wraps names, leaves 0x18 on the builder, and sets
        // message.bitField to 3.
        if ((bitField & 0x8) == 0x8) {
            messageBits = 1;
        }
        else {
            messageBits = 0;
        }
        message.defaults = this.defaults;
        if ((bitField & 0x10) == 0x10) {
            messageBits |= 0x2;
        }
        message.extras = this.extras;
        message.bitField = messageBits;
        return message;
    }
    
    public final void mergeFrom(final CompositeMessage message) {
        // The default instance holds nothing to merge, so it is skipped by identity.
        if (message == CompositeMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!message.names.isEmpty()) {
            // Each list follows the same rule. If ours is empty, the incoming list is adopted and
            // marked not owned. If ours is a shared [a] and the incoming list is [b], [a] is
            // copied into a new ArrayList, the owned bit is set, and the append gives [a, b].
            if (this.names.isEmpty()) {
                this.names = message.names;
                this.bitField &= 0xFFFFFFFE;
            }
            else {
                if ((this.bitField & 0x1) != 0x1) {
                    this.names = new ArrayList(this.names);
                    this.bitField |= 0x1;
                }
                this.names.addAll(message.names);
            }
        }
        if (!message.types.isEmpty()) {
            if (this.types.isEmpty()) {
                this.types = message.types;
                this.bitField &= 0xFFFFFFFD;
            }
            else {
                if ((this.bitField & 0x2) != 0x2) {
                    this.types = new ArrayList(this.types);
                    this.bitField |= 0x2;
                }
                this.types.addAll(message.types);
            }
        }
        if (!message.values.isEmpty()) {
            if (this.values.isEmpty()) {
                this.values = message.values;
                this.bitField &= 0xFFFFFFFB;
            }
            else {
                if ((this.bitField & 0x4) != 0x4) {
                    this.values = new ArrayList(this.values);
                    this.bitField |= 0x4;
                }
                this.values.addAll(message.values);
            }
        }
        if ((message.bitField & 0x1) == 0x1) {
            final DefaultsMessage incoming = message.defaults;
            // A set, non-default defaults is merged field by field through a
            // DefaultsMessageBuilder; otherwise the incoming message replaces it. Either way, bit
            // 0x8 marks it as set.
            if ((this.bitField & 0x8) == 0x8 && this.defaults != DefaultsMessage.DEFAULT_INSTANCE) {
                final DefaultsMessageBuilder builder = DefaultsMessage.newBuilder(this.defaults);
                builder.mergeFrom(incoming);
                this.defaults = builder.buildPartial();
            }
            else {
                this.defaults = incoming;
            }
            this.bitField |= 0x8;
        }
        if ((message.bitField & 0x2) == 0x2) {
            final ListMessage incoming = message.extras;
            final ListMessage extras = this.extras;
            if ((this.bitField & 0x10) == 0x10 && extras != ListMessage.DEFAULT_INSTANCE) {
                // The current extras are merged into a fresh ListMessageBuilder before the
                // incoming ones, and the built result replaces this.extras.
                final ListMessageBuilder builder = new ListMessageBuilder(2);
                builder.items = Collections.emptyList();
                builder.mergeFrom(extras);
                builder.mergeFrom(incoming);
                this.extras = builder.buildPartial();
            }
            else {
                this.extras = incoming;
            }
            this.bitField |= 0x10;
        }
        // Extension fields and unknown fields are merged last; only the default instance skips
        // this.
        this.mergeExtensionFields(message);
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }
}
