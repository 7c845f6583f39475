/*
 * Callback contract for receiving a decoded video output buffer.
 */
package app.core;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

public interface OutputBufferListener {

  void setOutputBuffer(VideoDecoderOutputBuffer outputBuffer);
}
