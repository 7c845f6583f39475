package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.List;

/**
 * Where a stream sits in a screen's sections.
 */
public final class ChannelPositions {
    private ChannelPositions() {
    }

    /**
     * The first section holding the stream (by id) and its index there, or null when no section
     * holds it.
     */
    public static ValuePair locate(LiveStream stream, List<? extends List<? extends LiveStream>> sections) {
        for (int s = 0; s < sections.size(); s++) {
            List<? extends LiveStream> streams = sections.get(s);
            for (int c = 0; c < streams.size(); c++) {
                if (streams.get(c).getStreamId() == stream.getStreamId()) {
                    return new ValuePair(s, c);
                }
            }
        }
        return null;
    }
}
