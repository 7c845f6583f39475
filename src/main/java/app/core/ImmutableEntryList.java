/*
 * Presents an EntryBuffer as a read-only list of key/value entries. Each get reads one pair from
 * the buffer's flat keysAndValues array and builds the entry at that moment.
 */
package app.core;

import java.util.Objects;

import java.util.AbstractMap;

import java.util.Objects;

public final class ImmutableEntryList extends ImmutableList {
    public final EntryBuffer source;

    public ImmutableEntryList(EntryBuffer entryBuffer) {
        this.source = entryBuffer;
    }

    @Override
    public final Object get(int i) {
        EntryBuffer entryBuffer = this.source;
        CommonUtils2.checkElementIndex(i, entryBuffer.size);
        // Pair i sits in slots 2i and 2i+1, and keyOffset picks which of the two holds the key.
        // With keyOffset 1 and i = 3, the key is read from slot 7 and the value from slot 6. If
        // either slot is null, requireNonNull throws.
        int i2 = i * 2;
        int i3 = entryBuffer.keyOffset;
        Object[] objArr = entryBuffer.keysAndValues;
        Object objRequireNonNull = Objects.requireNonNull(objArr[i2 + i3]);
        return new AbstractMap.SimpleImmutableEntry(objRequireNonNull, Objects.requireNonNull(objArr[i2 + (i3 ^ 1)]));
    }

    @Override
    public final boolean l() {
        return true;
    }

    @Override
    public final int size() {
        return this.source.size;
    }
}
