/*
 * Holds five playback values (start, end and offset in milliseconds, plus speed and pitch) that
 * are copied from a LiveBuilder and never change afterwards. buildUpon goes the other way, copying
 * all five into a new LiveBuilder that can be edited and built again. equals and hashCode compare
 * the five values field by field.
 */
package app.core;

/**
 * Immutable playback parameters. Modified copies are made via {@link #buildUpon}.
 */
public final class PlaybackParams2 {
  public final long startMs;
  public final long endMs;
  public final long offsetMs;
  public final float speed;
  public final float pitch;

  static {
    new LiveBuilder().build();
    FieldKeys.forIndex(0);
    FieldKeys.forIndex(1);
    FieldKeys.forIndex(2);
    FieldKeys.forIndex(3);
    FieldKeys.forIndex(4);
  }

  public PlaybackParams2(LiveBuilder builder) {
    this.startMs = builder.startMs;
    this.endMs = builder.endMs;
    this.offsetMs = builder.offsetMs;
    this.speed = builder.speed;
    this.pitch = builder.pitch;
  }

  /**
   * Returns a {@link LiveBuilder} initialized with the values of this instance.
   */
  public LiveBuilder buildUpon() {
    LiveBuilder builder = new LiveBuilder(0);
    builder.startMs = startMs;
    builder.endMs = endMs;
    builder.offsetMs = offsetMs;
    builder.speed = speed;
    builder.pitch = pitch;
    return builder;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof PlaybackParams2)) {
      return false;
    }

    PlaybackParams2 other = (PlaybackParams2) obj;
    // The floats are compared with ==, so 0.0 and -0.0 count as equal.
    return startMs == other.startMs
        && endMs == other.endMs
        && offsetMs == other.offsetMs
        && speed == other.speed
        && pitch == other.pitch;
  }

  @Override
  public int hashCode() {
    int result = (int) (startMs ^ (startMs >>> 32));
    result = 31 * result + (int) (endMs ^ (endMs >>> 32));
    result = 31 * result + (int) (offsetMs ^ (offsetMs >>> 32));
    // The zero check gives 0.0 and -0.0 the same hash, which keeps hashCode consistent with the ==
    // comparison in equals.
    result = 31 * result + (speed != 0 ? Float.floatToIntBits(speed) : 0);
    result = 31 * result + (pitch != 0 ? Float.floatToIntBits(pitch) : 0);
    return result;
  }
}
