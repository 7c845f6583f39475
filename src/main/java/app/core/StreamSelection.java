/*
 * Pairs a LiveStream with a selected flag; both fields are final and set once at construction.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

public final class StreamSelection {
    public final LiveStream stream;
    public final boolean selected;

    public StreamSelection(LiveStream liveStream, boolean selected) {
        this.stream = liveStream;
        this.selected = selected;
    }
}
