/*
 * Helpers for live-stream guide data: finding the guide segment that covers a moment, a
 * time-limited per-stream cache of guide entries, day and time labels for display, and a check on
 * a stream's fields. The cache, the pending-id set and a semaphore with 3 permits are static and
 * built on concurrent structures, so all callers share them. loadEpgSuspend runs its work inside a
 * coroutine scope.
 */
package app.core;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

import android.content.Context;
import android.text.format.DateFormat;

import com.lantatix.canales.model.LiveStream;


import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;

public final class LiveUtils {
    public static final ConcurrentHashMap<Long, CacheEntry> cache = new ConcurrentHashMap<>();
    public static final Set<Long> pendingIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public static final Semaphore limitedDispatcher = SemaphoreKt.Semaphore(3, 0);

    /**
     * Linear scan that returns the first segment whose half-open range [start, end) holds time, or
     * null. With segments 10–20 and 20–30, time 20 matches the second.
     */
    public static EpgEntry findSegment(long time, List segments) {
        Object obj;
        if (segments == null) {
            return null;
        }
        Iterator it = segments.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            EpgEntry segment = (EpgEntry) next;
            if (time >= segment.start && time < segment.end) {
                obj = next;
                break;
            }
        }
        return (EpgEntry) obj;
    }

    public static Object loadEpgSuspend(List list, Continuation $completion, Function1 valueMapper, SettingsStore settingsStore) {
        // The coroutine marker is passed up when the scope suspends, and Unit is returned once the
        // scope has finished.
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object coroutineScope = CoroutineScopeKt.coroutineScope(new StreamSyncContinuation(list, null, valueMapper, settingsStore), $completion);
        return coroutineScope == suspended ? coroutineScope : Unit.INSTANCE;
    }

    public static List getCachedEpg(long streamId) {
        CacheEntry entry = cache.get(Long.valueOf(streamId));
        if (entry == null) {
            return null;
        }
        // Expired entries count as missing
        if (entry.expiresAt <= System.currentTimeMillis()) {
            return null;
        }
        return entry.items;
    }

    public static String formatDayLabel(long millis) {
        Locale locale = Locale.getDefault();
        // Spanish puts the day before the month. Any other language uses the month-first pattern.
        String dateFormat = Intrinsics.areEqual(locale.getLanguage(), "es") ? "EEE, d 'de' MMM" : "EEE, MMM d";
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, locale);
        String formatted = format.format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        // Periods that a locale adds to abbreviated day or month names are removed.
        return StringsKt.replace(formatted, ".", "", false);
    }

    public static String formatTime(Context c, long millis) {
        Intrinsics.checkNotNullParameter(c, "c");
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(c);
        String formatted = timeFormat.format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    public static boolean isEpgOnly(LiveStream stream) {
        Intrinsics.checkNotNullParameter(stream, "ch");
        // A null epg also counts here, because only an exact empty string fails the check.
        return stream.getDirectUrl() == null && !Intrinsics.areEqual((Object) stream.getEpg(), (Object) "");
    }
}
