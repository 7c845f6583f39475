/*
 * Reads one entry of a binary metadata list held by a dispatcher, giving the entry's id and its
 * codepoint array. Every read first calls getItem, which moves a single per-thread MetadataItem
 * onto the entry at itemIndex. The accessors then follow offsets in that item's ByteBuffer and
 * treat an absent field as 0.
 */
package app.core;

import java.nio.ByteBuffer;

public final class CodepointTable {
    /**
     * There is one cursor per thread, shared by every instance, so each getItem call overwrites
     * its position; finish reading before positioning it on another entry.
     */
    public static final ThreadLocal items = new ThreadLocal();
    public volatile int state;
    public final Dispatcher dispatcher;
    public final int itemIndex;

    public CodepointTable(Dispatcher dispatcher, int i) {
        this.state = 0;
        this.dispatcher = dispatcher;
        this.itemIndex = i;
    }

    public final int getCodepointAt(int i) {
        ViewTagIterator table = getItem();
        // Field slot 16 holds a relative offset to the codepoint vector. The vector starts at that
        // offset plus the int stored there and begins with a 4-byte length, followed by 4-byte
        // elements. So i = 2 reads 12 bytes past the vector start.
        int offset = table.offset(16);
        if (offset == 0) {
            return 0;
        }
        ByteBuffer buffer = (ByteBuffer) table.data;
        int vector = offset + table.target;
        return buffer.getInt(i * 4 + (buffer.getInt(vector) + vector + 4));
    }

    public final int getCodepointCount() {
        ViewTagIterator table = getItem();
        int offset = table.offset(16);
        if (offset != 0) {
            int i = offset + table.target;
            // i2 is the vector start, and its first int is the element count.
            int i2 = ((ByteBuffer) table.data).getInt(i) + i;
            return ((ByteBuffer) table.data).getInt(i2);
        }
        return 0;
    }

    // Positions the per-thread item on this entry of the metadata list.
    public final MetadataItem getItem() {
        ThreadLocal threadLocal = items;
        MetadataItem item = (MetadataItem) threadLocal.get();
        if (item == null) {
            item = new MetadataItem();
            threadLocal.set(item);
        }
        ViewTagIterator list = (MetadataList) this.dispatcher.holder;
        // Slot 6 of the list table points to a vector of relative offsets. Element itemIndex is
        // read like any vector element, and the entry's table lies at that element's position plus
        // its value. If the slot is absent, the item keeps whatever position it last had on this
        // thread.
        int offset = list.offset(6);
        if (offset != 0) {
            int i = offset + list.target;
            int i1 = ((ByteBuffer) list.data).getInt(i) + i + 4;
            int i2 = (this.itemIndex * 4) + i1;
            int i3 = ((ByteBuffer) list.data).getInt(i2) + i2;
            ByteBuffer byteBuffer = (ByteBuffer) list.data;
            item.data = byteBuffer;
            if (byteBuffer != null) {
                item.target = i3;
                // A table stores, at its own position, the distance back to its vtable; the first
                // short of that vtable is kept in op.
                int i4 = i3 - byteBuffer.getInt(i3);
                item.index = i4;
                item.op = ((ByteBuffer) item.data).getShort(i4);
            } else {
                item.target = 0;
                item.index = 0;
                item.op = 0;
            }
        }
        return item;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        ViewTagIterator table = getItem();
        // Field slot 4 holds the id, printed in hex, or 0 when absent. The codepoints follow in
        // hex, separated by spaces.
        int offset = table.offset(4);
        sb.append(Integer.toHexString(offset != 0 ? ((ByteBuffer) table.data).getInt(offset + table.target) : 0));
        sb.append(", codepoints:");
        int count = getCodepointCount();
        for (int i = 0; i < count; i++) {
            sb.append(Integer.toHexString(getCodepointAt(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
