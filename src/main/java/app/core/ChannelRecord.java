/*
 * Immutable pair of a live stream and an integer position, both set once by the constructor.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

public final class ChannelRecord {
    public final int position;
    public final LiveStream stream;

    public ChannelRecord(final int position, final LiveStream stream) {
        super();
        this.position = position;
        this.stream = stream;
    }
}
