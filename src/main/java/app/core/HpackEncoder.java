/*
 * Encodes HTTP/2 header lists into HPACK form and writes them to a SegmentBuffer. For each header,
 * writeHeaders picks a full index, an indexed name or a new literal by searching okhttp's static
 * table and then its own dynamic table. writeInt and writeStringLiteral produce the prefixed
 * integers and strings. The dynamic table is an array filled from the end toward the front, so new
 * entries sit at the low end and the oldest sits in the last slot. insertIntoDynamicTable and
 * evictEntries keep nextEntryIndex, dynamicTableCount and dynamicTableByteCount in step with that
 * array.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import okhttp3.internal.http2.Hpack;

public final class HpackEncoder {
    public final SegmentBuffer out;
    public final boolean useHuffman;
    /**
     * Slot that receives the next inserted entry; live entries fill nextEntryIndex + 1 through the
     * last slot.
     */
    public int nextEntryIndex;
    public boolean tableSizeUpdatePending;
    /**
     * Integer.MAX_VALUE means no smaller size has been requested since the last update was
     * written.
     */
    public int smallestTableSizeUpdate;
    public int maxDynamicTableSize;
    /**
     * Sum of the size fields of the live entries, held at or below maxDynamicTableSize by
     * evictions.
     */
    public int dynamicTableByteCount;
    public int dynamicTableCount;
    public HeaderEntry[] dynamicTable;

    public HpackEncoder(SegmentBuffer buffer) {
        this.useHuffman = true;
        this.out = buffer;
        this.smallestTableSizeUpdate = Integer.MAX_VALUE;
        this.maxDynamicTableSize = 4096;
        this.dynamicTable = new HeaderEntry[8];
        this.nextEntryIndex = 7;
    }

    /**
     * Frees at least i bytes by dropping entries from the last, oldest slot backward. It then
     * shifts the survivors right by the number dropped and nulls the freed front slots. Example:
     * with 8 slots, nextEntryIndex 4 and entries in slots 5 to 7, dropping one entry empties slot
     * 7, copies slots 5 and 6 into 6 and 7, clears slot 5 and sets nextEntryIndex to 5. An i of
     * zero or less does nothing.
     */
    public final void evictEntries(int i) {
        if (i > 0) {
            int length = this.dynamicTable.length - 1;
            int i3 = 0;
            while (true) {
                int i4 = this.nextEntryIndex;
                if (length >= i4 && i > 0) {
                    HeaderEntry entry = this.dynamicTable[length];
                    Intrinsics.checkNotNull(entry);
                    i -= entry.size;
                    int i5 = this.dynamicTableByteCount;
                    HeaderEntry evicted = this.dynamicTable[length];
                    Intrinsics.checkNotNull(evicted);
                    this.dynamicTableByteCount = i5 - evicted.size;
                    this.dynamicTableCount--;
                    i3++;
                    length--;
                } else {
                    HeaderEntry[] table = this.dynamicTable;
                    System.arraycopy(table, i4 + 1, table, i4 + 1 + i3, this.dynamicTableCount);
                    HeaderEntry[] table2 = this.dynamicTable;
                    int i6 = this.nextEntryIndex;
                    Arrays.fill(table2, i6 + 1, i6 + 1 + i3, (Object) null);
                    this.nextEntryIndex += i3;
                    return;
                }
            }
        }
    }

    public final void insertIntoDynamicTable(HeaderEntry hn) {
        int i = hn.size;
        int i2 = this.maxDynamicTableSize;
        // An entry larger than the whole table cannot be stored, so the table is emptied and the
        // entry is not added.
        if (i > i2) {
            HeaderEntry[] table = this.dynamicTable;
            Arrays.fill(table, 0, table.length, (Object) null);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTableCount = 0;
            this.dynamicTableByteCount = 0;
            return;
        }
        // Evicts just enough for the byte count after insertion to fit maxDynamicTableSize; a
        // negative argument evicts nothing.
        evictEntries((this.dynamicTableByteCount + i) - i2);
        int i3 = this.dynamicTableCount + 1;
        HeaderEntry[] table2 = this.dynamicTable;
        // Growth happens only when every slot is full, so nextEntryIndex is -1 here. Copying the
        // old entries into the upper half of the doubled array and pointing nextEntryIndex just
        // below them keeps the newest-first order.
        if (i3 > table2.length) {
            HeaderEntry[] grown = new HeaderEntry[(table2.length * 2)];
            System.arraycopy(table2, 0, grown, table2.length, table2.length);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
        }
        int i4 = this.nextEntryIndex;
        this.nextEntryIndex = i4 - 1;
        this.dynamicTable[i4] = hn;
        this.dynamicTableCount++;
        this.dynamicTableByteCount += i;
    }

    /**
     * Writes a length with a 7-bit prefix, setting the high bit when Huffman coding is used, and
     * then writes the bytes.
     */
    public final void writeStringLiteral(ImmutableBytes data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (this.useHuffman) {
            int[] codes = HuffmanTable.codes;
            int size = data.size();
            long j = 0;
            for (int i2 = 0; i2 < size; i2++) {
                j += (long) HuffmanTable.lengths[data.getByte(i2) & 255];
            }
            // Huffman coding is used only when it is strictly shorter. A 3-byte value whose codes
            // total 19 bits needs (19 + 7) >> 3 = 3 bytes, which is not shorter, so it is written
            // raw.
            if ((int) ((7 + j) >> 3) < data.size()) {
                SegmentBuffer huffmanBuffer = new SegmentBuffer();
                int[] codes2 = HuffmanTable.codes;
                int size2 = data.size();
                long j2 = 0;
                int i3 = 0;
                for (int i4 = 0; i4 < size2; i4++) {
                    int i5 = data.getByte(i4) & 255;
                    int i6 = HuffmanTable.codes[i5];
                    byte b = HuffmanTable.lengths[i5];
                    // Bits accumulate in j2 and whole bytes are emitted from the top of the
                    // pending bits; i3 counts the bits not yet written.
                    j2 = (j2 << b) | ((long) i6);
                    int i7 = b + i3;
                    while (i7 >= 8) {
                        i7 -= 8;
                        huffmanBuffer.writeByte((int) (j2 >> i7));
                    }
                    i3 = i7;
                }
                if (i3 > 0) {
                    // The final partial byte is padded with 1 bits; for example, 3 leftover bits
                    // get 255 >>> 3 = 31 as the low five bits.
                    huffmanBuffer.writeByte((int) ((j2 << (8 - i3)) | (255L >>> i3)));
                }
                ImmutableBytes encoded = huffmanBuffer.readByteString(huffmanBuffer.size);
                writeInt(encoded.size(), 127, 128);
                this.out.write(encoded);
                return;
            }
        }
        writeInt(data.size(), 127, 0);
        this.out.write(data);
    }

    public final void writeHeaders(ArrayList arrayList) {
        // A pending size change is signalled before any header. The smallest requested size goes
        // first if it dropped below the current maximum, then the current maximum follows, each as
        // a 5-bit-prefixed integer with flag 32.
        if (this.tableSizeUpdatePending) {
            int i = this.smallestTableSizeUpdate;
            if (i < this.maxDynamicTableSize) {
                writeInt(i, 31, 32);
            }
            this.tableSizeUpdatePending = false;
            this.smallestTableSizeUpdate = Integer.MAX_VALUE;
            writeInt(this.maxDynamicTableSize, 31, 32);
        }
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            HeaderEntry entry = (HeaderEntry) arrayList.get(i2);
            ImmutableBytes t = entry.name.toAsciiLowercase();
            // The lookup gives a zero-based position, and adding 1 turns it into the one-based
            // index used on the wire.
            Integer num = (Integer) Hpack.INSTANCE.getNAME_TO_FIRST_INDEX().get(t);
            ImmutableBytes value = entry.value;
            int headerIndex;
            int nameIndex;
            if (num != null) {
                int staticIndex = num.intValue();
                headerIndex = staticIndex + 1;
                // For indices 2 to 7 only, the value is compared with this static entry and the
                // one after it; a match on the second moves the full index up by one.
                if (2 <= headerIndex && headerIndex < 8) {
                    HeaderEntry[] staticEntries = Hpack.INSTANCE.getSTATIC_HEADER_TABLE();
                    if (Intrinsics.areEqual(staticEntries[staticIndex].value, value)) {
                        nameIndex = headerIndex;
                    } else if (Intrinsics.areEqual(staticEntries[headerIndex].value, value)) {
                        nameIndex = headerIndex;
                        headerIndex = staticIndex + 2;
                    } else {
                        nameIndex = headerIndex;
                        headerIndex = -1;
                    }
                } else {
                    nameIndex = headerIndex;
                    headerIndex = -1;
                }
            } else {
                nameIndex = -1;
                headerIndex = -1;
            }
            if (headerIndex == -1) {
                // Dynamic indices follow the static ones: with 61 static entries and
                // nextEntryIndex 4, the entry in slot 5 is index 62. A full match ends the search,
                // and the first name-only match is kept as nameIndex when the static table gave
                // none.
                int i4 = this.nextEntryIndex + 1;
                int length = this.dynamicTable.length;
                for (int i5 = i4; i5 < length; i5++) {
                    HeaderEntry[] table = this.dynamicTable;
                    HeaderEntry candidate = table[i5];
                    Intrinsics.checkNotNull(candidate);
                    if (Intrinsics.areEqual((Object) candidate.name, (Object) t)) {
                        HeaderEntry candidate2 = table[i5];
                        Intrinsics.checkNotNull(candidate2);
                        if (Intrinsics.areEqual((Object) candidate2.value, (Object) value)) {
                            headerIndex = Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length + (i5 - this.nextEntryIndex);
                            break;
                        } else if (nameIndex == -1) {
                            nameIndex = (i5 - this.nextEntryIndex) + Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length;
                        }
                    }
                }
            }
            if (headerIndex != -1) {
                writeInt(headerIndex, 127, 128);
            } else if (nameIndex == -1) {
                // A name found in neither table is sent as a literal name and value with
                // incremental indexing, and the header is added to the dynamic table.
                this.out.writeByte(64);
                writeStringLiteral(t);
                writeStringLiteral(value);
                insertIntoDynamicTable(entry);
            } else {
                ImmutableBytes prefix = HeaderEntry.PSEUDO_PREFIX;
                t.getClass();
                Intrinsics.checkNotNullParameter(prefix, "prefix");
                // Pseudo-headers other than the never-indexed one are written without indexing.
                if (t.regionMatches(0, prefix, prefix.size()) && !Intrinsics.areEqual(HeaderEntry.NEVER_INDEX_NAME, t)) {
                    writeInt(nameIndex, 15, 0);
                    writeStringLiteral(value);
                } else {
                    // Sends an indexed name with a literal value and incremental indexing, so the
                    // header also enters the dynamic table.
                    writeInt(nameIndex, 63, 64);
                    writeStringLiteral(value);
                    insertIntoDynamicTable(entry);
                }
            }
        }
    }

    /**
     * Writes an HPACK integer with an n-bit prefix, where i2 is the prefix maximum and i3 holds
     * the flag bits above it. Values below i2 fit in one byte. Larger values fill the prefix and
     * send the remainder in 7-bit groups, lowest group first, with the high bit marking that more
     * follow. Example: 1337 with prefix 31 writes 31, then 154 and 10 for the remaining 1306.
     */
    public final void writeInt(int i, int i2, int i3) {
        SegmentBuffer buffer = this.out;
        if (i < i2) {
            buffer.writeByte(i3 | i);
            return;
        }
        buffer.writeByte(i3 | i2);
        int i4 = i - i2;
        while (i4 >= 128) {
            buffer.writeByte((i4 & 127) | 128);
            i4 >>>= 7;
        }
        buffer.writeByte(i4);
    }
}
