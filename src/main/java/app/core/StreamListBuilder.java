/*
 * Builds, merges and parses Payload protobuf-lite messages field by field. Scalar and
 * nested-message fields keep a presence bit in bitField0, while each repeated list field's bit
 * only marks that the builder owns a mutable copy. mergeFromMessage copies set fields in,
 * buildPartial hands the current state to a new Payload with the bits renumbered to Payload's
 * layout, and getOutput, clone and parseFrom are built on those two. Lists are shared with built
 * messages and copied only before the next append.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StreamListBuilder extends GeneratedMessageLite.ExtendableBuilder {
    public List extraItems;
    public List moreItems;
    public ProtoBuf.ValueParameter option;
    public int primarySize;
    public int secondarySize;
    public List lastItems;
    /**
     * Builder bits: 1 minVersion, 2 maxVersion, 4 primaryKey, 8 primaryHash, 16 flagsValue, 32
     * items mutable, 64 secondaryHash, 128 secondaryKey, 256 extraItems mutable, 512 moreItems
     * mutable, 1024 option, 2048 primarySize, 4096 secondarySize, 8192 lastItems mutable.
     */
    public int bitField0;
    public int minVersion;
    public int maxVersion;
    public int primaryKey;
    public NestedMessage primaryHash;
    public int flagsValue;
    public List items;
    public NestedMessage secondaryHash;
    public int secondaryKey;

    /**
     * Defaults go into the fields only; no presence bit is set, so a fresh builder builds a
     * payload with bits 0.
     */
    public static StreamListBuilder newBuilder() {
        StreamListBuilder builder = new StreamListBuilder();
        builder.minVersion = 518;
        builder.maxVersion = 2054;
        builder.primaryHash = NestedMessage.DEFAULT_INSTANCE;
        builder.secondaryHash = NestedMessage.DEFAULT_INSTANCE;
        builder.items = Collections.emptyList();
        builder.extraItems = Collections.emptyList();
        builder.moreItems = Collections.emptyList();
        builder.option = ProtoBuf.ValueParameter.getDefaultInstance();
        builder.lastItems = Collections.emptyList();
        return builder;
    }

    @Override
    public final Object clone() {
        // Copies through a built snapshot; buildPartial freezes this builder's lists, so the clone
        // and the original share them until either appends.
        StreamListBuilder builder = newBuilder();
        builder.mergeFromMessage(buildPartial());
        return builder;
    }

    /**
     * Payload bits drop the list-ownership bits, so builder bit 64 becomes 32, 128 becomes 64,
     * 1024 becomes 128, 2048 becomes 256 and 4096 becomes 512; e.g. bitField0 1025 (minVersion and
     * option) gives payload bits 129.
     */
    public final Payload buildPartial() {
        Payload payload = new Payload(this);
        int i = this.bitField0;
        // Presence is read from the snapshot i, so clearing list bits below does not change which
        // fields are reported.
        int i2 = (i & 1) != 1 ? 0 : 1;
        payload.minVersion = this.minVersion;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        payload.maxVersion = this.maxVersion;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        payload.primaryKey = this.primaryKey;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        payload.primaryHash = this.primaryHash;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        payload.flagsValue = this.flagsValue;
        if ((i & 32) == 32) {
            // The list is wrapped read-only and its ownership bit cleared, so payload and builder
            // share it and the next appending merge copies it first.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -33;
        }
        payload.items = this.items;
        if ((i & 64) == 64) {
            i2 |= 32;
        }
        payload.secondaryHash = this.secondaryHash;
        if ((i & 128) == 128) {
            i2 |= 64;
        }
        payload.secondaryKey = this.secondaryKey;
        if ((this.bitField0 & 256) == 256) {
            this.extraItems = Collections.unmodifiableList(this.extraItems);
            this.bitField0 &= -257;
        }
        payload.extraItems = this.extraItems;
        if ((this.bitField0 & 512) == 512) {
            this.moreItems = Collections.unmodifiableList(this.moreItems);
            this.bitField0 &= -513;
        }
        payload.moreItems = this.moreItems;
        if ((i & 1024) == 1024) {
            i2 |= 128;
        }
        payload.option = this.option;
        if ((i & 2048) == 2048) {
            i2 |= 256;
        }
        payload.primarySize = this.primarySize;
        if ((i & 4096) == 4096) {
            i2 |= 512;
        }
        payload.secondarySize = this.secondarySize;
        if ((this.bitField0 & 8192) == 8192) {
            this.lastItems = Collections.unmodifiableList(this.lastItems);
            this.bitField0 &= -8193;
        }
        payload.lastItems = this.lastItems;
        payload.bits = i2;
        return payload;
    }

    @Override
    public final Body getOutput() {
        Payload buildPartial = buildPartial();
        // A payload that fails isInitialized is never returned; the build throws instead.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new IllegalBranchException(8);
    }

    @Override
    public final GeneratedMessageLite.Builder parseFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidMessageException {
        Payload payload;
        Payload payload2 = null;
        try {
            try {
                Payload.PARSER.getClass();
                payload = new Payload(codedInputStream, extensionRegistry);
            } catch (InvalidMessageException e) {
                payload2 = (Payload) e.unfinishedMessage;
                throw e;
            }
            mergeFromMessage(payload);
            return this;
        } catch (Throwable th) {
            if (payload2 != null) {
                mergeFromMessage(payload2);
            }
            throw th;
        }
    }

    @Override
    public final GeneratedMessageLite.Builder withExtension(RequestFactory2 requestFactory2) {
        // The argument must be a Payload; any other type fails the cast.
        mergeFromMessage((Payload) requestFactory2);
        return this;
    }

    /**
     * Merging the default instance changes nothing. Set scalar fields overwrite and set their bit;
     * a nested message replaces the current one when this builder has none or the default, and
     * otherwise is merged into it field by field.
     */
    public final void mergeFromMessage(Payload payload) {
        if (payload == Payload.DEFAULT_INSTANCE) {
            return;
        }
        int i = payload.bits;
        if ((i & 1) == 1) {
            int i2 = payload.minVersion;
            this.bitField0 |= 1;
            this.minVersion = i2;
        }
        if ((i & 2) == 2) {
            int i3 = payload.maxVersion;
            this.bitField0 |= 2;
            this.maxVersion = i3;
        }
        if ((i & 4) == 4) {
            int i4 = payload.primaryKey;
            this.bitField0 |= 4;
            this.primaryKey = i4;
        }
        if ((i & 8) == 8) {
            NestedMessage nestedMessage = payload.primaryHash;
            if ((this.bitField0 & 8) != 8 || this.primaryHash == NestedMessage.DEFAULT_INSTANCE) {
                this.primaryHash = nestedMessage;
            } else {
                NestedMessageBuilder newBuilder = NestedMessage.newBuilder(this.primaryHash);
                newBuilder.mergeFrom(nestedMessage);
                this.primaryHash = newBuilder.build();
            }
            this.bitField0 |= 8;
        }
        if ((payload.bits & 16) == 16) {
            int i5 = payload.flagsValue;
            this.bitField0 |= 16;
            this.flagsValue = i5;
        }
        // An empty builder list adopts the incoming list without copying; otherwise the list is
        // copied once into an ArrayList and appended to, e.g. items [a] merged with [b, c] gives
        // [a, b, c] in a new list with bit 32 set.
        if (!payload.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = payload.items;
                this.bitField0 &= -33;
            } else {
                if ((this.bitField0 & 32) != 32) {
                    this.items = new ArrayList(this.items);
                    this.bitField0 |= 32;
                }
                this.items.addAll(payload.items);
            }
        }
        // secondaryHash presence comes from hasSecondaryHash, while the other fields test
        // payload.bits directly.
        if (payload.hasSecondaryHash()) {
            NestedMessage nestedMessage2 = payload.secondaryHash;
            if ((this.bitField0 & 64) != 64 || this.secondaryHash == NestedMessage.DEFAULT_INSTANCE) {
                this.secondaryHash = nestedMessage2;
            } else {
                NestedMessageBuilder newBuilder2 = NestedMessage.newBuilder(this.secondaryHash);
                newBuilder2.mergeFrom(nestedMessage2);
                this.secondaryHash = newBuilder2.build();
            }
            this.bitField0 |= 64;
        }
        if ((payload.bits & 64) == 64) {
            int i6 = payload.secondaryKey;
            // Payload bit 64 maps to builder bit 128, since the builder keeps 64 for
            // secondaryHash.
            this.bitField0 |= 128;
            this.secondaryKey = i6;
        }
        if (!payload.extraItems.isEmpty()) {
            if (this.extraItems.isEmpty()) {
                this.extraItems = payload.extraItems;
                this.bitField0 &= -257;
            } else {
                if ((this.bitField0 & 256) != 256) {
                    this.extraItems = new ArrayList(this.extraItems);
                    this.bitField0 |= 256;
                }
                this.extraItems.addAll(payload.extraItems);
            }
        }
        if (!payload.moreItems.isEmpty()) {
            if (this.moreItems.isEmpty()) {
                this.moreItems = payload.moreItems;
                this.bitField0 &= -513;
            } else {
                if ((this.bitField0 & 512) != 512) {
                    this.moreItems = new ArrayList(this.moreItems);
                    this.bitField0 |= 512;
                }
                this.moreItems.addAll(payload.moreItems);
            }
        }
        if ((payload.bits & 128) == 128) {
            ProtoBuf.ValueParameter protoRecord = payload.option;
            if ((this.bitField0 & 1024) != 1024 || this.option == ProtoBuf.ValueParameter.getDefaultInstance()) {
                this.option = protoRecord;
            } else {
                ProtoRecordBuilder recordBuilder = new ProtoRecordBuilder();
                // Both nested hashes of the temporary builder start at the default, then the
                // current option and the incoming one are merged in that order.
                recordBuilder.secondaryHash = recordBuilder.primaryHash = NestedMessage.DEFAULT_INSTANCE;
                recordBuilder.mergeFrom(this.option);
                recordBuilder.mergeFrom(protoRecord);
                this.option = recordBuilder.build();
            }
            this.bitField0 |= 1024;
        }
        int i7 = payload.bits;
        if ((i7 & 256) == 256) {
            int i8 = payload.primarySize;
            this.bitField0 |= 2048;
            this.primarySize = i8;
        }
        if ((i7 & 512) == 512) {
            int i9 = payload.secondarySize;
            this.bitField0 |= 4096;
            this.secondarySize = i9;
        }
        if (!payload.lastItems.isEmpty()) {
            if (this.lastItems.isEmpty()) {
                this.lastItems = payload.lastItems;
                this.bitField0 &= -8193;
            } else {
                if ((this.bitField0 & 8192) != 8192) {
                    this.lastItems = new ArrayList(this.lastItems);
                    this.bitField0 |= 8192;
                }
                this.lastItems.addAll(payload.lastItems);
            }
        }
        mergeFrom(payload);
        // The payload's unknown fields are appended after this builder's own rather than replacing
        // them.
        this.unknownFields = this.unknownFields.concat(payload.unknownFields);
    }
}
