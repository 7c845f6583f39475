/*
 * Callback for a stream consumer: start, stop, event parsing, data hookup and seek notification.
 */
package app.core;

public interface StreamCallback {

    void start();

    void stop();

    void handleEvent(ByteReader reader) throws ExtractorParseException;

    void onData(ToolbarListener listener, IdGenerator idGenerator);

    void onSeek(long positionUs, int result);
}
