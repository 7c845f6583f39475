package app.core;

public final class TimestampFlag {
    /**
     * Long.MIN_VALUE + 1 marks "no timestamp"; UNSET is also disabled.
     */
    public static final TimestampFlag UNSET = new TimestampFlag(-9223372036854775807L, false);
    public long timestampUs;
    public boolean enabled;

    public TimestampFlag(long timestampUs, boolean enabled) {
        this.timestampUs = timestampUs;
        this.enabled = enabled;
    }

    public TimestampFlag() {
    }
}
