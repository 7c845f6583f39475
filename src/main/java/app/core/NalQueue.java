/*
 * Reorders packets that carry 16-bit sequence numbers. offer adds them to a sorted set, drops late
 * ones and restarts on large jumps. poll releases the head once it is the next expected number or
 * its receivedAt has passed. The queue methods share one lock, and reset makes the next offer set
 * a new baseline.
 */
package app.core;

import java.util.Arrays;
import java.util.TreeSet;

/* Cola de paquetes ordenada por número de secuencia; el mismo estado sirve también de búfer de bytes. */
public final class NalQueue {
    public static final byte[] NAL_START_CODE = {0, 0, 1};
    /**
     * Sequence number of the packet added last; offer measures each new arrival against the number
     * after it.
     */
    public int scratchEscapePosition;
    /**
     * Sequence number last returned by poll, or the number just before the baseline packet; -1
     * after reset.
     */
    public int lastDequeued;
    /**
     * False until the first offer after reset fixes the baseline.
     */
    public boolean scratchEscapeCountDetectionOn;
    public Object scratchData;

    /* diferencia entre dos números de secuencia de 16 bits teniendo en cuenta el desborde */
    public static int sequenceDiff(int first, int second) {
        int diff = first - second;
        // Example: first 5 and second 65530 give diff -65525. wrapped = 5 - 65530 + 65535 = 10,
        // which is under 1000, and first < second, so the result is +10 and 5 counts as ahead.
        if (Math.abs(diff) > 1000) {
            int wrapped = Math.min(first, second) - Math.max(first, second) + 65535;
            if (wrapped < 1000) {
                return first >= second ? -wrapped : wrapped;
            }
        }
        return diff;
    }

    public synchronized void addPacket(QueuedPacket queued) {
        scratchEscapePosition = queued.packet.sequence;
        ((TreeSet) scratchData).add(queued);
    }

    public synchronized void offer(SequencedPacket packet, long receivedAt) {
        // Once 5000 packets are queued, every further offer throws, even one that would be
        // dropped.
        if (((TreeSet) scratchData).size() >= 5000) {
            throw new IllegalStateException("Queue size limit of 5000 reached.");
        }
        int sequence = packet.sequence;
        if (!scratchEscapeCountDetectionOn) {
            reset();
            lastDequeued = SequenceMath.wrap(sequence - 1);
            scratchEscapeCountDetectionOn = true;
            addPacket(new QueuedPacket(packet, receivedAt));
            return;
        }
        // A packet close to the expected next number is queued only if it comes after
        // lastDequeued; older or already released ones are dropped.
        if (Math.abs(sequenceDiff(sequence, SequencedPacket.nextSequence(scratchEscapePosition))) < 1000) {
            if (sequenceDiff(sequence, lastDequeued) > 0) {
                addPacket(new QueuedPacket(packet, receivedAt));
                return;
            }
            return;
        }
        // A jump of 1000 or more discards everything queued and makes this packet the new
        // baseline.
        lastDequeued = SequenceMath.wrap(sequence - 1);
        ((TreeSet) scratchData).clear();
        addPacket(new QueuedPacket(packet, receivedAt));
    }

    public void nalUnit(byte[] data, int offset, int limit) {
        if (!this.scratchEscapeCountDetectionOn) {
            return;
        }
        int readLength = limit - offset;
        byte[] buffer = (byte[]) this.scratchData;
        int length = buffer.length;
        int position = this.scratchEscapePosition;
        if (length < position + readLength) {
            this.scratchData = Arrays.copyOf(buffer, (position + readLength) * 2);
        }
        System.arraycopy(data, offset, (byte[]) this.scratchData, this.scratchEscapePosition, readLength);
        this.scratchEscapePosition += readLength;
    }

    public synchronized SequencedPacket poll(long now) {
        if (((TreeSet) scratchData).isEmpty()) {
            return null;
        }
        QueuedPacket first = (QueuedPacket) ((TreeSet) scratchData).first();
        int sequence = first.packet.sequence;
        // The head waits while a gap precedes it, but only until now reaches its receivedAt; then
        // it is released and the gap is skipped.
        if (sequence != SequencedPacket.nextSequence(lastDequeued) && now < first.receivedAt) {
            return null;
        }
        ((TreeSet) scratchData).pollFirst();
        lastDequeued = sequence;
        return first.packet;
    }

    public synchronized void reset() {
        ((TreeSet) scratchData).clear();
        scratchEscapeCountDetectionOn = false;
        lastDequeued = -1;
        scratchEscapePosition = -1;
    }
}
