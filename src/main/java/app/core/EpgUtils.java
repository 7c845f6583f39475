/*
 * Helpers for programme-guide data. They find the entry airing at a given time, read unexpired
 * lists from a static time-keyed cache and format dates and times for display. They also report
 * whether a channel has guide data but no direct URL. The cache, key set and three-permit
 * semaphore are static and concurrent, so any thread may reach them.
 */
package app.core;

import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

import android.content.Context;
import android.text.format.DateFormat;

import com.lantatix.canales.model.LiveStream;

import java.util.concurrent.ConcurrentHashMap;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.text.StringsKt;

public abstract class EpgUtils {
    public static final ConcurrentHashMap listCache = new ConcurrentHashMap();
    public static final Set activeKeys = Collections.newSetFromMap(new ConcurrentHashMap());
    public static final Semaphore limiter = SemaphoreKt.Semaphore(3, 0);

    /**
     * Returns the first entry whose half-open range start ≤ j < end holds the time: an entry from
     * 100 to 200 matches 150 but not 200. A null list or no match gives null.
     */
    public static final EpgEntry findProgramAt(long j, List list) {
        Object next;
        if (list == null) {
            return null;
        }
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                EpgEntry epgEntry = (EpgEntry) next;
                if (j >= epgEntry.start && j < epgEntry.end) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        return (EpgEntry) next;
    }

    public static final List getCachedList(long j) {
        CacheEntry cacheEntry = (CacheEntry) listCache.get(Long.valueOf(j));
        if (cacheEntry == null) {
            return null;
        }
        long jCurrentTimeMillis = System.currentTimeMillis();
        // An expired entry reads as absent but is left in the map.
        if (cacheEntry.expiresAt <= jCurrentTimeMillis) {
            return null;
        }
        return cacheEntry.items;
    }

    public static final String formatDate(long j) {
        Locale locale = Locale.getDefault();
        // Spanish puts the day before the month with "de"; other languages use month then day. Any
        // periods in the result are removed.
        String str = Intrinsics.areEqual(locale.getLanguage(), "es") ? "EEE, d 'de' MMM" : "EEE, MMM d";
        String format = new SimpleDateFormat(str, locale).format(new Date(j));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return StringsKt.replace(format, ".", "", false);
    }

    public static final String formatTime(Context context, long j) {
        Intrinsics.checkNotNullParameter(context, "c");
        // DateFormat.getTimeFormat follows the device's 12/24-hour setting.
        String str = DateFormat.getTimeFormat(context).format(new Date(j));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }

    public static final boolean isEpgOnly(LiveStream liveStream) {
        Intrinsics.checkNotNullParameter(liveStream, "ch");
        // A null EPG value also counts, because only the exact empty string is excluded.
        return liveStream.getDirectUrl() == null && !Intrinsics.areEqual(liveStream.getEpg(), "");
    }
}
