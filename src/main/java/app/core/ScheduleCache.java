/*
 * Shared static state safe for concurrent use: an id-to-CacheEntry map read through an expiry
 * check, a concurrent key set and a three-permit semaphore, plus a helper that formats a time
 * using the device's time-format settings.
 */
package app.core;

import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScheduleCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final Set activeKeys = Collections.newSetFromMap(new ConcurrentHashMap());
    /**
     * Starts with 3 permits and none acquired, so at most three holders at once.
     */
    public static final Semaphore limiter = SemaphoreKt.Semaphore(3, 0);

    // Returns the cached list for the id, or null when missing or expired.
    public static List getCachedList(long id) {
        CacheEntry cachedEntry = (CacheEntry) cache.get(Long.valueOf(id));
        if (cachedEntry != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // An entry is live only while expiresAt is strictly later than now; with expiresAt
            // 1000 and now 1000 the result is null. Expired entries are left in the map.
            if (!(cachedEntry.expiresAt > currentTimeMillis)) {
                cachedEntry = null;
            }
            if (cachedEntry != null) {
                return cachedEntry.items;
            }
        }
        return null;
    }

    public static String formatTime(Context c, long millis) {
        Intrinsics.checkNotNullParameter(c, "c");
        String format = DateFormat.getTimeFormat(c).format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }
}
