/*
 * Random source that keeps no state of its own. Every call fetches the calling thread's
 * ThreadLocalRandom from the j$ concurrency package.
 */
package app.core;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class PlatformThreadLocalRandom extends AbstractPlatformRandom {
    @Override
    public final int nextInt(int origin, int bound) {
        // origin is inclusive and bound is exclusive, and ThreadLocalRandom rejects a bound that
        // is not greater than origin.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override
    public final Random getImpl() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current(...)");
        return random;
    }
}
