package app.core;

import android.view.View;

/**
 * Small helpers told apart by kind, each holding one target. Kind 12 synthesizes a game sound:
 * target is the float sample buffer (mono, 22050 Hz) that the tones are mixed into.
 */
public final class Dispatcher2 implements coil.request.ImageRequest.Listener {
    public Object target;
    public final int kind;

    public Dispatcher2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Dispatcher2(int kind) {
        this(null, kind);
    }

    /**
     * Kind 22: poster load of a PosterCarousel card (target is its RowViews2). The title under the
     * image shows while the poster loads or when it fails, and hides once the poster is drawn, so a
     * fitted (padded) poster does not show the title around it.
     */
    @Override
    public final void onStart(coil.request.ImageRequest request) {
        if (this.kind == 22) {
            ((RowViews2) this.target).title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(coil.request.ImageRequest request, coil.request.ErrorResult result) {
        if (this.kind == 22) {
            ((RowViews2) this.target).title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSuccess(coil.request.ImageRequest request, coil.request.SuccessResult result) {
        if (this.kind == 22) {
            // INVISIBLE: the card keeps its layout.
            ((RowViews2) this.target).title.setVisibility(View.INVISIBLE);
        }
    }

    /** Mixes a tone from start for duration seconds, sweeping fromHz to toHz; wave 0 sine, 1 square, 2 triangle. */
    public final void synthesizeTone(float start, float duration, float fromHz, float toHz, int wave, float volume) {
        int first = (int) (start * 22050.0F);
        int count = (int) (duration * 22050.0F);
        float[] buffer = (float[]) this.target;
        if (buffer.length < first + count) {
            buffer = java.util.Arrays.copyOf(buffer, first + count);
            this.target = buffer;
        }
        double phase = 0.0;
        int attack = Math.min(count / 10 + 1, 110);
        for (int i = 0; i < count; i++) {
            float t = (float) i / count;
            phase += (fromHz + (toHz - fromHz) * t) / 22050.0;
            double cycle = phase - Math.floor(phase);
            double value = wave == 0 ? Math.sin(2.0 * Math.PI * cycle)
                    : wave == 1 ? (cycle < 0.5 ? 1.0 : -1.0) * 0.6
                    : 1.0 - 4.0 * Math.abs(cycle - 0.5);
            float envelope = i < attack ? (float) i / attack : (1.0F - t) * (1.0F - t);
            buffer[first + i] += (float) value * envelope * volume;
        }
    }

    /** Plays the notes one after another, each step seconds after the last and lasting length seconds. */
    public final void fillSamples(float[] notesHz, float step, float length, float volume) {
        for (int i = 0; i < notesHz.length; i++) {
            synthesizeTone(i * step, length, notesHz[i], notesHz[i], 2, volume);
        }
    }
}
