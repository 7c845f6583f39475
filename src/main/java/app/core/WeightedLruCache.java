/*
 * Loading cache keyed by arbitrary objects and bounded by both entry count and the summed weight
 * of its values, with the least recently accessed entries evicted first. getOrLoad returns a
 * cached value while it is unexpired or inside its retry window. Otherwise it calls the loader
 * outside the lock. A null result returns the previous value, if there is one, and stores it again
 * through Entry.copy with a time 30 seconds ahead. A non-null result is stored with a 15-minute
 * expiry. invalidateAll advances a generation counter, so loads that started before it store their
 * results already expired.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WeightedLruCache {

    public final int maxEntries;
    public final int maxWeight;
    public final Function1 weight;
    public final Function0 clock;
    /**
     * The third argument, true, makes this map access-ordered, so get and put move a key to the
     * end and iteration starts at the least recently used entry.
     */
    public final LinkedHashMap entries;
    public long generation;

    public WeightedLruCache(
            int maxEntries,
            int maxWeight,
            Function1 weight
    ) {
        Intrinsics.checkNotNullParameter(weight, "weight");

        this.maxEntries = maxEntries;
        this.maxWeight = maxWeight;
        this.weight = weight;
        this.clock = (Function0) System::currentTimeMillis;

        entries = new LinkedHashMap(
                16,
                0.75f,
                true
        );
    }

    public final Object getOrLoad(
            final Object key,
            final Function0 loader
    ) {
        final long now = ((Number) clock.invoke()).longValue();
        final long startGeneration;
        Entry cached;

        // Only the generation snapshot and the lookup hold the lock. The loader runs unlocked, so
        // two threads may load the same key at once.
        synchronized (this) {
            startGeneration = generation;

            cached =
                    (Entry) entries.get(key);
        }

        if (cached != null) {
            if (
                    now < cached.expires ||
                            now < cached.retry
            ) {
                return cached.value;
            }
        }

        final Object loaded = loader.invoke();

        synchronized (this) {

            if (loaded == null) {

                Entry current =
                        (Entry) entries.get(key);

                // An entry that another thread stored during the load takes precedence over the
                // earlier snapshot.
                if (current != null) {
                    cached = current;
                }

                // Skipped when invalidateAll ran during the load, which leaves the invalidated
                // entry as it is.
                if (
                        cached != null &&
                                startGeneration == generation
                ) {

                    entries.put(
                            key,
                            Entry.copy(
                                    cached,
                                    ((Number) clock.invoke()).longValue() + 30_000L,
                                    3
                            )
                    );
                }

                return cached != null
                        ? cached.value
                        : null;
            }

            int itemWeight = ((Number)
                    weight.invoke(loaded)
            ).intValue();

            // A value heavier than the whole budget is returned but never cached.
            if (itemWeight > maxWeight) {
                return loaded;
            }

            // If the generation changed during the load, the expiry is 0, so the entry is already
            // stale and the next call reloads it.
            entries.put(
                    key,
                    new Entry(
                            loaded,
                            startGeneration == generation
                                    ? ((Number) clock.invoke()).longValue() + 900_000L
                                    : 0L,
                            0L
                    )
            );

            // evictar LRU

            while (true) {

                // The total weight is recomputed over every value on each pass. With maxEntries at
                // 2 and three entries, the eldest entry is removed before any summing.
                if (entries.size() <= maxEntries) {

                    int totalWeight = 0;

                    for (Object valueObj : entries.values()) {
                        Entry entry = (Entry) valueObj;

                        totalWeight +=
                                ((Number) weight.invoke(entry.value)).intValue();
                    }

                    if (totalWeight <= maxWeight) {
                        break;
                    }
                }

                Iterator iterator = entries.entrySet()
                        .iterator();

                iterator.next();

                iterator.remove();
            }

            return loaded;
        }
    }

    public final synchronized void invalidateAll() {

        // Incrementing the counter makes every getOrLoad call still in flight store its result as
        // expired. Each existing entry is replaced through Entry.copy with a zero time.
        generation++;

        for (Object entryObj : entries.entrySet()) {

            Map.Entry entry =
                    (Map.Entry) entryObj;

            Entry current =
                    (Entry) entry.getValue();

            entry.setValue(
                    Entry.copy(
                            current,
                            0L,
                            1
                    )
            );
        }
    }
}
