/*
 * Results that are not an ImageLoadResult, or that came from the memory cache, go to a
 * SourceDispatcher. All other results get a CrossfadeTransition lasting durationMillis. Factories
 * are compared and hashed by durationMillis and crossFade.
 */
package app.core;

/** A factory that returns a [CrossfadeTransition] for image results not served from the memory cache. */
public final class CrossFadeFactory implements ResultFactory2 {
    public final int durationMillis;
    public final boolean crossFade;

    public CrossFadeFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        crossFade = false;
        // Zero and negative durations are rejected at construction. crossFade is always false in
        // this constructor.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public final Callback4 create(AnimatedImageTarget target, ListItem result) {
        if (!(result instanceof ImageLoadResult result1)) {
            return new SourceDispatcher(target, result);
        }
        if (result1.dataSource == KeyKind.MEMORY_CACHE) {
            return new SourceDispatcher(target, result);
        } else {
            return new CrossfadeTransition(target, result, durationMillis, crossFade);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CrossFadeFactory otherFactory)) return false;
        return durationMillis == otherFactory.durationMillis && crossFade == otherFactory.crossFade;
    }

    @Override
    public final int hashCode() {
        int result = durationMillis;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (crossFade ? 1231 : 1237);
        return result;
    }
}
