/*
 * Holds a LiveStream channel together with a start and an end index in final fields, with no check
 * on their order.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

public final class ChannelRange {
    public final LiveStream canal;
    public final int startIndex;
    public final int endIndex;

    public ChannelRange(LiveStream canal, int startIndex, int endIndex) {
        this.canal = canal;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
