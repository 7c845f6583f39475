package app.core;

/**
 * Contract for a cached item with fetch time, duration, staleness and a request filter.
 */
public interface Expiring {
    boolean isStale();
    long getLastFetchTime();
    long getCacheDuration();
    void setLastFetchTime(long ms);
    boolean accepts(LoadRequest r);
}
