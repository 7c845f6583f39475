package app.core;

/** A match sheet (possibly null) cached by match id, with when it was stored and for which region. */
public final class CacheEntry4 {
    public final long storedAt;
    public final ConfigSnapshot value;
    public final String region;

    public CacheEntry4(long storedAt, ConfigSnapshot value, String region) {
        this.storedAt = storedAt;
        this.value = value;
        this.region = region;
    }
}
