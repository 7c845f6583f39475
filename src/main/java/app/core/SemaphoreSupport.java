/*
 * Shared constants for a segmented semaphore: a segment size and a spin limit read from system
 * properties through CommonUtils2.getSystemInt, with defaults 16 and 100, plus four named
 * ByteEncoder markers. createSegment builds a CacheMutex for index i.
 */
package app.core;

public abstract class SemaphoreSupport {
    public static final int segmentSize;

    public static final int maxSpinCycles = CommonUtils2.getSystemInt("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);

    public static final ByteEncoder permitMarker = new ByteEncoder("PERMIT", 6);
    public static final ByteEncoder takenMarker = new ByteEncoder("TAKEN", 6);

    public static final ByteEncoder brokenMarker = new ByteEncoder("BROKEN", 6);

    public static final ByteEncoder cancelledMarker = new ByteEncoder("CANCELLED", 6);


    static {
        segmentSize = CommonUtils2.getSystemInt("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
    }

    public static CacheMutex createSegment(int i) {
        return new CacheMutex(i, 0);
    }

}
