/*
 * Declares whether a source is live, its duration in microseconds and its seek points for a time.
 */
package app.core;

public interface SeekableSource {
    boolean isLive();

    ValuePair getSeekPoints(long timeUs);

    long getDurationUs();
}
