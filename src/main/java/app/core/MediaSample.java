/*
 * Immutable record of a media source, a position and a buffered index, plus a live flag computed
 * once.
 */
package app.core;

public final class MediaSample {
    public final boolean isLive;
    public final Media mediaSource;
    public final int bufferedIndex;
    public final long position;

    public MediaSample(Media context, long length, int value) {
        mediaSource = context;
        position = length;
        bufferedIndex = value;
        // True only for a LiveMedia whose live field is set; any other Media gives false.
        isLive = context instanceof LiveMedia && ((LiveMedia) context).live;
    }
}
