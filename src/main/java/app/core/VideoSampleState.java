/*
 * Per-track video parsing state around a TrackOutput: flags, timestamps, two slice headers, a
 * scratch buffer and two SparseArrays. All fields are public and the class has no methods, so
 * every later change is made from outside it. The constructor only stores the track and the two
 * booleans, creates the containers and clears the flags.
 */
package app.core;

import android.util.SparseArray;
import androidx.media3.extractor.TrackOutput;

public final class VideoSampleState {
    public final boolean allowNonIdrKeyframes;
    public byte[] buffer;
    public final boolean detectAccessUnits;
    public final BitReader bitReader;
    public boolean idrFrame;
    public boolean keyFrame;
    public long lastTimeUs;
    public boolean spsSeen;
    public final SparseArray lastSamples;
    public long timeUs;
    public final TrackOutput source;
    public boolean ppsSeen;
    public SliceHeader currentNal;
    public SliceHeader previousNal;
    public int sliceType;
    public int frameIndex;
    public long pts;
    public long dts;
    public final SparseArray pendingSamples;

    public VideoSampleState(TrackOutput trackOutput, boolean z, boolean z2) {
        this.source = trackOutput;
        this.allowNonIdrKeyframes = z;
        this.detectAccessUnits = z2;
        this.lastSamples = new SparseArray<>();
        this.pendingSamples = new SparseArray<>();
        this.previousNal = new SliceHeader();
        this.currentNal = new SliceHeader();
        // The scratch buffer starts at 128 bytes, and the BitReader is built over that same array
        // with both int arguments 0.
        this.buffer = new byte[128];
        this.bitReader = new BitReader(this.buffer, 0, 0);
        this.spsSeen = false;
        this.ppsSeen = false;
        // Only the current header's flags are cleared here.
        this.currentNal.complete = false;
        this.currentNal.present = false;
    }
}
