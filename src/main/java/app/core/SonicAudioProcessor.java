/*
 * Changes the speed, pitch and sample rate of 16-bit PCM audio through a TimeStretcher. Calls must
 * follow this order: configure records the formats, flush builds or resets the TimeStretcher, then
 * queueInput and getOutput alternate, and queueEndOfStream followed by isEnded drains the rest.
 * reset puts back speed and pitch 1 and clears every format and buffer. While isActive is false,
 * flush leaves the TimeStretcher untouched.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SonicAudioProcessor implements VideoFrameBuffer {

  /**
   * The pending formats are copied from the current ones in flush, and the TimeStretcher is built
   * from them.
   */
  public AudioFormat2 pendingOutputFormat;

  public AudioFormat2 outputFormat;

  public AudioFormat2 pendingFormat;

  public AudioFormat2 inputFormat;

  public float speed;
  public float pitch;

  /**
   * Set by configure and never cleared by flush, so every active flush after a configure builds a
   * new TimeStretcher.
   */
  public boolean configured;

  public TimeStretcher sonic;
  /**
   * inputBuffer serves as the staging buffer that getOutput fills and returns; shortInputBuffer is
   * its short view.
   */
  public ShortBuffer shortInputBuffer;
  public ByteBuffer outputBuffer;
  public ByteBuffer inputBuffer;

  /**
   * -1 means the output rate follows the input rate in configure.
   */
  public int outputSampleRate;

  public long inputBytes;
  public long outputBytes;
  public boolean ended;

  @Override
  public final boolean isActive() {
    // Differences below 1e-4 count as 1.0; for example, speed 1.00005 at equal rates is inactive.
    // outputFormat must be set (reset does this) before calling.
    return outputFormat.sampleRate != -1
        && (Math.abs(speed - 1.0f) >= 1e-4f
            || Math.abs(pitch - 1.0f) >= 1e-4f
            || outputFormat.sampleRate != inputFormat.sampleRate);
  }

  /**
   * Skips unprocessed input, allowing it to be used with a new format and/or speed/pitch setting.
   */
  @Override
  public final void flush() {
    if (isActive()) {
      pendingFormat = inputFormat;
      pendingOutputFormat = outputFormat;
      if (configured) {
        sonic =
            new TimeStretcher(
                pendingFormat.sampleRate,
                pendingFormat.channelCount,
                speed,
                pitch,
                pendingOutputFormat.sampleRate);
      } else if (sonic != null) {
        // Zeroing the counters keeps the allocated buffers while discarding all buffered state.
        sonic.inputFrameCount = 0;
        sonic.outputFrameCount = 0;
        sonic.pitchFrameCount = 0;
        sonic.oldRatePosition = 0;
        sonic.newRatePosition = 0;
        sonic.remainingInputToCopyFrameCount = 0;
        sonic.prevPeriod = 0;
        sonic.prevMinDiff = 0;
        sonic.minDiff = 0;
        sonic.maxDiff = 0;
      }
    }
    // Any output not yet taken is dropped, and the byte counters restart.
    outputBuffer = VideoFrameBuffer.EMPTY_BUFFER;
    inputBytes = 0;
    outputBytes = 0;
    ended = false;
  }

  @Override
  public final void reset() {
    speed = 1f;
    pitch = 1f;
    inputFormat = AudioFormat2.NOT_SET;
    outputFormat = AudioFormat2.NOT_SET;
    pendingFormat = AudioFormat2.NOT_SET;
    pendingOutputFormat = AudioFormat2.NOT_SET;
    inputBuffer = VideoFrameBuffer.EMPTY_BUFFER;
    shortInputBuffer = inputBuffer.asShortBuffer();
    outputBuffer = VideoFrameBuffer.EMPTY_BUFFER;
    outputSampleRate = -1;
    configured = false;
    sonic = null;
    inputBytes = 0;
    outputBytes = 0;
    ended = false;
  }

  @Override
  public final ByteBuffer getOutput() {
    if (sonic != null) {
      int channelCount = sonic.channelCount;
      // Bytes of 16-bit output: frames × channels × 2; for example, 100 stereo frames give 400
      // bytes.
      int outputSize = sonic.outputFrameCount * channelCount * 2;
      if (outputSize > 0) {
        // The direct buffer in native order is allocated again only when too small, otherwise
        // reused.
        if (inputBuffer.capacity() < outputSize) {
          inputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
          shortInputBuffer = inputBuffer.asShortBuffer();
        } else {
          inputBuffer.clear();
          shortInputBuffer.clear();
        }
        // Reads at most as many frames as fit; the buffer holds at least outputSize bytes, so all
        // pending frames fit.
        int framesToRead =
            Math.min(shortInputBuffer.remaining() / channelCount, sonic.outputFrameCount);
        int samplesToRead = framesToRead * channelCount;
        shortInputBuffer.put(sonic.outputBuffer, 0, samplesToRead);
        sonic.outputFrameCount -= framesToRead;
        // Shift the samples that were not read to the start of the buffer.
        System.arraycopy(
            sonic.outputBuffer,
            samplesToRead,
            sonic.outputBuffer,
            0,
            sonic.outputFrameCount * channelCount);
        outputBytes += outputSize;
        inputBuffer.limit(outputSize);
        outputBuffer = inputBuffer;
      }
    }
    // Each output buffer is returned once; later calls get EMPTY_BUFFER until more output exists.
    ByteBuffer outputBuffer = this.outputBuffer;
    this.outputBuffer = VideoFrameBuffer.EMPTY_BUFFER;
    return outputBuffer;
  }

  @Override
  public final void queueEndOfStream() {
    if (sonic != null) {
      int remainingFrameCount = sonic.inputFrameCount;
      float sonicSpeed = sonic.speed;
      float sonicPitch = sonic.pitch;
      float rate = sonic.rate * sonicPitch;
      // Example: 1000 remaining frames, speed 2, pitch 1, rate 1 gives 500 frames plus the output
      // already pending.
      int expectedOutputFrames =
          sonic.outputFrameCount
              + (int)
                  ((remainingFrameCount / (sonicSpeed / sonicPitch) + sonic.pitchFrameCount) / rate
                      + 0.5f);
      // Pad the remaining input with silence so that it gets processed.
      int silenceFrameCount = sonic.maxRequiredFrameCount * 2;
      // Adds silence of twice maxRequiredFrameCount so the held-back input is processed, and the
      // output is then cut to the expected count.
      sonic.inputBuffer =
          sonic.ensureSpaceForAdditionalFrames(
              sonic.inputBuffer, remainingFrameCount, silenceFrameCount + remainingFrameCount);
      for (int i = 0; i < silenceFrameCount * sonic.channelCount; i++) {
        sonic.inputBuffer[sonic.channelCount * remainingFrameCount + i] = 0;
      }
      sonic.inputFrameCount = silenceFrameCount + sonic.inputFrameCount;
      sonic.processStreamInput();
      if (sonic.outputFrameCount > expectedOutputFrames) {
        sonic.outputFrameCount = expectedOutputFrames;
      }
      // Clears leftover counts so a later queueInput does not reprocess padded input.
      sonic.inputFrameCount = 0;
      sonic.remainingInputToCopyFrameCount = 0;
      sonic.pitchFrameCount = 0;
    }
    ended = true;
  }

  @Override
  public final boolean isEnded() {
    // Ended only after queueEndOfStream and once no TimeStretcher output is left.
    return ended && (sonic == null || sonic.outputFrameCount * sonic.channelCount * 2 == 0);
  }

  @Override
  public final AudioFormat2 configure(AudioFormat2 inputAudioFormat)
      throws UnhandledFormatException {
    // Only encoding 2 is accepted, and the output keeps it; the new formats take effect at the
    // next flush.
    if (inputAudioFormat.encoding != 2) {
      throw new UnhandledFormatException(inputAudioFormat);
    }
    int outputSampleRateHz =
        outputSampleRate == -1
            ? inputAudioFormat.sampleRate
            : outputSampleRate;
    inputFormat = inputAudioFormat;
    outputFormat = new AudioFormat2(outputSampleRateHz, inputAudioFormat.channelCount, 2);
    configured = true;
    return outputFormat;
  }

  @Override
  public final void queueInput(ByteBuffer inputBuffer) {
    // An empty buffer changes nothing, not even inputBytes.
    if (!inputBuffer.hasRemaining()) {
      return;
    }
    // sonic must already exist from an active flush; it is used here without a null check.
    TimeStretcher sonic = this.sonic;
    ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
    int inputSize = inputBuffer.remaining();
    inputBytes += inputSize;
    int channelCount = sonic.channelCount;
    // Example: 4096 stereo bytes give 2048 shorts and so 1024 frames.
    int frameCount = shortBuffer.remaining() / channelCount;
    sonic.inputBuffer =
        sonic.ensureSpaceForAdditionalFrames(sonic.inputBuffer, sonic.inputFrameCount, frameCount);
    shortBuffer.get(
        sonic.inputBuffer, sonic.inputFrameCount * channelCount, frameCount * channelCount * 2 / 2);
    sonic.inputFrameCount += frameCount;
    sonic.processStreamInput();
    // The whole input is marked consumed by moving its position past every remaining byte.
    inputBuffer.position(inputBuffer.position() + inputSize);
  }
}
