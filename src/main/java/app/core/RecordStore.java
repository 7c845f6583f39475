/*
 * Keeps per-game statistics in the "juegos_records" SharedPreferences file, keyed by a game id
 * with one prefix per value. The pg_, pj_, t_ and tm_ keys hold counters and limits, v_ holds a
 * comma-separated list, and r_<id>_<slot> holds the record of each slot. Record writes go through
 * apply and then notify the optional listener with the id, slot and new value.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;

public final class RecordStore {
    public final SharedPreferences prefs;
    /**
     * Called with the id, the slot and the new value after each record change; null means no
     * notification is sent.
     */
    public Function3 listener;

    public RecordStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.prefs = context.getApplicationContext().getSharedPreferences("juegos_records", Context.MODE_PRIVATE);
    }

    public static String buildKey(int i, String str) {
        return "r_" + str + "_" + i;
    }

    public final int getPageCount(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        return this.prefs.getInt("pg_" + str, 0);
    }

    public final int getPlayCount(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        return this.prefs.getInt("pj_" + str, 0);
    }

    public final int getRecord(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        // -1 marks a slot that has no record yet.
        return this.prefs.getInt(buildKey(i, str), -1);
    }

    public final int getTimeLimit(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        SharedPreferences sharedPreferences = this.prefs;
        // Without a stored tm_ value, the default doubles with each try: 3 tries give 1 << 3 = 8.
        // The clamp keeps the shift at most 30, so the default stays a positive int.
        return sharedPreferences.getInt("tm_" + str, 1 << RangesKt.coerceIn(getTotalTries(str), 0, 30));
    }

    public final int getTotalTries(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        return this.prefs.getInt("t_" + str, 0);
    }

    public final ArrayList getVotes(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        ArrayList<Integer> arrayList = new ArrayList<>();
        SharedPreferences sharedPreferences = this.prefs;
        String str2 = "v_" + str;
        // Example: "3,x,,5" yields [3, 5]. Pieces that are not integers, empty ones included, are
        // dropped, and an empty or missing value gives an empty list.
        String string = sharedPreferences.getString(str2, "");
        if (string == null) {
            string = "";
        }
        for (String str3 : (List<String>) StringsKt.split(string, new char[]{','}, false, 0)) {
            Integer parsed = StringsKt.toIntOrNull(str3);
            if (parsed != null) {
                arrayList.add(Integer.valueOf(parsed.intValue()));
            }
        }
        return arrayList;
    }

    public final int incrementRecord(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        // A missing record (-1) counts as 0, so the first increment stores 1.
        int max = Math.max(0, getRecord(i, str)) + 1;
        this.prefs.edit().putInt(buildKey(i, str), max).apply();
        Function3 triFunction = this.listener;
        if (triFunction != null) {
            triFunction.invoke(str, Integer.valueOf(i), Integer.valueOf(max));
        }
        return max;
    }

    public final void saveVotes(String str, List list) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(list, "l");
        SharedPreferences sharedPreferences = this.prefs;
        String str2 = "v_" + str;
        // Joins each element's string form with commas and no prefix or suffix; a limit of -1
        // means nothing is truncated.
        String joined = CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(str2, joined).apply();
    }

    // z selects whether a lower value counts as a new record.
    public final boolean updateRecord(int i, int i2, String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "id");
        int record = getRecord(i, str);
        // A missing record is always replaced. With z true only a higher value replaces it, and
        // with z false only a lower one; an equal value never does. Example: with a record of 50,
        // z false and value 40, 40 is stored and true is returned.
        boolean z2 = record < 0 || (z ? i2 > record : i2 < record);
        if (z2) {
            this.prefs.edit().putInt(buildKey(i, str), i2).apply();
            Function3 triFunction = this.listener;
            if (triFunction != null) {
                triFunction.invoke(str, Integer.valueOf(i), Integer.valueOf(i2));
            }
        }
        return z2;
    }
}
