package app.core;

public abstract class CoroutineDefaults {
    public static final int defaultConcurrency;

    static {
        // The field takes the value of the property read below.
        defaultConcurrency = (int)
        CommonUtils2.getSystemLong("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
