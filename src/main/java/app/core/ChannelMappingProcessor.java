/*
 * Remaps or drops channels of interleaved PCM frames whose samples are two bytes wide, using a
 * list that gives the input channel index for each output channel. onConfigure checks the pending
 * mapping against the input format, onFlush makes that mapping the active one, and queueInput
 * copies each frame's samples in mapping order into a fresh output buffer. onReset clears both
 * mappings.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelMappingProcessor extends AudioProcessor {
   public int[] outputMapping;
   public int[] pendingOutputMapping;

   @Override
   public AudioFormat2 onConfigure(AudioFormat2 format) throws UnhandledFormatException {
      int[] mapping = this.pendingOutputMapping;
      if (mapping == null) {
         return AudioFormat2.NOT_SET;
      } else if (format.encoding != 2) {
         throw new UnhandledFormatException(format);
      } else {
         int mappedCount = mapping.length;
         int channelCount = format.channelCount;
         boolean changed;
         // The processor is active only when the mapping changes the layout, either through a
         // different channel count or an index that differs from its position: [0,1] on stereo
         // gives NOT_SET, while [1,0] swaps the channels.
         if (channelCount != mappedCount) {
            changed = true;
         } else {
            changed = false;
         }

         for(int index = 0; index < mapping.length; ++index) {
            if (mapping[index] >= channelCount) {
               throw new UnhandledFormatException(format);
            }

            changed |= mapping[index] != index;
         }

         return (AudioFormat2)(changed ? new AudioFormat2(format.sampleRate, mapping.length, 2) : AudioFormat2.NOT_SET);
      }
   }

   @Override
   public void queueInput(ByteBuffer input) {
      int[] mapping = this.outputMapping;
      mapping.getClass();
      int position = input.position();
      int limit = input.limit();
      // The size is the frame count times the output frame size; 40 bytes at 4 bytes per frame is
      // 10 frames, which gives 20 bytes if output frames take 2.
      int size = (limit - position) / this.inputAudioFormat.bytesPerFrame * this.outputAudioFormat.bytesPerFrame;
      ByteBuffer output = replaceOutputBuffer(size);

      for(int frame = position; frame < limit; frame += this.inputAudioFormat.bytesPerFrame) {
         int[] channels = mapping;
         int channelCount = mapping.length;

         for(int index = 0; index < channelCount; ++index) {
            // Channel c of a frame starts at frame + 2*c, so mapping [1,0] at frame offset 8 reads
            // bytes 10 and then 8.
            output.putShort(input.getShort(channels[index] * 2 + frame));
         }
      }

      ((Buffer)input).position(limit);
      ((Buffer)output).flip();
   }

   @Override
   public void onFlush() {
      this.outputMapping = this.pendingOutputMapping;
   }

   @Override
   public void onReset() {
      this.outputMapping = null;
      this.pendingOutputMapping = null;
   }
}
