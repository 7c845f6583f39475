package app.core;

public abstract class CoroutineDefaults {
    public static final int defaultConcurrency;

    static {
        // The field is always 0. The property read below does not change it.
        defaultConcurrency = 0;
        CommonUtils2.getSystemLong("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
