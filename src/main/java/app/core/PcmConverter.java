/*
 * Converts several sample encodings to two-byte little-endian samples. validateFormat decides
 * which inputs are accepted and what the output format is. convertToPcm16 then rewrites each input
 * buffer into a newly sized output buffer, following the input encoding. Only the input encoding
 * drives the byte layout; sample rate and channel count pass through unchanged.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import kotlin.ranges.RangesKt;

public final class PcmConverter extends AudioProcessor {
    @Override
    public final AudioFormat2 validateFormat(AudioFormat2 audioFormat2) throws UnhandledFormatException {
        int encoding = audioFormat2.encoding;
        // Eight encodings are accepted; any other makes the format unhandled.
        if (encoding != 3 && encoding != 2 && encoding != 268435456 && encoding != 21 && encoding != 1342177280 && encoding != 22 && encoding != 1610612736 && encoding != 4) {
            throw new UnhandledFormatException(audioFormat2);
        }
        // Input already in encoding 2 yields NOT_SET; every other accepted encoding maps to
        // encoding 2 with the same rate and channel count.
        return encoding == 2 ? AudioFormat2.NOT_SET : new AudioFormat2(audioFormat2.sampleRate, audioFormat2.channelCount, 2);
    }

    @Override
    public final void convertToPcm16(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // The output size comes from the input bytes per sample. For example, 9 bytes of a
        // three-byte encoding hold 3 samples and need (9 / 3) * 2 = 6 output bytes, while one-byte
        // input doubles in size and four-byte input halves.
        int size = limit - position;
        int encoding = this.inputFormat.encoding;
        if (encoding != 3) {
            if (encoding == 4) {
                size /= 2;
            } else if (encoding != 21) {
                if (encoding == 22) {
                    size /= 2;
                } else if (encoding != 268435456) {
                    if (encoding != 1342177280) {
                        if (encoding != 1610612736) {
                            throw new IllegalStateException();
                        }
                        size /= 2;
                    } else {
                        size = (size / 3) * 2;
                    }
                }
            } else {
                size = (size / 3) * 2;
            }
        } else {
            // One byte in, two bytes out.
            size *= 2;
        }
        ByteBuffer outputBuffer = replaceOutputBuffer(size);
        int currentEncoding = this.inputFormat.encoding;
        if (currentEncoding == 3) {
            while (position < limit) {
                outputBuffer.put((byte) 0);
                // Each input byte is read unsigned and shifted by 128 into the high byte, with a
                // zero low byte; for example, 200 becomes 72, giving the sample 72 * 256 = 18432.
                outputBuffer.put((byte) ((byteBuffer.get(position) & 255) - 128));
                position++;
            }
        } else if (currentEncoding == 4) {
            while (position < limit) {
                // Floats are clamped to [-1, 1], scaled by 32767 and written low byte first; for
                // example, 0.5 becomes 16383, written as bytes 0xFF then 0x3F.
                short sample = (short) (RangesKt.coerceIn(byteBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f);
                outputBuffer.put((byte) (sample & 255));
                outputBuffer.put((byte) ((sample >> 8) & 255));
                position += 4;
            }
        } else if (currentEncoding != 21) {
            if (currentEncoding == 22) {
                while (position < limit) {
                    // Keeps bytes 2 and 3 of each four-byte sample in order, which drops the two
                    // low-order bytes of a little-endian value.
                    outputBuffer.put(byteBuffer.get(position + 2));
                    outputBuffer.put(byteBuffer.get(position + 3));
                    position += 4;
                }
            } else if (currentEncoding != 268435456) {
                if (currentEncoding == 1342177280) {
                    while (position < limit) {
                        // Three-byte samples keep their first two bytes, written in swapped order,
                        // so the leading high-order bytes come out low byte first.
                        outputBuffer.put(byteBuffer.get(position + 1));
                        outputBuffer.put(byteBuffer.get(position));
                        position += 3;
                    }
                } else {
                    if (currentEncoding != 1610612736) {
                        throw new IllegalStateException();
                    }
                    while (position < limit) {
                        // Four-byte samples likewise keep only their first two bytes, swapped.
                        outputBuffer.put(byteBuffer.get(position + 1));
                        outputBuffer.put(byteBuffer.get(position));
                        position += 4;
                    }
                }
            } else {
                while (position < limit) {
                    // Two-byte samples are only byte-swapped.
                    outputBuffer.put(byteBuffer.get(position + 1));
                    outputBuffer.put(byteBuffer.get(position));
                    position += 2;
                }
            }
        } else {
            while (position < limit) {
                // Keeps bytes 1 and 2 of each three-byte sample in order and drops byte 0.
                outputBuffer.put(byteBuffer.get(position + 1));
                outputBuffer.put(byteBuffer.get(position + 2));
                position += 3;
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) outputBuffer).flip();
    }
}
