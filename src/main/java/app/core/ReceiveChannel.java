/*
 * Receiving side of a channel, which can be iterated or cancelled with a cause.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface ReceiveChannel {
    void cancel(CancellationException exception);

    ChannelIterator iterator();
}
