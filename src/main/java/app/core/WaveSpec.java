package app.core;

/**
 * One wave of WaveDrawable: baseline and amplitude as fractions of the height, frequency in
 * cycles across the width, phase in radians, and the colour and alpha of its fill.
 */
public final class WaveSpec {
    public final float baseline;
    public final float amplitude;
    public final float frequency;
    public final float phase;
    public final int color;
    public final int alpha;

    public WaveSpec(float baseline, float amplitude, float frequency, float phase, int color, int alpha) {
        this.baseline = baseline;
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.phase = phase;
        this.color = color;
        this.alpha = alpha;
    }
}
