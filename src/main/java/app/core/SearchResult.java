package app.core;

import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import java.util.List;
import kotlin.Pair;

/** The live playlist cached by PlaylistLoader for one user and host, with the time it was loaded. */
public final class SearchResult {
    public final String key;
    public final long timestamp;
    public final List<LiveCategory> categories;
    public final List<LiveStream> streams;
    public final List<Pair<String, LiveStream>> labeledStreams;

    public SearchResult(String key, long timestamp, List<LiveCategory> categories, List<LiveStream> streams, List<Pair<String, LiveStream>> labeledStreams) {
        this.key = key;
        this.timestamp = timestamp;
        this.categories = categories;
        this.streams = streams;
        this.labeledStreams = labeledStreams;
    }
}
