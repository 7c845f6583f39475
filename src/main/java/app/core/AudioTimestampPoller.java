/*
 * Pairs an AudioTrack with one AudioTimestamp allocated at construction and public frame-position,
 * raw-position and rollover counters that start at zero.
 */
package app.core;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampPoller {
    public final AudioTrack track;
    public final AudioTimestamp timestamp;
    public long lastFramePosition;
    public long lastRawPosition;
    public long rolloverCount;

    public AudioTimestampPoller(AudioTrack audioTrack) {
        this.track = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
