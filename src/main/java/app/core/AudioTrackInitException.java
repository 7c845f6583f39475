/*
 * Checked exception for a failed audio track setup, exposing the error code, the requested Format
 * and whether recovery is possible as public fields.
 */
package app.core;

public final class AudioTrackInitException extends Exception {
    public final int errorCode;

    public AudioTrackInitException(int errorCode, int sampleRate, int channelConfig, int bufferSize, Format config, boolean recoverable, RuntimeException cause) {
        // Sample rate, channel config and buffer size appear only in the message text and are not
        // kept as fields.
        super("AudioTrack init failed " + errorCode + " Config(" + sampleRate + ", " + channelConfig + ", " + bufferSize + ") " + config + (recoverable ? " (recoverable)" : ""), cause);
        this.errorCode = errorCode;
        this.recoverable = recoverable;
        this.config = config;
    }

    public final Format config;

    public final boolean recoverable;
}
