/*
 * Decodes HPACK header blocks read from an HTTP/2 continuation source: prefix integers, raw or
 * Huffman-coded strings, and header indices into the shared static table or this reader's dynamic
 * table. The dynamic table fills its array from the end toward index 0, so the newest entries sit
 * just above headIndex. insertEntry evicts the oldest entries through evictEntries to stay within
 * maxDynamicTableByteCount and doubles the array when it is full. getHeaderName resolves indices
 * against that layout.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import okhttp3.internal.http2.Hpack;

public final class HpackReader {
    /**
     * Live entries occupy headIndex+1 to the last slot, newest first.
     */
    public HeaderEntry[] dynamicTable;
    public int dynamicTableByteCount;
    /**
     * Next free slot, one below the newest entry.
     */
    public int headIndex;
    public final BufferedSource2 source;
    public int dynamicCount = 0;
    public int maxDynamicTableByteCount = 4096;
    /**
     * Each entry passed to insertEntry, in arrival order, even ones too large for the table.
     */
    public final ArrayList headerList = new ArrayList();

    public HpackReader(Http2ContinuationSource http2ContinuationSource) {
        this.source = LifecycleScopes.buffer(http2ContinuationSource);
        this.dynamicTable = new HeaderEntry[8];
        this.headIndex = this.dynamicTable.length - 1;
    }

    /**
     * Drops the oldest entries from the array's end until bytesToEvict is covered, slides the
     * survivors to the end and returns how many were dropped. Example: with entries at 5 (newest),
     * 6 and 7, freeing one entry's size evicts slot 7, copies slots 5 and 6 to 6 and 7, and
     * headIndex goes from 4 to 5.
     */
    public final int evictEntries(int bytesToEvict) {
        int length;
        int length2;
        int i = 0;
        if (bytesToEvict > 0) {
            length = this.dynamicTable.length - 1;
            while (true) {
                length2 = this.headIndex;
                if (length < length2 || bytesToEvict <= 0) {
                    break;
                }
                HeaderEntry[] headerEntryArr = this.dynamicTable;
                Intrinsics.checkNotNull(headerEntryArr[length]);
                int i2 = headerEntryArr[length].hpackSize;
                bytesToEvict -= i2;
                this.dynamicTableByteCount -= i2;
                this.dynamicCount--;
                i++;
                length--;
            }
            HeaderEntry[] table = this.dynamicTable;
            int i3 = length2 + 1;
            System.arraycopy(table, i3, table, i3 + i, this.dynamicCount);
            this.headIndex += i;
        }
        return i;
    }

    public final ByteString getHeaderName(int index) throws IOException {
        HeaderEntry[] staticTable = Hpack.INSTANCE.getSTATIC_HEADER_TABLE();
        ByteString headerName;
        if (index >= 0 && index <= staticTable.length - 1) {
            headerName = staticTable[index].name;
        } else {
            // An index equal to the static table length maps to headIndex+1, the newest dynamic
            // entry.
            int length = this.headIndex + 1 + (index - staticTable.length);
            if (length >= 0) {
                HeaderEntry[] headerEntryArr = this.dynamicTable;
                if (length < headerEntryArr.length) {
                    Intrinsics.checkNotNull(headerEntryArr[length]);
                    return headerEntryArr[length].name;
                }
            }
            throw new IOException("Header index too large " + (index + 1));
        }
        return headerName;
    }

    public final void insertEntry(HeaderEntry headerEntry) {
        this.headerList.add(headerEntry);
        int i = headerEntry.hpackSize;
        int i2 = this.maxDynamicTableByteCount;
        // An oversized entry empties the table and is not stored there, though headerList keeps
        // it.
        if (i > i2) {
            HeaderEntry[] table = this.dynamicTable;
            ArraysKt.fill(table, null, 0, table.length);
            this.headIndex = this.dynamicTable.length - 1;
            this.dynamicCount = 0;
            this.dynamicTableByteCount = 0;
            return;
        }
        // A non-positive amount evicts nothing.
        evictEntries((this.dynamicTableByteCount + i) - i2);
        int i3 = this.dynamicCount + 1;
        HeaderEntry[] table2 = this.dynamicTable;
        // A full table doubles, with the old entries copied into the upper half: 8 slots move to
        // 8..15 and headIndex becomes 7, read before the swap.
        if (i3 > table2.length) {
            HeaderEntry[] headerEntryArr = new HeaderEntry[table2.length * 2];
            System.arraycopy(table2, 0, headerEntryArr, table2.length, table2.length);
            this.headIndex = this.dynamicTable.length - 1;
            this.dynamicTable = headerEntryArr;
        }
        int i4 = this.headIndex;
        this.headIndex = i4 - 1;
        this.dynamicTable[i4] = headerEntry;
        this.dynamicCount++;
        this.dynamicTableByteCount += i;
    }

    public final ByteString readByteString() throws EOFException {
        BufferedSource2 bufferedSource = this.source;
        int readByte = bufferedSource.readByte();
        byte[] bArr = Util.emptyByteArray;
        int i = readByte & 255;
        // The high bit flags Huffman coding; the low seven bits begin the length.
        boolean z = (readByte & 128) == 128;
        long readVarint = readVarint(i, 127);
        if (!z) {
            return bufferedSource.readByteString(readVarint);
        }
        Buffer2 buffer2callback = new Buffer2();
        int[] iArr = HuffmanTable.codes;
        Intrinsics.checkNotNullParameter(bufferedSource, "source");
        HuffmanNode huffmanNode = HuffmanTable.root;
        HuffmanNode huffmanNode2 = huffmanNode;
        int i2 = 0;
        int i3 = 0;
        for (long j = 0; j < readVarint; j++) {
            byte readByte2 = bufferedSource.readByte();
            byte[] bArr2 = Util.emptyByteArray;
            // i2 counts the unread bits held in the low end of i3; at most 15 are ever unread, so
            // bits shifted out of the int are not needed.
            i3 = (i3 << 8) | (readByte2 & 255);
            i2 += 8;
            while (i2 >= 8) {
                HuffmanNode[] huffmanNodeArr = (HuffmanNode[]) huffmanNode2.children;
                Intrinsics.checkNotNull(huffmanNodeArr);
                // A leaf consumes only its code length; an inner node consumes all 8 looked-up
                // bits and descends.
                huffmanNode2 = huffmanNodeArr[(i3 >>> (i2 - 8)) & 255];
                Intrinsics.checkNotNull(huffmanNode2);
                if (huffmanNode2.children == null) {
                    buffer2callback.writeByte(huffmanNode2.symbol);
                    i2 -= huffmanNode2.terminalBitCount;
                    huffmanNode2 = huffmanNode;
                } else {
                    i2 -= 8;
                }
            }
        }
        // The last bits are left-aligned into a byte; an inner node, or a code longer than the
        // bits that remain, ends decoding and the leftover bits are dropped.
        while (i2 > 0) {
            HuffmanNode[] huffmanNodeArr2 = (HuffmanNode[]) huffmanNode2.children;
            Intrinsics.checkNotNull(huffmanNodeArr2);
            HuffmanNode huffmanNode3 = huffmanNodeArr2[(i3 << (8 - i2)) & 255];
            Intrinsics.checkNotNull(huffmanNode3);
            if (huffmanNode3.children != null || huffmanNode3.terminalBitCount > i2) {
                break;
            }
            buffer2callback.writeByte(huffmanNode3.symbol);
            i2 -= huffmanNode3.terminalBitCount;
            huffmanNode2 = huffmanNode;
        }
        return buffer2callback.readByteString(buffer2callback.size);
    }

    // Decoding the HPACK prefix integer format: if the value fills the
    // prefix bits it continues as varint bytes at increasing bit shifts.
    public final int readVarint(int firstByte, int prefixMask) throws EOFException {
        // Example with mask 127: first byte 0xFF then 0x01 gives 127+1 = 128; 0xFF, 0x80, 0x01
        // gives 127+0+(1<<7) = 255.
        int value = firstByte & prefixMask;
        if (value >= prefixMask) {
            int shift = 0;
            while (true) {
                int next = this.source.readByte();
                byte[] bArr = Util.emptyByteArray;
                if ((next & 128) == 0) {
                    return prefixMask + ((next & 255) << shift);
                }
                prefixMask += (next & 127) << shift;
                shift += 7;
            }
        } else {
            return value;
        }
    }
}
