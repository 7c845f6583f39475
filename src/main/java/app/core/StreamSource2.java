package app.core;

/**
 * Maps a time in microseconds to the index of the sample (or seek target) that holds it; the
 * binary seeker searches between those indices.
 */
public interface StreamSource2 {
    long timeToSampleIndex(long time);
}
