/*
 * Contract with three calls: an init call taking timestamp, sink and track-id sources, a consume
 * call for byte input that can throw a parse error, and destroy.
 */
package app.core;

public interface TaskCallback {
    void consume(int i, ByteReader byteReader) throws ExtractorParseException;

    void destroy();

    void invoke(TimestampSource timestampSource, ExtractorSink extractorSink, TrackIdSource trackIdSource);
}
