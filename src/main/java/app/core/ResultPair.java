/*
 * Holds a ComponentContext and a CacheEntry3 in final fields set at construction.
 */
package app.core;

public final class ResultPair {
    public final ComponentContext first;
    public final CacheEntry3 second;

    public ResultPair(ComponentContext componentContext, CacheEntry3 cacheEntry3) {
        this.first = componentContext;
        this.second = cacheEntry3;
    }
}
