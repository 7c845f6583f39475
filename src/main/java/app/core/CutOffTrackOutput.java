/*
 * Forwards formats and sample data to a delegate TrackOutput, first merging formatOffsetUs into
 * each format when it is set. Once a sample's time reaches endTimeUs, output switches to an
 * internal discard sink. delegate must be assigned before any call.
 */
package app.core;

import java.io.IOException;

public final class CutOffTrackOutput implements TrackOutput {

  public final int trackId;
  /**
   * Optional format merged into each incoming format; when it is null, formats pass through
   * unchanged.
   */
  public final DateSerializer formatOffsetUs;
  public final SampleDataSink discardOutput;
  public TrackOutput delegate;
  public DateSerializer outputFormat;
  /**
   * A value of -9223372036854775807 turns the cut-off off.
   */
  public long endTimeUs;

  public CutOffTrackOutput(int index, int trackId, DateSerializer formatOffsetUs) {
    this.trackId = trackId;
    this.formatOffsetUs = formatOffsetUs;
    this.discardOutput = new SampleDataSink();
  }

  @Override
  public final void setFormat(DateSerializer format) {
    if (formatOffsetUs != null) {
      format = format.mergeWith(formatOffsetUs);
    }
    outputFormat = format;
    TrackOutput output = delegate;
    output.setFormat(format);
  }

  @Override
  public final int readData(ReadableInput input, int length, boolean allowEndOfInput)
      throws IOException {
    TrackOutput output = delegate;
    // readData and sampleData both end in delegate.sampleData, so either entry point works.
    return output.sampleData(input, length, allowEndOfInput);
  }

  @Override
  public final int sampleData(ReadableInput input, int length, boolean allowEndOfInput)
      throws IOException {
    return readData(input, length, allowEndOfInput);
  }

  @Override
  public final void appendFromBuffer(int length, ByteReader data) {
    TextFormat.appendSampleData(this, data, length);
  }

  @Override
  public final void appendData(ByteReader table, int length, int offset) {
    TrackOutput output = delegate;
    output.appendFromBuffer(length, table);
  }

  @Override
  public final void sampleMetadata(
      long timeUs, int flags, int size, int offset, DataBlock cryptoData) {
    // Samples at or after the end time are dropped.
    if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
      // The switch is permanent because delegate is never restored, so later samples with earlier
      // times are discarded too.
      delegate = discardOutput;
    }
    TrackOutput output = delegate;
    output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
  }
}
