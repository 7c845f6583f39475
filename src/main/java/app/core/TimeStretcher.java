/*
 * Changes the speed and pitch of interleaved 16-bit PCM, with all counts and positions measured in
 * frames. processSamples time-scales inputBuffer by speed / pitch: it finds the pitch period with
 * findPeriod, on raw samples or computeAverages blocks, and drops or repeats periods through
 * crossFade into outputBuffer. When rateRatio * pitch is not 1, the new output is moved to
 * scratchBuffer and linearly resampled back. Leftover input, pendingSkip, the previous period and
 * the resampler phase carry over between calls.
 */
package app.core;

import java.util.Arrays;

import androidx.media3.common.util.Assertions;

public final class TimeStretcher {
    /**
     * Twice maxPeriod, because findPeriod compares two adjacent spans of up to maxPeriod frames.
     */
    public final int bufferSize;
    public final int channels;
    public final float speed;
    public final float pitch;
    public final float rateRatio;
    public final int sampleRate;
    /**
     * Set to sampleRate / 400 and sampleRate / 65: at 44100 Hz these are 110 and 678 frames,
     * making bufferSize 1356.
     */
    public final int minPeriod;
    public final int maxPeriod;
    /**
     * Frame f starts at index f * channels; inputCount and outputCount count frames.
     */
    public short[] inputBuffer;
    public short[] outputBuffer;
    public int inputCount;
    public int outputCount;
    /**
     * One mono average per block, indexed without channel stride.
     */
    public final short[] pitchBuffer;
    /**
     * Output awaiting resampling; its last frame stays between calls as the next left neighbour.
     */
    public short[] scratchBuffer;
    public int scratchCount;
    /**
     * phase counts input frames and resampleIndex output frames within a cycle of sampleRate input
     * frames.
     */
    public int phase;
    public int resampleIndex;
    /**
     * Frames to copy unchanged before the next period search.
     */
    public int pendingSkip;
    public int prevPeriod;
    public int prevDiffRatio;
    /**
     * Average difference per sample of the best and worst lag from the last findPeriod call.
     */
    public int diffRatio;
    public int maxDiffRatio;

    /**
     * Fades linearly from rampDown towards rampUp over frameCount frames per channel; a frameCount
     * of 0 writes nothing, so there is no division by zero.
     */
    public static void crossFade(int frameCount, int channelCount, short[] out, int outPos, short[] rampDown, int rampDownPos, short[] rampUp, int rampUpPos) {
        for (int channel = 0; channel < channelCount; channel++) {
            int outIndex = (outPos * channelCount) + channel;
            int downIndex = (rampDownPos * channelCount) + channel;
            int upIndex = (rampUpPos * channelCount) + channel;
            for (int t = 0; t < frameCount; t++) {
                // Example with frameCount 4 and t = 1: a quarter of rampUp plus three quarters of
                // rampDown.
                out[outIndex] = (short) (((rampUp[upIndex] * t) + ((frameCount - t) * rampDown[downIndex])) / frameCount);
                outIndex += channelCount;
                downIndex += channelCount;
                upIndex += channelCount;
            }
        }
    }

    public TimeStretcher(int sampleRate, int channels, float speed, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        this.rateRatio = (float) sampleRate / outputSampleRate;
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        int size = this.maxPeriod * 2;
        this.bufferSize = size;
        this.pitchBuffer = new short[size];
        this.inputBuffer = new short[this.bufferSize * channels];
        this.outputBuffer = new short[this.bufferSize * channels];
        this.scratchBuffer = new short[this.bufferSize * channels];
    }

