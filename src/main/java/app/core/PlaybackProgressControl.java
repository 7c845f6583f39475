/*
 * Receives position, buffered position, duration and enabled state, and reports its preferred
 * update delay.
 */
package app.core;

public interface PlaybackProgressControl {
    long getPreferredUpdateDelay();

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    void setPosition(long position);
}
