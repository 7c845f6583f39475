package app.core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import androidx.media3.common.util.Assertions;

/** A chain of {@link VideoFrameBuffer}s applied in order to audio data. */
public final class ProcessorChain {

  /**
   * Equality and hashing are based on this list alone, never on runtime state.
   */
  public final ImmutableList processors;

  /** Active processors, in chain order. */
  public final ArrayList<VideoFrameBuffer> activeProcessors;

  /** Output buffers from processors, indexed by their position in {@link #activeProcessors}. */
  public ByteBuffer[] outputBuffers;

  public boolean ended;

  /**
   * Creates a processor chain.
   *
   * @param processors The processors to apply, in the order they will be applied to audio buffers.
   */
  public ProcessorChain(ArrayImmutableList processors) {
    this.processors = processors;
    activeProcessors = new ArrayList<>();
    outputBuffers = new ByteBuffer[0];
    ended = false;
  }

  /**
   * Passes the input format through every processor, returning the resulting output format.
   *
   * @throws UnhandledFormatException If the input format is not set.
   */
  public AudioFormat2 configure(AudioFormat2 inputFormat) throws UnhandledFormatException {
    // An unset input format is rejected before any processor is configured.
    if (inputFormat.equals(AudioFormat2.NOT_SET)) {
      throw new UnhandledFormatException(inputFormat);
    }

    AudioFormat2 format = inputFormat;
    for (int i = 0; i < processors.size(); i++) {
      VideoFrameBuffer processor = (VideoFrameBuffer) processors.get(i);
      // Every processor is configured, but only an active one passes its output format on to the
      // next.
      AudioFormat2 nextFormat = processor.configure(format);
      if (processor.isActive()) {
        // An active processor must report a set output format, or the state check fails.
        Assertions.checkState(!nextFormat.equals(AudioFormat2.NOT_SET));
        format = nextFormat;
      }
    }

    return format;
  }

  /** Flushes all processors and rebuilds the list of active processors and their outputs. */
  public void rebuildOutputs() {
    activeProcessors.clear();
    ended = false;
    // Update the set of active audio processors.
    for (int i = 0; i < processors.size(); i++) {
      VideoFrameBuffer processor = (VideoFrameBuffer) processors.get(i);
      // All processors are flushed, including inactive ones, before the active list is rebuilt
      // from the current configuration.
      processor.flush();
      if (processor.isActive()) {
        activeProcessors.add(processor);
      }
    }
    // The array has one slot per active processor. With none active, lastOutputIndex is -1 and the
    // loops below do nothing.
    outputBuffers = new ByteBuffer[activeProcessors.size()];
    for (int i = 0; i <= lastOutputIndex(); i++) {
      outputBuffers[i] = activeProcessors.get(i).getOutput();
    }
  }

  /** Flushes and resets all processors and drops the output buffers. */
  public void clearProcessors() {
    for (int i = 0; i < processors.size(); i++) {
      VideoFrameBuffer processor = (VideoFrameBuffer) processors.get(i);
      processor.flush();
      processor.reset();
    }

    outputBuffers = new ByteBuffer[0];
    ended = false;
  }

  /**
   * Moves data through the active processors until none of them makes progress. When a processor
   * has ended and its output is drained, end of stream is signalled to the next processor.
   *
   * @param inputBuffer Input for the first active processor.
   */
  public void drainProcessors(ByteBuffer inputBuffer) {
    boolean progress = true;
    // Repeats whole passes over the chain until a pass neither consumes input nor produces output.
    while (progress) {
      progress = false;
      for (int index = 0; index <= lastOutputIndex(); index++) {
        // A stage whose output is still pending is left alone until the next stage has consumed
        // it.
        if (outputBuffers[index].hasRemaining()) {
          continue;
        }

        VideoFrameBuffer audioProcessor = activeProcessors.get(index);
        if (audioProcessor.isEnded()) {
          // End of stream moves to the next stage only after this stage's output is fully drained.
          // The last stage has no successor to signal.
          if (!outputBuffers[index].hasRemaining() && index < lastOutputIndex()) {
            activeProcessors.get(index + 1).queueEndOfStream();
          }
        } else {
          ByteBuffer input;
          if (index > 0) {
            input = outputBuffers[index - 1];
          } else if (inputBuffer.hasRemaining()) {
            input = inputBuffer;
          } else {
            // The first stage gets an empty buffer once input runs out, so it can still emit
            // buffered output.
            input = VideoFrameBuffer.EMPTY_BUFFER;
          }
          long bytesConsumed = input.remaining();
          audioProcessor.queueInput(input);
          outputBuffers[index] = audioProcessor.getOutput();
          progress |=
              bytesConsumed - input.remaining() > 0 || outputBuffers[index].hasRemaining();
        }
      }
    }
  }

  /** Returns whether any of the audio processors are active. */
  public boolean hasActiveProcessors() {
    return !activeProcessors.isEmpty();
  }

  /** Returns whether the processor chain has ended. */
  public boolean isEnded() {
    return ended
        && activeProcessors.get(lastOutputIndex()).isEnded()
        && !outputBuffers[lastOutputIndex()].hasRemaining();
  }

  /** Returns the index of the last audio processor that is active. */
  public int lastOutputIndex() {
    return outputBuffers.length - 1;
  }

  @Override
  public int hashCode() {
    return processors.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ProcessorChain)) {
      return false;
    }
    ProcessorChain that = (ProcessorChain) other;
    if (this.processors.size() != that.processors.size()) {
      return false;
    }
    for (int i = 0; i < this.processors.size(); i++) {
      // Processors are compared by identity, not with equals.
      if (this.processors.get(i) != that.processors.get(i)) {
        return false;
      }
    }
    return true;
  }
}