    public final void appendOutput(short[] samples, int position, int frameCount) {
        this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, frameCount);
        int channelCount = this.channels;
        System.arraycopy(samples, position * channelCount, this.outputBuffer, this.outputCount * channelCount, frameCount * channelCount);
        this.outputCount += frameCount;
    }

    /**
     * Returns the lag whose span best matches the next span by sum of absolute differences. It
     * reads with stride 1 from pos * channels, so it needs mono data and 2 * maxPeriod values from
     * there.
     */
    public final int findPeriod(short[] buf, int pos, int minPeriod, int maxPeriod) {
        int start = pos * this.channels;
        int worstPeriod = 255;
        int minDiff = 1;
        int bestPeriod = 0;
        int maxDiff = 0;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            int diff = 0;
            for (int j = 0; j < period; j++) {
                diff += Math.abs(buf[start + j] - buf[start + period + j]);
            }
            // Compares diff / period with minDiff / bestPeriod by cross-multiplying; bestPeriod 0
            // lets the first lag win. Example: 480 over 120 beats 500 over 100 because 480 * 100 <
            // 500 * 120.
            if (diff * bestPeriod < minDiff * period) {
                bestPeriod = period;
                minDiff = diff;
            }
            // If every diff is 0, worstPeriod stays 255 and maxDiff stays 0.
            if (diff * worstPeriod > maxDiff * period) {
                worstPeriod = period;
                maxDiff = diff;
            }
        }
        this.diffRatio = minDiff / bestPeriod;
        this.maxDiffRatio = maxDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * finalPos marks where this call's output starts, for the resampling step.
     */
    public final void processSamples() {
        int finalPos = this.outputCount;
        float rate = this.speed / this.pitch;
        float originalRate = this.rateRatio * this.pitch;
        int sampleRate = this.sampleRate;
        int channels = this.channels;

        if (rate > 1.00001 || rate < 0.99999) {
            // With fewer than bufferSize frames nothing is consumed until a later call.
            if (this.inputCount >= this.bufferSize) {
                int pos = 0;
                while (true) {
                    if (this.pendingSkip > 0) {
                        // Capped at bufferSize because the loop only continues while that many
                        // frames remain from pos.
                        int skip = Math.min(this.bufferSize, this.pendingSkip);
                        appendOutput(this.inputBuffer, pos, skip);
                        this.pendingSkip -= skip;
                        pos += skip;
                    } else {
                        short[] inputBuffer = this.inputBuffer;
                        int fastScale = 1;
                        if (sampleRate > 4000) {
                            // At 44100 Hz fastScale is 11, so the rough search covers blocks 10 to
                            // 61.
                            fastScale = sampleRate / 4000;
                        }
                        int minPeriod = this.minPeriod;
                        int maxP = this.maxPeriod;
                        int period;
                        if (channels == 1 && fastScale == 1) {
                            period = findPeriod(inputBuffer, pos, minPeriod, maxP);
                        } else {
                            // Search on a downsampled copy first, then refine around the rough result
                            computeAverages(inputBuffer, pos, fastScale);
                            period = findPeriod(this.pitchBuffer, 0, minPeriod / fastScale, maxP / fastScale);
                            if (fastScale != 1) {
                                int scaledPeriod = period * fastScale;
                                // A rough result of 20 at scale 11 gives 220, refined over 176 to
                                // 264 within the full range.
                                int margin = fastScale * 4;
                                int guessedMin = scaledPeriod - margin;
                                int guessedMax = scaledPeriod + margin;
                                if (guessedMin < minPeriod) {
                                    guessedMin = minPeriod;
                                }
                                if (guessedMax > maxP) {
                                    guessedMax = maxP;
                                }
                                if (channels == 1) {
                                    period = findPeriod(inputBuffer, pos, guessedMin, guessedMax);
                                } else {
                                    // A chunk of 1 only averages the channels, giving a
                                    // full-resolution mono copy.
                                    computeAverages(inputBuffer, pos, 1);
                                    period = findPeriod(this.pitchBuffer, 0, guessedMin, guessedMax);
                                }
                            }
                        }
                        int newPeriod = period;
                        int diffRatio = this.diffRatio;
                        int maxDiffRatio = this.maxDiffRatio;
                        // Keeps the previous period when the match has little contrast (worst at
                        // most 3 times best) and is over 1.5 times worse than last time.
                        if (diffRatio != 0 && this.prevPeriod != 0 && maxDiffRatio <= diffRatio * 3 && diffRatio * 2 > this.prevDiffRatio * 3) {
                            newPeriod = this.prevPeriod;
                        }
                        this.prevDiffRatio = diffRatio;
                        this.prevPeriod = period;
                        if (rate > 1.0) {
                            short[] to = this.inputBuffer;
                            int toPosSize;
                            if (rate >= 2.0f) {
                                // Rate 3, period 100: 50 faded frames are written for 150
                                // consumed.
                                toPosSize = (int) (newPeriod / (rate - 1.0f));
                            } else {
                                // Rate 1.5, period 100: pendingSkip is 100, so 200 frames come out
                                // of 300.
                                this.pendingSkip = (int) (((2.0f - rate) * newPeriod) / (rate - 1.0f));
                                toPosSize = newPeriod;
                            }
                            this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, toPosSize);
                            crossFade(toPosSize, this.channels, this.outputBuffer, this.outputCount, to, pos, to, pos + newPeriod);
                            this.outputCount += toPosSize;
                            pos += toPosSize + newPeriod;
                        } else {
                            short[] to = this.inputBuffer;
                            int extraPeriod;
                            if (rate < 0.5f) {
                                // Rate 0.25, period 120: extraPeriod is 40, so 160 frames are
                                // written while advancing 40.
                                extraPeriod = (int) ((newPeriod * rate) / (1.0f - rate));
                            } else {
                                // Rate 0.75, period 100: pendingSkip is 200, so 400 frames come
                                // out of 300.
                                this.pendingSkip = (int) (((2.0f * rate - 1.0f) * newPeriod) / (1.0f - rate));
                                extraPeriod = newPeriod;
                            }
                            this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, newPeriod + extraPeriod);
                            System.arraycopy(to, pos * channels, this.outputBuffer, this.outputCount * channels, newPeriod * channels);
                            crossFade(extraPeriod, this.channels, this.outputBuffer, this.outputCount + newPeriod, to, pos + newPeriod, to, pos);
                            this.outputCount += newPeriod + extraPeriod;
                            pos += extraPeriod;
                        }
                    }
                    // Stops when fewer than bufferSize frames, one search's worth, remain after
                    // pos.
                    if (pos + this.bufferSize > this.inputCount) {
                        break;
                    }
                }
                int remaining = this.inputCount - pos;
                short[] from = this.inputBuffer;
                System.arraycopy(from, pos * channels, from, 0, remaining * channels);
                this.inputCount = remaining;
            }
        } else {
            // A factor this close to 1 needs no period work.
            appendOutput(this.inputBuffer, 0, this.inputCount);
            this.inputCount = 0;
        }
        // Runs only when rateRatio * pitch is not exactly 1 and this call produced output.
        if (originalRate != 1.0f && this.outputCount != finalPos) {
            int targetRate = (int) (sampleRate / originalRate);
            // Both rates end at most 16384, keeping (phase + 1) * targetRate within int range;
            // with originalRate 2, 44100 and 22050 become 11025 and 5512.
            while (targetRate > 16384 || sampleRate > 16384) {
                targetRate /= 2;
                sampleRate /= 2;
            }
            int newCount = this.outputCount - finalPos;
            this.scratchBuffer = ensureCapacity(this.scratchBuffer, this.scratchCount, newCount);
            System.arraycopy(this.outputBuffer, finalPos * channels, this.scratchBuffer, this.scratchCount * channels, newCount * channels);
            this.outputCount = finalPos;
            this.scratchCount += newCount;
            int scratchPos = 0;
            // Stops a frame early because each step needs a frame and its successor.
            while (scratchPos < this.scratchCount - 1) {
                // Linear interpolation between neighbouring frames of the scratch buffer
                while ((this.phase + 1) * targetRate > this.resampleIndex * sampleRate) {
                    this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, 1);
                    for (int c = 0; c < channels; c++) {
                        int inIndex = (scratchPos * channels) + c;
                        short left = this.scratchBuffer[inIndex];
                        short right = this.scratchBuffer[inIndex + channels];
                        int position = this.resampleIndex * sampleRate;
                        int rightPosition = (this.phase + 1) * targetRate;
                        int ratio = rightPosition - position;
                        // Always equals targetRate, the spacing of input frames on the shared time
                        // scale.
                        int width = rightPosition - (this.phase * targetRate);
                        this.outputBuffer[(this.outputCount * channels) + c] = (short) ((((width - ratio) * right) + (left * ratio)) / width);
                    }
                    this.resampleIndex++;
                    this.outputCount++;
                }
                this.phase++;
                if (this.phase == sampleRate) {
                    this.phase = 0;
                    // After sampleRate input frames exactly targetRate outputs have been emitted;
                    // resetting both counters keeps the products bounded.
                    Assertions.checkState(this.resampleIndex == targetRate);
                    this.resampleIndex = 0;
                }
                scratchPos++;
            }

            if (scratchPos != 0) {
                System.arraycopy(this.scratchBuffer, scratchPos * channels, this.scratchBuffer, 0, (this.scratchCount - scratchPos) * channels);
                this.scratchCount -= scratchPos;
            }
        }
    }

    public final void computeAverages(short[] buf, int pos, int chunkSize) {
        // Each pitchBuffer entry averages chunkSize frames across all channels; stereo with
        // chunkSize 11 sums 22 samples.
        int blocks = this.bufferSize / chunkSize;
        int offset = this.channels * chunkSize;
        int start = this.channels * pos;
        for (int sum = 0; sum < blocks; sum++) {
            int s = 0;
            for (int i = 0; i < offset; i++) {
                s += buf[(sum * offset) + start + i];
            }
            this.pitchBuffer[sum] = (short) (s / offset);
        }
    }

    public final short[] ensureCapacity(short[] buf, int arrayPos, int alloc) {
        // Returns buf itself if alloc more frames fit after arrayPos, else a larger copy that the
        // caller must store.
        int capacity = buf.length / this.channels;
        if (arrayPos + alloc <= capacity) {
            return buf;
        }
        // The new size is 1.5 times the old frame capacity plus alloc: 1356 frames plus 100 become
        // 2134.
        return Arrays.copyOf(buf, (((capacity * 3) / 2) + alloc) * this.channels);
    }
}
