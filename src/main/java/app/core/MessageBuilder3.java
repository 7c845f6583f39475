/*
 * Builder for a StreamInfo message with three sub-messages and a repeated items list. Presence of
 * each sub-message is tracked in bits: 1 for config, 2 for settings and 4 for flags. Bit 8 marks
 * items as a private ArrayList owned by this builder. mergeFrom folds another StreamInfo in and
 * combines sub-messages that are already present. buildPartial snapshots the current values into a
 * new StreamInfo, and parseFrom and clone both work through these two methods.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.xE;
import kotlin.collections.builders.ListBuilder;

public final class MessageBuilder3 extends ExtensionSetMerger {
    /**
     * Bits 1, 2 and 4 mean config, settings and flags are set. Bit 8 means items is a mutable copy
     * that may be appended to in place.
     */
    public int bits;
    public ProtoMessage config;
    public SettingsMessage settings;
    public FlagsMessage flags;
    public List items;

    /**
     * Every sub-message starts at its default instance, items starts as an empty immutable list,
     * and no bits are set.
     */
    public static MessageBuilder3 create() {
        MessageBuilder3 builder = new MessageBuilder3();
        builder.config = ProtoMessage.DEFAULT_INSTANCE;
        builder.settings = SettingsMessage.DEFAULT_INSTANCE;
        builder.flags = FlagsMessage.DEFAULT_INSTANCE;
        builder.items = Collections.emptyList();
        return builder;
    }

    /**
     * Copies this builder by merging a partial build of it into a fresh builder.
     */
    @Override
    public final Object clone() {
        MessageBuilder3 builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    /**
     * Throws ErrorResult(8) when the built message reports that it is not initialized.
     */
    @Override
    public final Body getOutput() {
        StreamInfo hl = buildPartial();
        if (!hl.isInitialized()) {
            throw new ErrorResult(8);
        }
        return hl;
    }

    /**
     * Parses a StreamInfo from input and merges it in. On InvalidProtocolException, any partly
     * parsed message is merged before the exception is rethrown, so the builder keeps the fields
     * read so far.
     */
    @Override
    public final Message2 parseFrom(CodedInputStream input, xE registry) throws InvalidProtocolException {
        StreamInfo parsed = null;
        StreamInfo built;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolException) null;
                }
                StreamInfo.objectPool.getClass();
                built = new StreamInfo(input, registry);
            } catch (InvalidProtocolException ex) {
                parsed = (StreamInfo) ex.unfinishedMessage;
                throw ex;
            }
        } catch (Throwable t) {
            // Keep whatever was parsed before the failure
            if (parsed != null) {
                mergeFrom(parsed);
            }
            throw t;
        }
        mergeFrom(built);
        return this;
    }

    @Override
    public final Message2 withExtension(RequestFactory2 message) {
        mergeFrom((StreamInfo) message);
        return this;
    }

    /**
     * Copies presence bits 1, 2 and 4 into the result's bitField0 and assigns the current
     * sub-message references to it directly.
     */
    public final StreamInfo buildPartial() {
        StreamInfo hl = new StreamInfo(this);
        int fieldBits = this.bits;
        int bitField = 1;
        if ((fieldBits & 1) != 1) {
            // Example: bits = 5 gives bitField 1 | 4 = 5, and bits = 8 gives 0.
            bitField = 0;
        }
        hl.streamData = config;
        if ((fieldBits & 2) == 2) {
            bitField |= 2;
        }
        hl.extraData = settings;
        if ((fieldBits & 4) == 4) {
            bitField |= 4;
        }
        hl.extraInfo = flags;
        // Bit 8 marks the items list as a private mutable copy
        if ((fieldBits & 8) == 8) {
            // After the list is frozen and bit 8 is cleared, a later merge copies items again
            // instead of changing the list the built message now holds.
            items = Collections.unmodifiableList(items);
            this.bits &= ~8;
        }
        hl.items = items;
        hl.bitField0 = bitField;
        return hl;
    }

    public final void mergeFrom(StreamInfo hl) {
        // The shared default instance carries nothing to merge.
        if (hl == StreamInfo.DEFAULT_INSTANCE) {
            return;
        }
        if ((hl.bitField0 & 1) == 1) {
            ProtoMessage incoming = hl.streamData;
            ProtoMessage existing;
            // If config is already present and not the default, the existing and incoming values
            // are combined through a ListBuilder; otherwise incoming replaces it. Settings at bit
            // 2 follow the same rule.
            if ((this.bits & 1) == 1 && (existing = this.config) != ProtoMessage.DEFAULT_INSTANCE) {
                ListBuilder pl = new ListBuilder(3);
                pl.items = MessageUtil.EMPTY_LIST;
                pl.add(existing);
                pl.add(incoming);
                this.config = pl.buildProto();
            } else {
                this.config = incoming;
            }
            this.bits |= 1;
        }
        if ((hl.bitField0 & 2) == 2) {
            SettingsMessage incomingSettings = hl.extraData;
            SettingsMessage existingSettings;
            if ((this.bits & 2) == 2 && (existingSettings = this.settings) != SettingsMessage.DEFAULT_INSTANCE) {
                ListBuilder pl = new ListBuilder(1);
                pl.items = Collections.emptyList();
                pl.addMessage(existingSettings);
                pl.addMessage(incomingSettings);
                this.settings = pl.buildSettings();
            } else {
                this.settings = incomingSettings;
            }
            this.bits |= 2;
        }
        if ((hl.bitField0 & 4) == 4) {
            FlagsMessage incomingFlags = hl.extraInfo;
            FlagsMessage existingFlags;
            if ((this.bits & 4) == 4 && (existingFlags = this.flags) != FlagsMessage.DEFAULT_INSTANCE) {
                // Flags are combined by merging both into a fresh MessageBuilder2, existing first,
                // so the incoming values are applied last.
                MessageBuilder2 builder = MessageBuilder2.create();
                builder.mergeFrom(existingFlags);
                builder.mergeFrom(incomingFlags);
                this.flags = builder.buildPartial();
            } else {
                this.flags = incomingFlags;
            }
            this.bits |= 4;
        }
        // An empty incoming list changes nothing.
        if (!hl.items.isEmpty()) {
            if (items.isEmpty()) {
                // Takes the incoming list as it is and clears bit 8, so it is copied before any
                // later append.
                items = hl.items;
                this.bits &= ~8;
            } else {
                if ((this.bits & 8) != 8) {
                    // Copy-on-write: the first append copies items into a private ArrayList and
                    // sets bit 8.
                    items = new ArrayList<>(items);
                    this.bits |= 8;
                }
                items.addAll(hl.items);
            }
        }
        // Extension fields and unknown fields are merged after all regular fields.
        mergeExtensionFields(hl);
        unknownFields = unknownFields.d(hl.unknownFields);
    }
}
