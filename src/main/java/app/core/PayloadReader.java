/*
 * Sink for an extractor's output: range updates, a track format, an offset and timestamped
 * samples, where writeSample may fail.
 */
package app.core;

public interface PayloadReader {

    public void updateRange(long start, long end);

    public void setFormat(ToolbarListener format, int trackId);

    public void setOffset(long offset);

    public void writeSample(ByteReader sample, long timestamp, int trackId, boolean isKeyframe) throws ExtractorParseException;
}
