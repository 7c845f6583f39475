/*
 * Converts 24-bit or 32-bit integer PCM samples, in either byte order, into 32-bit float samples.
 * configure accepts five encodings: the four integer ones map to an output of encoding 4 with the
 * same sample rate and channel count, while input already in encoding 4 gets AudioFormat2.NOT_SET.
 * queueInput decodes each sample into a left-aligned int by the configured input encoding and
 * writes it through putPcmFloat.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PcmToFloatProcessor extends AudioProcessor {
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    public static void putPcmFloat(int pcmValue, ByteBuffer output) {
        // The factor is 1/Integer.MAX_VALUE, so the int range maps to about -1.0..1.0; e.g.
        // 0x40000000 becomes roughly 0.5. A NaN result would be written as 0.0f.
        int floatBits = Float.floatToIntBits((float) (pcmValue * 4.656612875245797E-10d));
        if (floatBits == NAN_BITS) {
            floatBits = Float.floatToIntBits(0.0f);
        }
        output.putInt(floatBits);
    }

    @Override // app.core.AudioProcessor
    public final AudioFormat2 configure(AudioFormat2 inputAudioFormat) throws UnhandledFormatException {
        int encoding = inputAudioFormat.encoding;
        if (encoding == 21 || encoding == 1342177280 || encoding == 22 || encoding == 1610612736 || encoding == 4) {
            return encoding != 4 ? new AudioFormat2(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4) : AudioFormat2.NOT_SET;
        }
        throw new UnhandledFormatException(inputAudioFormat);
    }

    @Override // app.core.AudioProcessor
    public final void queueInput(ByteBuffer input) {
        ByteBuffer output;
        int position = input.position();
        int limit = input.limit();
        int size = limit - position;
        int encoding = inputFormat.encoding;
        if (encoding == 21) {
            // Three input bytes become four output bytes, e.g. 30 bytes in gives 40 out; bytes are
            // read lowest first and shifted up by 8 so the sample fills the int's top 24 bits.
            output = replaceOutputBuffer((size / 3) * 4);
            while (position < limit) {
                putPcmFloat(((input.get(position) & 255) << 8) | ((input.get(position + 1) & 255) << 16) | ((input.get(position + 2) & 255) << 24), output);
                position += 3;
            }
        } else if (encoding == 22) {
            output = replaceOutputBuffer(size);
            while (position < limit) {
                putPcmFloat((input.get(position) & 255) | ((input.get(position + 1) & 255) << 8) | ((input.get(position + 2) & 255) << 16) | ((input.get(position + 3) & 255) << 24), output);
                position += 4;
            }
        } else if (encoding == 1342177280) {
            output = replaceOutputBuffer((size / 3) * 4);
            while (position < limit) {
                // Same packing as encoding 21, but the byte at the current position is the most
                // significant.
                putPcmFloat(((input.get(position + 2) & 255) << 8) | ((input.get(position + 1) & 255) << 16) | ((input.get(position) & 255) << 24), output);
                position += 3;
            }
        } else if (encoding == 1610612736) {
            output = replaceOutputBuffer(size);
            while (position < limit) {
                putPcmFloat((input.get(position + 3) & 255) | ((input.get(position + 2) & 255) << 8) | ((input.get(position + 1) & 255) << 16) | ((input.get(position) & 255) << 24), output);
                position += 4;
            }
        } else {
            throw new IllegalStateException();
        }
        // Marks all input consumed, then flips the output so it is read from its start.
        input.position(input.limit());
        output.flip();
    }
}
