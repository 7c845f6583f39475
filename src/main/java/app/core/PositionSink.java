/*
 * Keeps sample bytes in a linked chain of fixed-size allocations drawn from a shared pool, where
 * each node covers a range of absolute stream positions. reserve attaches pool memory to infoNode
 * and appends an empty node after it. The static readers walk the chain from a given node and
 * position and return the node where they stopped, so the caller can continue without a rescan.
 * discardTo and recycleNodes give allocations back to the pool under the pool's monitor, keeping
 * availableCount and allocatedCount in step with the memory that is handed out.
 */
package app.core;

import androidx.media3.decoder.CryptoInfo;
import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class PositionSink {

    /**
     * Absolute position compared against infoNode.end in reserve to work out how much room is
     * left.
     */
    public long readPosition;
    /** The pool from which allocations are obtained and to which they are returned. */
    public final AllocationPool allocator;
    /** The length of each individual allocation. */
    public final int allocationLength;
    /** A reusable read buffer. */
    public final ByteReader scratch;

    // Oldest node still holding data; released by discardTo.
    public AllocationNode readNode;

    /**
     * Moved up to readNode by discardTo so that it never points at a node whose allocation has
     * been released.
     */
    public AllocationNode writeNode;

    // Node that receives a new allocation in reserve.
    public AllocationNode infoNode;

    public PositionSink(AllocationPool allocator) {
        this.allocator = allocator;
        this.allocationLength = allocator.allocationLength;
        // 32 bytes is enough for the fixed fields; reset grows it for larger reads such as
        // subsample tables.
        scratch = new ByteReader(32);
        this.readNode = new AllocationNode(0L, allocationLength);
        this.writeNode = readNode;
        this.infoNode = readNode;
    }

    /**
     * Copies remaining bytes starting at absolutePosition into target, crossing node boundaries as
     * needed. The chain must already cover the whole range, because running off the end would
     * reach a null node.
     */
    public static AllocationNode readToBuffer(AllocationNode allocationNode, long absolutePosition, ByteBuffer target,
            int remaining) {
        // Skips nodes that end at or before the start position, since those hold only earlier
        // bytes.
        while (absolutePosition >= allocationNode.end) {
            allocationNode = (AllocationNode) allocationNode.next;
        }
        while (remaining > 0) {
            // Each copy is limited to what is left in the current node. With a node covering [0,
            // 100), a start at 90 and 30 bytes to read, 10 bytes come from this node and 20 from
            // the next.
            int toRead = Math.min(remaining, (int) (allocationNode.end - absolutePosition));
            ByteArrayPair allocation = (ByteArrayPair) allocationNode.allocation;
            target.put(allocation.data, (int) (absolutePosition - allocationNode.start) + allocation.offset, toRead);
            remaining -= toRead;
            absolutePosition += toRead;
            // Stepping forward on an exact end means the node that is returned is where the next
            // read begins.
            if (absolutePosition == allocationNode.end) {
                allocationNode = (AllocationNode) allocationNode.next;
            }
        }
        return allocationNode;
    }

    /**
     * Same walk as readToBuffer, but it copies into an array starting at index 0.
     */
    public static AllocationNode readToArray(AllocationNode allocationNode, long absolutePosition, byte[] target, int length) {
        while (absolutePosition >= allocationNode.end) {
            allocationNode = (AllocationNode) allocationNode.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int toRead = Math.min(remaining, (int) (allocationNode.end - absolutePosition));
            ByteArrayPair allocation = (ByteArrayPair) allocationNode.allocation;
            // length - remaining is how many bytes have already been written, so each piece
            // follows the one before.
            int targetIndex = length - remaining;
            System.arraycopy(allocation.data, (int) (absolutePosition - allocationNode.start) + allocation.offset, target, targetIndex, toRead);
            remaining -= toRead;
            absolutePosition += toRead;
            if (absolutePosition == allocationNode.end) {
                allocationNode = (AllocationNode) allocationNode.next;
            }
        }
        return allocationNode;
    }

    /**
     * Fills the decoder buffer for one sample, starting at sampleInfo.offset. Encryption data,
     * when present, is read first and sampleInfo is moved past it, so the later reads begin at the
     * payload.
     */
    public static AllocationNode readSampleData(AllocationNode allocationNode, DecoderInputBuffer decoderInputBuffer, SampleInfo sampleInfo, ByteReader scratch) {
        if (decoderInputBuffer.isEncrypted()) {
            // Read encryption data.
            long offset = sampleInfo.offset;

            // Read the signal byte.
            scratch.reset(1);
            allocationNode = readToArray(allocationNode, offset, scratch.data, 1);
            offset++;
            byte signalByte = scratch.data[0];
            // Layout of the signal byte: the top bit tells whether a subsample table follows, and
            // the low seven bits give the IV length (0 to 127).
            boolean subsampleEncryption = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7F;

            CryptoInfo cryptoInfo = decoderInputBuffer.cryptoInfo;
            if (cryptoInfo.iv == null) {
                // The IV is held in 16 bytes and cleared on reuse, so an 8-byte IV leaves the last
                // 8 bytes at zero and not holding stale data.
                cryptoInfo.iv = new byte[16];
            } else {
                Arrays.fill(cryptoInfo.iv, (byte) 0);
            }
            allocationNode = readToArray(allocationNode, offset, cryptoInfo.iv, ivSize);
            offset += ivSize;

            // Read the subsample count.
            int subsampleCount;
            if (subsampleEncryption) {
                scratch.reset(2);
                allocationNode = readToArray(allocationNode, offset, scratch.data, 2);
                offset += 2;
                // The subsample count is an unsigned 16-bit value, so at most 65535 entries.
                subsampleCount = scratch.readUnsignedShort();
            } else {
                subsampleCount = 1;
            }

            // Prepare the buffer to read the subsample data.
            int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
            // Existing arrays are reused when they are large enough; otherwise new ones are made.
            // Either way, cryptoInfo.set below installs them.
            if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                clearDataSizes = new int[subsampleCount];
            }
            int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                encryptedDataSizes = new int[subsampleCount];
            }

            if (subsampleEncryption) {
                // Read subsample data sizes.
                int subsampleDataSize = 6 * subsampleCount;
                scratch.reset(subsampleDataSize);
                allocationNode = readToArray(allocationNode, offset, scratch.data, subsampleDataSize);
                offset += subsampleDataSize;

                scratch.setPosition(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearDataSizes[i] = scratch.readUnsignedShort();
                    encryptedDataSizes[i] = scratch.readInt();
                }
            } else {
                clearDataSizes[0] = 0;
                // With no subsample table, the whole payload is one encrypted block. For a
                // 1000-byte sample with an 8-byte IV, 1 + 8 = 9 header bytes are consumed, leaving
                // 991 encrypted bytes.
                encryptedDataSizes[0] = sampleInfo.size - (int) (offset - sampleInfo.offset);
            }

            DataBlock cryptoData = (DataBlock) sampleInfo.cryptoData;
            int value = SystemInfo.sdkLevel;
            byte[] cryptoKey = cryptoData.data;
            byte[] cryptoIv = cryptoInfo.iv;
            int cryptoMode = cryptoData.kind;
            int patternBlocksToEncrypt = cryptoData.start;
            int patternBlocksToSkip = cryptoData.length;
            // The mode and pattern counts are taken from the cryptoData kind, start and length
            // fields.
            cryptoInfo.set(subsampleCount, clearDataSizes, encryptedDataSizes, cryptoKey, cryptoIv, cryptoMode, patternBlocksToEncrypt, patternBlocksToSkip);

            // The bytes taken up by encryption data are removed from the sample's range, so the
            // code below sees only payload.
            int readLength = (int) (offset - sampleInfo.offset);
            sampleInfo.offset += readLength;
            sampleInfo.size -= readLength;
        }

        // Layout here is a 4-byte size, the main data, and then supplemental data filling the
        // rest. For a size of 120 with a prefix giving 100, there are 4 + 100 bytes and 16 bytes
        // of supplemental data.
        if (decoderInputBuffer.hasSupplementalData()) {
            // Read the sample data size.
            scratch.reset(4);
            allocationNode = readToArray(allocationNode, sampleInfo.offset, scratch.data, 4);
            int sampleSize = scratch.readInt();
            sampleInfo.offset += 4;
            sampleInfo.size -= 4;

            // Read the sample data.
            decoderInputBuffer.ensureSpaceForWrite(sampleSize);
            allocationNode = readToBuffer(allocationNode, sampleInfo.offset, decoderInputBuffer.data, sampleSize);
            sampleInfo.offset += sampleSize;
            sampleInfo.size -= sampleSize;

            // Read the supplemental data.
            decoderInputBuffer.resetSupplementalData(sampleInfo.size);
            allocationNode = readToBuffer(allocationNode, sampleInfo.offset, decoderInputBuffer.supplementalData, sampleInfo.size);
        } else {
            decoderInputBuffer.ensureSpaceForWrite(sampleInfo.size);
            allocationNode = readToBuffer(allocationNode, sampleInfo.offset, decoderInputBuffer.data, sampleInfo.size);
        }
        return allocationNode;
    }

    /** Returns the allocations of the given node chain to the allocator. */
    public final void recycleNodes(AllocationNode allocationNode) {
        // A node without an allocation has nothing to return, and the chain is treated as ending
        // there.
        if (((ByteArrayPair) allocationNode.allocation) == null) {
            return;
        }
        AllocationPool allocator = this.allocator;
        // Pool counters and the array are changed only while holding the pool's monitor, the same
        // lock that reserve and discardTo use.
        synchronized (allocator) {
            AllocationNode currentNode = allocationNode;
            while (currentNode != null) {
                ByteArrayPair[] allocationPool = allocator.availableAllocations;
                int targetIndex = allocator.availableCount++;
                ByteArrayPair allocationToRecycle = (ByteArrayPair) currentNode.allocation;
                allocationToRecycle.getClass();
                allocationPool[targetIndex] = allocationToRecycle;
                allocator.allocatedCount--;
                currentNode = (AllocationNode) currentNode.next;
                // The walk stops at the end of the chain or at the first node that has no
                // allocation yet.
                if (currentNode == null || ((ByteArrayPair) currentNode.allocation) == null) {
                    currentNode = null;
                }
            }
            // Wakes any threads waiting on the pool's monitor now that allocations are free again.
            allocator.notifyAll();
        }
        // Only the first node is cleared here; later nodes in the chain keep their links.
        allocationNode.allocation = null;
        allocationNode.next = null;
    }

    /** Releases the allocations that lie wholly before {@code absolutePosition}. */
    public final void discardTo(long absolutePosition) {
        // -1 means there is nothing to discard.
        if (absolutePosition == -1L) {
            return;
        }
        // A node is freed only when its whole range lies before the position. With 100-byte nodes
        // covering [0, 100) and [100, 200), discardTo(150) frees the first node, and
        // discardTo(200) frees both.
        while (absolutePosition >= readNode.end) {
            AllocationPool allocator = this.allocator;
            ByteArrayPair spentAllocation = (ByteArrayPair) readNode.allocation;
            synchronized (allocator) {
                ByteArrayPair[] allocationPool = allocator.availableAllocations;
                int i = allocator.availableCount;
                allocator.availableCount = i + 1;
                allocationPool[i] = spentAllocation;
                allocator.allocatedCount--;
                allocator.notifyAll();
            }
            AllocationNode current = readNode;
            current.allocation = null;
            AllocationNode next = (AllocationNode) current.next;
            current.next = null;
            readNode = next;
        }
        // Keeps writeNode from pointing at a node that has just been unlinked.
        if (writeNode.start < readNode.start) {
            writeNode = readNode;
        }
    }

    /**
     * Reserves at most {@code length} bytes of space.
     *
     * @param length The maximum number of bytes to reserve.
     * @return The number of reserved bytes.
     */
    public final int reserve(int length) {
        AllocationNode infoNode = this.infoNode;
        // Pool memory is taken only when infoNode has none yet; otherwise the space already
        // attached is reported again.
        if (((ByteArrayPair) infoNode.allocation) == null) {
            AllocationPool allocator = this.allocator;
            ByteArrayPair next;
            synchronized (allocator) {
                // allocatedCount is counted up before choosing the source, so the growth check
                // below compares against the new total.
                int allocatedCount = ++allocator.allocatedCount;
                int recycledAvailable = allocator.availableCount;
                if (recycledAvailable > 0) {
                    recycledAvailable--;
                    allocator.availableCount = recycledAvailable;
                    next = allocator.availableAllocations[recycledAvailable];
                    // The array slot is nulled so the pool no longer refers to an allocation that
                    // is now in use.
                    allocator.availableAllocations[allocator.availableCount] = null;
                } else {
                    next = new ByteArrayPair(new byte[allocator.allocationLength], 0);
                    ByteArrayPair[] allocationPool = allocator.availableAllocations;
                    // The array is doubled whenever handed-out allocations exceed its length, so
                    // it can take every one of them back when they are recycled.
                    if (allocatedCount > allocationPool.length) {
                        allocator.availableAllocations = Arrays.copyOf(allocationPool, allocationPool.length * 2);
                    }
                }
            }
            // The appended node is built from infoNode.end and allocationLength, so it follows the
            // current one with no gap.
            AllocationNode nextNode = new AllocationNode(this.infoNode.end, this.allocationLength);
            infoNode.allocation = next;
            infoNode.next = nextNode;
        }
        // The result is the smaller of the request and the space before infoNode.end. For example,
        // with end 65536, readPosition 65000 and length 1000, it returns 536.
        return Math.min(length, (int) (this.infoNode.end - readPosition));
    }
}
