package app.core;

import java.util.Map;

/**
 * Message base that keeps its own extension map, copied before the first write.
 */
public abstract class ExtensionSetMerger extends Message2 implements ContentSource3 {
    public ExtensionMap extensions = ExtensionMap.EMPTY;
    public boolean initialized;

    /**
     * Merges every extension entry of {@code other} into this message.
     */
    public final void mergeFrom(final ExtensionHolder other) {
        // The map may still be the shared EMPTY instance; cloning before the first write keeps
        // merges off it.
        if (!this.initialized) {
            this.extensions = this.extensions.clone();
            this.initialized = true;
        }

        ExtensionMap extensions = this.extensions;
        SortedEntryMap fields = other.extensions.fields;
        // Array entries first, then overflow entries, so every field of other is visited.
        for (int i = 0; i < fields.arrayEntries.size(); i++) {
            extensions.mergeEntry((Map.Entry) fields.arrayEntries.get(i));
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) fields.overflowEntries()) {
            extensions.mergeEntry(entry);
        }
    }
}
