/*
 * Immutable pair of an int value and a long time; the constructor takes the time first.
 */
package app.core;

public final class TimedValue {

    public final int value;
    public final long time;

    public TimedValue(long time, int value) {
        this.value = value;
        this.time = time;
    }
}
