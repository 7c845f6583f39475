/*
 * Builds ListMessage values holding two repeated lists. Builders start from immutable empty lists.
 * merge adopts another message's list when its own is empty, and otherwise copies to a private
 * ArrayList before appending. buildPartial freezes any private list into an unmodifiable view that
 * the message and the builder then share, and the bit flags record which lists are privately
 * owned.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessageBuilder extends GeneratedMessageBuilder implements ContentSource3 {
    /**
     * A set bit 0x1 means items is a builder-owned mutable ArrayList, and bit 0x2 means the same
     * for extraItems. A cleared bit means the list may be shared and must be copied before adding.
     */
    public int bitField;
    public List items;
    public List extraItems;

    public static ListMessageBuilder create() {
        ListMessageBuilder builder = new ListMessageBuilder();
        builder.items = Collections.emptyList();
        builder.extraItems = Collections.emptyList();
        return builder;
    }

    @Override
    public final Object clone() {
        ListMessageBuilder builder = create();
        // Freezes this builder's own lists through buildPartial, and the copy starts out sharing
        // them.
        builder.merge(buildPartial());
        return builder;
    }

    @Override
    public final MessageLite build() {
        ListMessage result = buildPartial();
        if (!result.isInitialized()) {
            // Thrown when the partially built message reports it is not initialized; buildPartial
            // has already frozen the lists by then.
            throw new UninitializedMessageException(8);
        }
        return result;
    }

    @Override
    public final GeneratedMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolException {
        ListMessage parsed = null;
        try {
            parsed = new ListMessage(input, extensionRegistry);
        } catch (InvalidProtocolException e) {
            // keep whatever was read before the failure
            parsed = (ListMessage) e.unfinishedMessage;
            // The exception still propagates after finally merges the partial message, so the
            // caller sees the error while the builder keeps the fields read so far.
            throw e;
        } finally {
            if (parsed != null) {
                merge(parsed);
            }
        }
        return this;
    }

    @Override
    public final GeneratedMessageBuilder withExtension(RequestFactory2 message) {
        merge((ListMessage) message);
        return this;
    }

    public final ListMessage buildPartial() {
        ListMessage result = new ListMessage(this);
        if ((bitField & 0x00000001) == 0x00000001) {
            items = Collections.unmodifiableList(items);
            // Clearing the flag after freezing makes a later merge copy into a new ArrayList
            // instead of appending to the list now held by the built message.
            bitField &= ~0x00000001;
        }
        result.items = items;
        if ((bitField & 0x00000002) == 0x00000002) {
            extraItems = Collections.unmodifiableList(extraItems);
            bitField &= ~0x00000002;
        }
        result.extraItems = extraItems;
        return result;
    }

    public final void merge(ListMessage other) {
        if (other == ListMessage.defaultInstance) {
            return;
        }

        if (!other.items.isEmpty()) {
            if (items.isEmpty()) {
                // The other list is adopted without copying, and the cleared flag forces a copy
                // before any later append.
                items = other.items;
                bitField &= ~0x00000001;
            } else {
                if ((bitField & 0x00000001) != 0x00000001) {
                    items = new ArrayList<>(items);
                    bitField |= 0x00000001;
                }
                items.addAll(other.items);
            }
        }
        if (!other.extraItems.isEmpty()) {
            if (extraItems.isEmpty()) {
                extraItems = other.extraItems;
                bitField &= ~0x00000002;
            } else {
                if ((bitField & 0x00000002) != 0x00000002) {
                    extraItems = new ArrayList<>(extraItems);
                    bitField |= 0x00000002;
                }
                extraItems.addAll(other.extraItems);
            }
        }
        // Unknown fields from the other message are appended after this builder's own.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
