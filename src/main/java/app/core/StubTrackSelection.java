/*
 * Track selection with a fixed choice: it reports index 0, reason 0 and no data, and
 * updateSelection ignores every playback, buffer and queue argument.
 */
package app.core;

import java.util.List;

public final class StubTrackSelection extends Selection2 {
    public StubTrackSelection(Format2 track, int[] list) {
        super(track, list);
    }

    @Override
    public final int selectedIndex() {
        return 0;
    }

    @Override
    public final int selectionReason() {
        return 0;
    }

    @Override
    public final Object selectionData() {
        return null;
    }

    @Override
    public final void updateSelection(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunkIterators) {
    }
}
