/*
 * Two-method callback interface; implementers receive sample-read and source-ready notifications
 * carrying the given objects.
 */
package app.core;

public interface MediaCallback {

  void onSampleRead(TimestampAdjuster metadata, ToolbarListener output, IdGenerator dataReader);

  void onSourceReady(ByteReader format);

}
