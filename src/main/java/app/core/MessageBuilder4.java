/*
 * Accumulates the fields of a ProtoMessage2 (level, offset, token, status and two lists) and turns
 * them into messages. Data enters through mergeMessage, either directly or by way of parseFrom and
 * withExtension. It leaves through buildPartial, which getOutput and clone both use. bitField
 * holds two kinds of state: which scalars were set, and whether each list is a private ArrayList
 * this builder may append to. Lists are shared copy-on-write between the builder and the messages
 * it builds, so an ownership bit is cleared whenever its list is handed out.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder4 extends Message2 implements ContentSource3 {
    /**
     * Bits 1, 2, 4 and 8 mark level, offset, token and status as explicitly set. Bits 16 and 0x20
     * mean items and extras are mutable ArrayLists owned by this builder.
     */
    public int bitField;
    public int level;
    public int offset;
    public Object token;
    public State status;
    public List items;
    public List extras;

    /**
     * Starts with level 1, an empty token, State.NONE and empty lists, with no bits set. A built
     * message therefore reports none of these fields as present until they are merged in.
     */
    public static MessageBuilder4 create() {
        MessageBuilder4 b = new MessageBuilder4();
        b.level = 1;
        b.token = "";
        b.status = State.NONE;
        b.items = Collections.emptyList();
        b.extras = Collections.emptyList();
        return b;
    }

    @Override
    public final Object clone() {
        // The copy goes through buildPartial, so both builders then share the same unmodifiable
        // lists until one of them appends and has to copy.
        MessageBuilder4 builder = MessageBuilder4.create();
        builder.mergeMessage(this.buildPartial());
        return builder;
    }

    @Override
    public final Body getOutput() {
        ProtoMessage2 message = this.buildPartial();
        // An uninitialised result is rejected with IllegalBranchException(8) instead of being
        // returned; buildPartial still gives incomplete messages.
        if (message.isInitialized()) {
            return message;
        } else {
            throw new IllegalBranchException(8);
        }
    }

    @Override
    public final Message2 parseFrom(CodedInputStream input, ExtensionRegistry registry) throws InvalidProtocolException {
        ProtoMessage2 message;
        try {
            ProtoMessage2.PARSER.getClass();
            // A complete parse is merged only after construction succeeds.
            message = new ProtoMessage2(input);
        }
        catch(InvalidProtocolException exception) {
            // keep whatever was read before the failure
            ProtoMessage2 partial = (ProtoMessage2)exception.unfinishedMessage;
            if(partial != null) {
                this.mergeMessage(partial);
            }
            // The exception is rethrown after the merge, so the caller sees the failure while this
            // builder keeps the partially read fields.
            throw exception;
        }
        this.mergeMessage(message);
        return this;
    }

    @Override
    public final Message2 withExtension(RequestFactory2 message) {
        // The argument must be a ProtoMessage2 at run time; other RequestFactory2 types fail with
        // ClassCastException.
        this.mergeMessage(((ProtoMessage2)message));
        return this;
    }

    /**
     * Every scalar is copied whatever its bit, but only set bits 1, 2, 4 and 8 become the
     * message's presence flags. Example: bitField 0b10011 gives flags 0b00011, wraps items as
     * unmodifiable and clears bit 16, leaving bitField 0b00011.
     */
    public final ProtoMessage2 buildPartial() {
        ProtoMessage2 message = new ProtoMessage2(this);
        int bits = this.bitField;
        int flags = (bits & 1) == 1 ? 1 : 0;
        int level = this.level;

        message.level = level;
        if((bits & 2) == 2) {
            flags |= 2;
        }

        int offset = this.offset;
        message.offset = offset;
        if((bits & 4) == 4) {
            flags |= 4;
        }

        Object token = this.token;
        message.token = token;
        if((bits & 8) == 8) {
            flags |= 8;
        }

        State state = this.status;
        message.status = state;
        if((bits & 16) == 16) {
            // Freezing the owned list and dropping ownership lets the message and builder share
            // it; a later merge must copy it before appending.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -17;
        }

        message.items = this.items;
        if((this.bitField & 0x20) == 0x20) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField &= -33;
        }

        message.extras = this.extras;
        message.bitField = flags;
        return message;
    }

    /**
     * Fields set in other overwrite this builder's values, while lists are concatenated with
     * other's elements after the current ones.
     */
    public final void mergeMessage(ProtoMessage2 other) {
        // The default instance carries nothing to merge, not even unknown fields.
        if(other == ProtoMessage2.DEFAULT_INSTANCE) {
            return;
        }

        int bits = other.bitField;
        if((bits & 1) == 1) {
            int level = other.level;
            this.bitField |= 1;
            this.level = level;
        }

        if((bits & 2) == 2) {
            int offset = other.offset;
            this.bitField |= 2;
            this.offset = offset;
        }

        if((bits & 4) == 4) {
            this.bitField |= 4;
            this.token = other.token;
        }

        if((bits & 8) == 8) {
            State state = other.status;
            // getClass() throws NullPointerException if other marks status as set but holds null.
            state.getClass();
            this.bitField |= 8;
            this.status = state;
        }

        if(!other.items.isEmpty()) {
            // An empty builder list adopts other's list by reference and gives up ownership, so
            // nothing is copied unless a later merge appends.
            if(this.items.isEmpty()) {
                this.items = other.items;
                this.bitField &= -17;
            }
            else {
                // A list not owned here may be unmodifiable or shared, so it is copied into an
                // ArrayList before addAll.
                if((this.bitField & 16) != 16) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 16;
                }

                this.items.addAll(other.items);
            }
        }

        if(!other.extras.isEmpty()) {
            if(this.extras.isEmpty()) {
                this.extras = other.extras;
                this.bitField &= -33;
            }
            else {
                if((this.bitField & 0x20) != 0x20) {
                    this.extras = new ArrayList(this.extras);
                    this.bitField |= 0x20;
                }

                this.extras.addAll(other.extras);
            }
        }

        // Unknown fields accumulate in call order instead of being replaced.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
