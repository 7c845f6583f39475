/*
 * Reads channel preferences from one of two SharedPreferences files, chosen at construction, and
 * turns the stored values into typed results: a sort applied to a channel list, recent ids, a
 * favorite-team check and per-stream view counts. Ids and counts are stored as comma-separated
 * text, which the loaders split and parse, silently dropping any entry that does not parse.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class ChannelPrefs {
    public final SharedPreferences prefs;

    /**
     * Selector 1 opens "miarea" through the application context; any other value opens "ibopro" on
     * the given context. Both files are opened in private mode.
     */
    public ChannelPrefs(Context context, int i) {
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(context, "c");
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("miarea", Context.MODE_PRIVATE);
                this.prefs = sharedPreferences;
                break;
            default:
                Intrinsics.checkNotNullParameter(context, "c");
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("ibopro", Context.MODE_PRIVATE);
                this.prefs = sharedPreferences2;
                break;
        }
    }

    public <T> List<T> sortChannels(List<T> list) {
        Intrinsics.checkNotNullParameter(list, "l");
        // Stored order 1 and 2 pick two different comparators; 0, which is also the default when
        // unset, or any other value returns the input list itself, unsorted.
        int i = this.prefs.getInt("orden_canales", 0);
        if (i == 1) {
            return CollectionsKt.sortedWith(list, new SortComparator(27));
        }
        if (i != 2) {
            return list;
        }
        return CollectionsKt.sortedWith(list, new SortComparator(28));
    }

    public ArrayList<Long> loadRecentIds() {
        String string = this.prefs.getString("recientes", "");
        // An empty or missing value splits into one empty token, which toLongOrNull rejects, so
        // the result is an empty list; "5,x,7" gives [5, 7].
        Iterable iterable = StringsKt.split(string == null ? "" : string, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Long id = StringsKt.toLongOrNull((String) it.next());
            if (id != null) {
                arrayList.add(id);
            }
        }
        return arrayList;
    }

    public boolean isFavoriteTeam(String str) {
        Intrinsics.checkNotNullParameter(str, "equipo");
        Set defaultTeams = kotlin.collections.SetsKt.emptySet();
        Set<String> stringSet = this.prefs.getStringSet("equipos", defaultTeams);
        if (stringSet == null) {
            stringSet = defaultTeams;
        }
        Set teams = CollectionsKt.toSet(stringSet);
        // The argument is trimmed and lower-cased with Locale.ROOT before lookup, so " Tigers "
        // matches a stored "tigers". Stored names are compared as they are, so only lower-case
        // entries can ever match.
        String lowerCase = StringsKt.trim(str).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return teams.contains(lowerCase);
    }

    public Map loadViewCounts() {
        String string = this.prefs.getString("vistas", "");
        Iterable iterable = StringsKt.split(string == null ? "" : string, new String[]{","}, false, 0);
        ArrayList<Pair> arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Each entry must be exactly id:count; "12:3" gives 12→3, while "12", "12:3:4" and
            // "12:x" are skipped. If an id repeats, toMap keeps the last pair.
            List parts = StringsKt.split((String) it.next(), new String[]{":"}, false, 0);
            Pair pair2 = null;
            if (parts.size() != 2) {
                parts = null;
            }
            if (parts != null) {
                String str = (String) parts.get(0);
                String str2 = (String) parts.get(1);
                Long id = StringsKt.toLongOrNull(str);
                if (id != null) {
                    Integer count = StringsKt.toIntOrNull(str2);
                    Pair pair22 = pair2;
                    if (count != null) {
                        pair22 = new Pair(id, count);
                    }
                    pair2 = pair22;
                }
            }
            if (pair2 != null) {
                arrayList.add(pair2);
            }
        }
        return MapsKt.toMap((Iterable) arrayList);
    }
}
